/*
 * Gathers the views of many layouts into eleven final fields, all typed View, because the thirteen
 * constructors pass widgets as different as a JYTitleBar, a SmartRefreshLayout and a RadioButton
 * into the same field. inflate() is the one path here that builds a layout: it inflates
 * new_order_tab_fragment, looks up ten required children in a fixed order and hands them with the
 * root to the first constructor. A missing child ends the lookups and raises a
 * NullPointerException that names its resource ID. Every other constructor only stores what its
 * caller passes.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.main.widgets.JYHotVideoView;
import com.eldetra.app.jf.widgets.ClearEditText;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.DrawableCenterView;
import com.eldetra.app.jf.widgets.JYAfterSalesFilterCustomView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.eldetra.app.jf.widgets.NoScrollViewPager;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import views.ViewFinder;

// View holder shared by several layouts; each constructor fills the fields for one of them.
public final class OrderTabBinding {
    /**
     * Declared as View, like every field here. Code needing an ImageView or FrameLayout method
     * must cast, and the cast fails if a constructor that stored a different widget built the
     * object.
     */
    public final View backButton;

    public final View filterIcon;

    public final View searchLayout;

    public final View filterText;

    public final View titleLayout;

    public final View searchText;

    /**
     * This field receives whatever its constructor passes, for example an ImageView in the
     * CoordinatorLayout overload or a RadioButton in the NestedScrollView one; inflate() stores
     * the inflated top view here.
     */
    public final View rootView;

    public final View filterLayout;

    public final View viewPager;

    public final View tabLayout;

    public final View titleBar;

    /**
     * This is the constructor inflate() uses, and its parameters follow the order of that method's
     * lookups. It is the only overload that takes a NoScrollViewPager.
     */
    public OrderTabBinding(LinearLayout rootView, ImageView backButton, ImageView filterIcon,
            LinearLayout filterLayout, LinearLayout searchLayout, LinearLayout titleLayout,
            JYTitleBar titleBar, TextView filterText, TextView searchText, LottieTabLayout tabLayout,
            NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.filterIcon = filterIcon;
        this.filterLayout = filterLayout;
        this.searchLayout = searchLayout;
        this.titleLayout = titleLayout;
        this.titleBar = titleBar;
        this.filterText = filterText;
        this.searchText = searchText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static OrderTabBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the fragment layout's top view detached,
        // so the caller must attach it. The cast at the return fails with ClassCastException if
        // that top view is not a LinearLayout.
        View root = inflater.inflate(R.layout.new_order_tab_fragment, null, false);
        // Holds the ID currently being looked up. It is assigned before each search, so after a
        // break it names the view that was missing.
        int id;
        // Labeled block: every failed lookup breaks out of it to the error path below, while full
        // success returns from inside. So the statements after the block run only when a view is
        // missing.
        missingId: {
            id = R.id.my_order_iv_back;
            // Casting null yields null without an exception, so the null check still catches a
            // missing view; a view of another type fails the cast with ClassCastException before
            // the check.
            ImageView backButton = (ImageView) ViewFinder.findChildById(id, root);
            if (backButton == null) {
                break missingId;
            }

            // Lookups stop at the first miss. If my_order_iv_back is present but
            // my_order_iv_filter is not, id holds my_order_iv_filter when the break runs, and the
            // remaining eight IDs are never searched.
            id = R.id.my_order_iv_filter;
            ImageView filterIcon = (ImageView) ViewFinder.findChildById(id, root);
            if (filterIcon == null) {
                break missingId;
            }

            id = R.id.my_order_ll_filter;
            LinearLayout filterLayout = (LinearLayout) ViewFinder.findChildById(id, root);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.my_order_ll_search;
            LinearLayout searchLayout = (LinearLayout) ViewFinder.findChildById(id, root);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.my_order_title;
            LinearLayout titleLayout = (LinearLayout) ViewFinder.findChildById(id, root);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.my_order_title_bar;
            JYTitleBar titleBar = (JYTitleBar) ViewFinder.findChildById(id, root);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.my_order_tv_filter;
            TextView filterText = (TextView) ViewFinder.findChildById(id, root);
            if (filterText == null) {
                break missingId;
            }

            id = R.id.my_order_tv_search;
            TextView searchText = (TextView) ViewFinder.findChildById(id, root);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.order_tabLayout;
            LottieTabLayout tabLayout = (LottieTabLayout) ViewFinder.findChildById(id, root);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NoScrollViewPager viewPager = (NoScrollViewPager) ViewFinder.findChildById(id, root);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; arguments follow the first
            // constructor's parameter order, which here matches the lookup order.
            return new OrderTabBinding((LinearLayout) root, backButton, filterIcon, filterLayout,
                    searchLayout, titleLayout, titleBar, filterText, searchText, tabLayout,
                    viewPager);
        }
        // Reached only after a break. getResourceName gives the package:id/name form of the
        // missing ID, for example one ending in id/my_order_ll_search, and itself throws
        // Resources.NotFoundException for an ID the resources do not know.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Takes a CoordinatorLayout for titleLayout, a SmartRefreshLayout for viewPager and
     * RecyclerViews for filterIcon and searchLayout; each argument is stored without checks.
     */
    public OrderTabBinding(CoordinatorLayout titleLayout, FrameLayout backButton, FrameLayout filterText,
            ImageView searchText, ImageView rootView, ImageView filterLayout, RecyclerView filterIcon,
            SmartRefreshLayout viewPager, RelativeLayout tabLayout, RecyclerView searchLayout,
            TextView titleBar) {
        this.titleLayout = titleLayout;
        this.backButton = backButton;
        this.filterText = filterText;
        this.searchText = searchText;
        this.rootView = rootView;
        this.filterLayout = filterLayout;
        this.filterIcon = filterIcon;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.searchLayout = searchLayout;
        this.titleBar = titleBar;
    }

    /**
     * Starts with a FrameLayout, like the ClearEditText overload further down; the compiler tells
     * them apart by the second parameter, RecyclerView here and ImageView there.
     */
    public OrderTabBinding(FrameLayout backButton, RecyclerView filterIcon, DrawerLayout titleLayout,
            EditText filterText, JYAfterSalesFilterCustomView searchText, LinearLayout rootView,
            LinearLayout filterLayout, SmartRefreshLayout viewPager, RecyclerView searchLayout,
            LottieTabLayout tabLayout, JYTitleBar titleBar) {
        this.backButton = backButton;
        this.filterIcon = filterIcon;
        this.titleLayout = titleLayout;
        this.filterText = filterText;
        this.searchText = searchText;
        this.rootView = rootView;
        this.filterLayout = filterLayout;
        this.viewPager = viewPager;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    /**
     * Has twelve parameters led by a LinearLayout, as does the TagFlowLayout overload below. Their
     * second parameters, ImageView here and EditText there, already separate them for the
     * compiler.
     */
    public OrderTabBinding(LinearLayout root, ImageView searchLayout, ImageView titleLayout,
            LinearLayout rootView, RecyclerView filterIcon, DrawableCenterView filterText,
            FrameLayout backButton, SmartRefreshLayout viewPager, TextView searchText,
            TextView filterLayout, TextView tabLayout, TextView titleBar) {
        this.searchLayout = searchLayout;
        this.titleLayout = titleLayout;
        this.rootView = rootView;
        this.filterIcon = filterIcon;
        this.filterText = filterText;
        this.backButton = backButton;
        this.viewPager = viewPager;
        this.searchText = searchText;
        this.filterLayout = filterLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    /**
     * Puts a TagFlowLayout in titleBar and RecyclerViews in filterIcon and searchLayout;
     * assignment order does not matter, since each statement stores one argument.
     */
    public OrderTabBinding(LinearLayout root, EditText filterText, ImageView backButton,
            ImageView titleLayout, LinearLayout rootView, LinearLayout filterLayout,
            LinearLayout searchText, LinearLayout viewPager, LinearLayout tabLayout,
            TagFlowLayout titleBar, RecyclerView filterIcon, RecyclerView searchLayout) {
        this.filterText = filterText;
        this.backButton = backButton;
        this.titleLayout = titleLayout;
        this.rootView = rootView;
        this.filterLayout = filterLayout;
        this.searchText = searchText;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.filterIcon = filterIcon;
        this.searchLayout = searchLayout;
    }

    /**
     * Led by a JYHotVideoView, a type no other overload takes, so a caller holding one reaches
     * this constructor; TextViews land in searchLayout and viewPager.
     */
    public OrderTabBinding(JYHotVideoView root, ImageView backButton, ImageView filterIcon,
            LinearLayout rootView, TextView searchLayout, ImageView titleLayout, ImageView filterText,
            ImageView searchText, LinearLayout filterLayout, TextView viewPager, RelativeLayout tabLayout,
            RelativeLayout titleBar) {
        this.backButton = backButton;
        this.filterIcon = filterIcon;
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.titleLayout = titleLayout;
        this.filterText = filterText;
        this.searchText = searchText;
        this.filterLayout = filterLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    /**
     * Led by a DrawerLayout and taking another DrawerLayout for titleLayout, plus a JYTitleBar in
     * titleBar and TextViews in viewPager and tabLayout.
     */
    public OrderTabBinding(DrawerLayout root, FrameLayout backButton, DrawerLayout titleLayout,
            JYTitleBar titleBar, LinearLayout rootView, ImageView filterIcon, ImageView searchLayout,
            LinearLayout filterLayout, LinearLayout filterText, RelativeLayout searchText,
            TextView viewPager, TextView tabLayout) {
        this.backButton = backButton;
        this.titleLayout = titleLayout;
        this.titleBar = titleBar;
        this.rootView = rootView;
        this.filterIcon = filterIcon;
        this.searchLayout = searchLayout;
        this.filterLayout = filterLayout;
        this.filterText = filterText;
        this.searchText = searchText;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Led by a RelativeLayout with twelve parameters, so it cannot clash with the eleven-parameter
     * RelativeLayout-first overload that follows.
     */
    public OrderTabBinding(RelativeLayout root, ImageView backButton, Button searchLayout,
            CheckBox titleLayout, RelativeLayout filterText, RecyclerView filterIcon,
            SmartRefreshLayout viewPager, RelativeLayout searchText, ImageView rootView,
            TextView filterLayout, TextView tabLayout, TextView titleBar) {
        this.backButton = backButton;
        this.searchLayout = searchLayout;
        this.titleLayout = titleLayout;
        this.filterText = filterText;
        this.filterIcon = filterIcon;
        this.viewPager = viewPager;
        this.searchText = searchText;
        this.rootView = rootView;
        this.filterLayout = filterLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    /**
     * Eleven parameters with no separate root; the SmartRefreshLayout goes into viewPager and a
     * JYTitleBar into titleBar.
     */
    public OrderTabBinding(RelativeLayout backButton, SmartRefreshLayout viewPager, TextView searchLayout,
            TextView titleLayout, ImageView filterText, RecyclerView filterIcon, JYTitleBar titleBar,
            TextView searchText, TextView rootView, TextView filterLayout, TextView tabLayout) {
        this.backButton = backButton;
        this.viewPager = viewPager;
        this.searchLayout = searchLayout;
        this.titleLayout = titleLayout;
        this.filterText = filterText;
        this.filterIcon = filterIcon;
        this.titleBar = titleBar;
        this.searchText = searchText;
        this.rootView = rootView;
        this.filterLayout = filterLayout;
        this.tabLayout = tabLayout;
    }

    /**
     * ConstraintLayout first with eleven parameters, against the twelve of the
     * ConstraintLayout-first overload at the end of the class. It carries a CustomRoundImageView
     * in titleLayout and a CheckBox in filterLayout.
     */
    public OrderTabBinding(ConstraintLayout backButton, ImageView searchLayout,
            CustomRoundImageView titleLayout, ConstraintLayout filterText, LinearLayout rootView,
            JYTitleBar titleBar, RecyclerView filterIcon, CardView searchText, CheckBox filterLayout,
            TextView viewPager, TextView tabLayout) {
        this.backButton = backButton;
        this.searchLayout = searchLayout;
        this.titleLayout = titleLayout;
        this.filterText = filterText;
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.filterIcon = filterIcon;
        this.searchText = searchText;
        this.filterLayout = filterLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Stores a ClearEditText in searchLayout and a CheckBox in searchText; viewPager takes a plain
     * View, so any widget fits there.
     */
    public OrderTabBinding(FrameLayout backButton, ImageView filterIcon, ClearEditText searchLayout,
            EditText filterText, TextView titleLayout, CheckBox searchText, TextView rootView,
            TextView filterLayout, View viewPager, RelativeLayout tabLayout, TextView titleBar) {
        this.backButton = backButton;
        this.filterIcon = filterIcon;
        this.searchLayout = searchLayout;
        this.filterText = filterText;
        this.titleLayout = titleLayout;
        this.searchText = searchText;
        this.rootView = rootView;
        this.filterLayout = filterLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    /**
     * Led by a NestedScrollView and holding two Buttons and six RadioButtons. Because the fields
     * are View, checked state is only reachable after casting back to RadioButton.
     */
    public OrderTabBinding(NestedScrollView root, Button backButton, Button filterIcon,
            RadioButton searchLayout, RadioButton titleLayout, RadioButton filterText,
            RadioButton searchText, RadioButton rootView, RadioButton filterLayout, ImageView viewPager,
            TextView tabLayout, TextView titleBar) {
        this.backButton = backButton;
        this.filterIcon = filterIcon;
        this.searchLayout = searchLayout;
        this.titleLayout = titleLayout;
        this.filterText = filterText;
        this.searchText = searchText;
        this.rootView = rootView;
        this.filterLayout = filterLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    /**
     * Takes a MaterialCheckBox for searchLayout and a plain View for tabLayout. With a
     * ConstraintLayout first and twelve parameters, it differs from the eleven-parameter
     * ConstraintLayout overload by parameter count.
     */
    public OrderTabBinding(ConstraintLayout root, ImageView backButton, MaterialCheckBox searchLayout,
            ConstraintLayout titleLayout, RecyclerView filterIcon, JYTitleBar titleBar,
            TextView filterText, TextView searchText, TextView rootView, TextView filterLayout,
            TextView viewPager, View tabLayout) {
        this.backButton = backButton;
        this.searchLayout = searchLayout;
        this.titleLayout = titleLayout;
        this.filterIcon = filterIcon;
        this.titleBar = titleBar;
        this.filterText = filterText;
        this.searchText = searchText;
        this.rootView = rootView;
        this.filterLayout = filterLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
