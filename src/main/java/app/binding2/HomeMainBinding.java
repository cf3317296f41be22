/*
 * Bundles the views of a home screen with a drawer, a collapsing app bar and pagers into one
 * object of final fields. The single constructor receives the root FrameLayout plus 38 child views
 * and stores only the children, dropping the root. Callers that need the root must keep their own
 * reference to it. They must also pass every child in parameter order, which differs from the
 * order the fields are declared in.
 */
package app.binding2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.main.widgets.RoundRectRelativeLayout;
import com.eldetra.app.jf.widgets.AutoLoopViewPager;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.eldetra.app.jf.widgets.NoScrollViewPager;
import com.eldetra.app.jf.widgets.filter.JYProductFilterCustomView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class HomeMainBinding {

    /**
     * Fields are declared in a different order from the constructor's parameters, so checking a
     * call site means matching by name, not by position in this list.
     */
    public final ImageView bgImage;
    public final ImageView topImage;
    public final JYTitleBar titleBar;
    public final FrameLayout frameTwo;
    public final ImageView closeImage;
    public final AutoLoopViewPager autoPager;
    public final FrameLayout frameOne;
    /**
     * The two pager fields have different types, AutoLoopViewPager for autoPager and
     * NoScrollViewPager for viewPager. They are separate views and nothing here links them.
     */
    public final NoScrollViewPager viewPager;
    public final ImageView searchImage;
    public final ImageView menuImage;
    /**
     * appBar, coordinator and collapsingToolbar hold the Material app bar structure. This class
     * only stores them and sets no scroll flags or behaviours.
     */
    public final AppBarLayout appBar;
    /**
     * drawerLayout is only held here; opening or closing the drawer and showing filterView is left
     * to the caller.
     */
    public final DrawerLayout drawerLayout;
    public final RoundRectRelativeLayout roundLayout;
    public final LinearLayout rightLayout;
    public final FrameLayout frameThree;
    public final JYProductFilterCustomView filterView;
    public final LinearLayout leftLayout;
    public final RecyclerView gridRecycler;
    public final TextView pageText;
    public final LottieTabLayout tabLayout;
    public final TextView titleText;
    public final RecyclerView listRecycler;
    public final LinearLayout bottomLayout;
    public final TextView subtitleText;
    public final TextView moreText;
    public final LinearLayout panelLayout;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowOne;
    public final TextView toolbarText;
    public final TextView noticeText;
    /**
     * iconOne to iconThree, like rowOne to rowThree and frameOne to frameThree, are numbered, so
     * their meaning comes only from which child the caller passes into each slot.
     */
    public final ImageView iconOne;
    public final CardView cardView;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final CoordinatorLayout coordinator;
    public final ImageView shadowImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final RelativeLayout rowTwo;

    // The root view is not kept.
    public HomeMainBinding(
        FrameLayout rootView,
        AutoLoopViewPager autoPager,
        ImageView bgImage,
        JYTitleBar titleBar,
        LinearLayout leftLayout,
        LinearLayout rightLayout,
        ImageView topImage,
        ImageView shadowImage,
        AppBarLayout appBar,
        CoordinatorLayout coordinator,
        DrawerLayout drawerLayout,
        JYProductFilterCustomView filterView,
        ImageView closeImage,
        ImageView searchImage,
        ImageView menuImage,
        RoundRectRelativeLayout roundLayout,
        FrameLayout frameOne,
        LinearLayout bottomLayout,
        LottieTabLayout tabLayout,
        RecyclerView listRecycler,
        RecyclerView gridRecycler,
        RelativeLayout rowOne,
        RelativeLayout rowTwo,
        RelativeLayout rowThree,
        FrameLayout frameTwo,
        FrameLayout frameThree,
        ImageView iconOne,
        ImageView iconTwo,
        ImageView iconThree,
        LinearLayout panelLayout,
        CardView cardView,
        TextView titleText,
        TextView subtitleText,
        TextView noticeText,
        TextView moreText,
        CollapsingToolbarLayout collapsingToolbar,
        TextView toolbarText,
        NoScrollViewPager viewPager,
        TextView pageText) {

        // Assignments follow the parameter order. Each of the 38 final fields is set exactly once,
        // and the rootView argument is never read.
        this.autoPager = autoPager;
        this.bgImage = bgImage;
        this.titleBar = titleBar;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.topImage = topImage;
        this.shadowImage = shadowImage;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.drawerLayout = drawerLayout;
        this.filterView = filterView;
        this.closeImage = closeImage;
        this.searchImage = searchImage;
        this.menuImage = menuImage;
        this.roundLayout = roundLayout;
        this.frameOne = frameOne;
        this.bottomLayout = bottomLayout;
        this.tabLayout = tabLayout;
        this.listRecycler = listRecycler;
        this.gridRecycler = gridRecycler;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.panelLayout = panelLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.noticeText = noticeText;
        this.moreText = moreText;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbarText = toolbarText;
        this.viewPager = viewPager;
        this.pageText = pageText;
    }

}
