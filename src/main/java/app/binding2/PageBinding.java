/*
 * Holds ten view references for several unrelated screen layouts in one class, with every field
 * typed only as View so any widget can fill any slot. Two static factories inflate a layout, look
 * up each required child by resource id and pass the widgets they find to the constructor whose
 * parameter types match. The other constructors only copy their arguments into the fields, so they
 * can be called directly with views a caller has already found. Field names do not track the
 * widgets they hold, so a caller must know which constructor built an instance and cast each field
 * to the type that constructor stored there.
 */
package app.binding2;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.pay.view.PasswordEditText;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.JYLoadingView;
import com.eldetra.app.jf.widgets.JYLoadingViewLayout;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.eldetra.app.jf.widgets.NewChangeSpecTabLayout;
import com.eldetra.app.jf.widgets.RoundFrameLayout;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PageBinding {
    /**
     * All ten fields are final and every constructor assigns each exactly once. A new constructor
     * that leaves one unassigned, or assigns one twice, will not compile.
     */
    public final View rootView;

    public final View titleView;

    public final View iconView;

    public final View imageView;

    public final View footerView;

    public final View contentView;

    public final View subtitleView;

    public final View listView;

    public final View bannerView;

    public final View toolbar;

    /**
     * inflateTalentHeader builds its binding through this constructor. Slots are filled by
     * position, not by matching names: titleView gets the button1_tv text, footerView the title
     * text, contentView the name text, subtitleView the desc text, listView the img image,
     * bannerView the button1 layout, imageView the left action icon, iconView the bottom mask and
     * toolbar the right image.
     */
    public PageBinding(@NonNull LinearLayout rootView, @NonNull ImageView activityTalentHeaderActionIconLeft,
            @NonNull ImageView activityTalentHeaderBottomMask,
            @NonNull RelativeLayout activityTalentHeaderButton1,
            @NonNull TextView activityTalentHeaderButton1Tv,
            @NonNull TextView activityTalentHeaderDesc,
            @NonNull ImageView activityTalentHeaderImg,
            @NonNull TextView activityTalentHeaderName,
            @NonNull ImageView activityTalentHeaderRight,
            @NonNull TextView activityTalentHeaderTitle) {
      this.rootView = rootView;
      this.imageView = activityTalentHeaderActionIconLeft;
      this.iconView = activityTalentHeaderBottomMask;
      this.bannerView = activityTalentHeaderButton1;
      this.titleView = activityTalentHeaderButton1Tv;
      this.subtitleView = activityTalentHeaderDesc;
      this.listView = activityTalentHeaderImg;
      this.contentView = activityTalentHeaderName;
      this.toolbar = activityTalentHeaderRight;
      this.footerView = activityTalentHeaderTitle;
    }

    /**
     * Each argument goes to the field of the same name, and contentView is the only non-root slot
     * holding a LinearLayout. Overload resolution tells this constructor apart from the one above
     * only by the argument types from the fourth position on.
     */
    public PageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull ImageView iconView,
            @NonNull ImageView bannerView, @NonNull ImageView listView, @NonNull LinearLayout contentView,
            @NonNull ImageView toolbar, @NonNull ImageView footerView, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.bannerView = bannerView;
      this.listView = listView;
      this.contentView = contentView;
      this.toolbar = toolbar;
      this.footerView = footerView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
    }

    /**
     * Inflates activity_three_days_new_product with a null parent and attachToRoot false. The
     * root's own layout_ attributes therefore produce no LayoutParams, and the caller must add the
     * view to a container itself. It returns a filled binding, or throws NullPointerException when
     * a required child is not found.
     */
    @NonNull
    public static PageBinding inflateThreeDaysNewProduct(@NonNull LayoutInflater inflater) {
      View rootView = inflater.inflate(R.layout.activity_three_days_new_product, null, false);
      // Each required child is looked up in turn; the first missing one is reported by its resource name.
      int id;
      // The block reaches its return only when every lookup succeeds. Any break jumps past it to
      // the throw below, and id still holds the id whose lookup just failed.
      missingId: {
        id = R.id.home_appBarLayout;
        // The cast runs before the null check. A view found under this id but of a different type
        // therefore fails with ClassCastException instead of the missing-view message, and the
        // same holds for every lookup below.
        AppBarLayout homeAppBarLayout = (AppBarLayout) ViewFinder.findChildView(id, rootView);
        if (homeAppBarLayout == null) {
          break missingId;
        }

        id = R.id.new_product_three_days_header_banner;
        NineOneCommonBanner newProductThreeDaysHeaderBanner =
            (NineOneCommonBanner) ViewFinder.findChildView(id, rootView);
        if (newProductThreeDaysHeaderBanner == null) {
          break missingId;
        }

        id = R.id.new_product_three_days_header_iv_recommend_shop;
        ImageView newProductThreeDaysHeaderIvRecommendShop = (ImageView) ViewFinder.findChildView(id, rootView);
        if (newProductThreeDaysHeaderIvRecommendShop == null) {
          break missingId;
        }

        id = R.id.new_product_three_days_header_iv_three_days_new_product;
        ImageView newProductThreeDaysHeaderIvThreeDaysNewProduct =
            (ImageView) ViewFinder.findChildView(id, rootView);
        if (newProductThreeDaysHeaderIvThreeDaysNewProduct == null) {
          break missingId;
        }

        id = R.id.new_product_three_days_header_iv_three_days_new_product_ctb;
        TabLayout newProductThreeDaysHeaderIvThreeDaysNewProductCtb =
            (TabLayout) ViewFinder.findChildView(id, rootView);
        if (newProductThreeDaysHeaderIvThreeDaysNewProductCtb == null) {
          break missingId;
        }

        id = R.id.new_product_three_days_recyclerView;
        RecyclerView newProductThreeDaysRecyclerView = (RecyclerView) ViewFinder.findChildView(id, rootView);
        if (newProductThreeDaysRecyclerView == null) {
          break missingId;
        }

        id = R.id.three_day_new_product_home_coordinatorLayout;
        CoordinatorLayout threeDayNewProductHomeCoordinatorLayout =
            (CoordinatorLayout) ViewFinder.findChildView(id, rootView);
        if (threeDayNewProductHomeCoordinatorLayout == null) {
          break missingId;
        }

        id = R.id.three_day_new_product_home_toolbarLayout;
        CollapsingToolbarLayout threeDayNewProductHomeToolbarLayout =
            (CollapsingToolbarLayout) ViewFinder.findChildView(id, rootView);
        if (threeDayNewProductHomeToolbarLayout == null) {
          break missingId;
        }

        id = R.id.three_days_new_product_loadingView;
        JYLoadingView threeDaysNewProductLoadingView = (JYLoadingView) ViewFinder.findChildView(id, rootView);
        if (threeDaysNewProductLoadingView == null) {
          break missingId;
        }

        id = R.id.three_days_new_product_recyclerView;
        RecyclerView threeDaysNewProductRecyclerView = (RecyclerView) ViewFinder.findChildView(id, rootView);
        if (threeDaysNewProductRecyclerView == null) {
          break missingId;
        }

        id = R.id.three_days_new_product_refreshLayout;
        SmartRefreshLayout threeDaysNewProductRefreshLayout =
            (SmartRefreshLayout) ViewFinder.findChildView(id, rootView);
        if (threeDaysNewProductRefreshLayout == null) {
          break missingId;
        }

        id = R.id.three_days_new_product_title_bar;
        JYTitleBar threeDaysNewProductTitleBar = (JYTitleBar) ViewFinder.findChildView(id, rootView);
        if (threeDaysNewProductTitleBar == null) {
          break missingId;
        }

        // The root must really be a RelativeLayout, or this cast throws ClassCastException. Among
        // the ten-parameter RelativeLayout constructors, only the one beginning with
        // NineOneCommonBanner fits. The others expect a TextView or an EditText in the third
        // position, where an ImageView is passed here.
        return new PageBinding((RelativeLayout) rootView, newProductThreeDaysHeaderBanner, newProductThreeDaysHeaderIvRecommendShop, newProductThreeDaysHeaderIvThreeDaysNewProduct, newProductThreeDaysHeaderIvThreeDaysNewProductCtb, newProductThreeDaysRecyclerView, threeDaysNewProductLoadingView, threeDaysNewProductRecyclerView, threeDaysNewProductRefreshLayout, threeDaysNewProductTitleBar);
      }
      // getResourceName returns the package-qualified type and entry name of the failing id. The
      // message thus names the view as the layout file declares it, not as a raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates talent_header against parent, so the root's layout_ attributes become LayoutParams
     * for that parent type. Because attachToRoot is false, the view is not added and the caller
     * must add it. A null parent is accepted by the inflater, and those attributes are then
     * dropped.
     */
    @NonNull
    public static PageBinding inflateTalentHeader(@NonNull LayoutInflater inflater, ViewGroup parent) {
      View rootView = inflater.inflate(R.layout.talent_header, parent, false);
      // Each required child is looked up in turn; the first missing one is reported by its resource name.
      int id;
      missingId: {
        id = R.id.action_icon_left;
        ImageView activityTalentHeaderActionIconLeft = (ImageView) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderActionIconLeft == null) {
          break missingId;
        }

        id = R.id.bottom_mask;
        ImageView activityTalentHeaderBottomMask = (ImageView) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderBottomMask == null) {
          break missingId;
        }

        id = R.id.button1;
        RelativeLayout activityTalentHeaderButton1 = (RelativeLayout) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderButton1 == null) {
          break missingId;
        }

        id = R.id.button1_tv;
        TextView activityTalentHeaderButton1Tv = (TextView) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderButton1Tv == null) {
          break missingId;
        }

        id = R.id.desc;
        TextView activityTalentHeaderDesc = (TextView) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderDesc == null) {
          break missingId;
        }

        id = R.id.header;
        RelativeLayout activityTalentHeaderHeader = (RelativeLayout) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderHeader == null) {
          break missingId;
        }

        id = R.id.img;
        ImageView activityTalentHeaderImg = (ImageView) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderImg == null) {
          break missingId;
        }

        id = R.id.name;
        TextView activityTalentHeaderName = (TextView) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderName == null) {
          break missingId;
        }

        id = R.id.right;
        ImageView activityTalentHeaderRight = (ImageView) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderRight == null) {
          break missingId;
        }

        id = R.id.title;
        TextView activityTalentHeaderTitle = (TextView) ViewFinder.findChildView(id, rootView);
        if (activityTalentHeaderTitle == null) {
          break missingId;
        }

        // The root must be a LinearLayout. These argument types fit only the ten-parameter
        // LinearLayout constructor that takes a RelativeLayout fourth. The others want a
        // PasswordEditText or LinearLayout second, or an ImageView fourth, where this call passes
        // a different widget.
        return new PageBinding((LinearLayout) rootView, activityTalentHeaderActionIconLeft, activityTalentHeaderBottomMask, activityTalentHeaderButton1, activityTalentHeaderButton1Tv, activityTalentHeaderDesc, activityTalentHeaderImg, activityTalentHeaderName, activityTalentHeaderRight, activityTalentHeaderTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This is the only constructor that takes a PasswordEditText, which it stores in imageView.
     * toolbar is declared as plain View here, so any widget may fill it.
     */
    public PageBinding(@NonNull LinearLayout rootView, @NonNull PasswordEditText imageView,
            @NonNull ImageView iconView, @NonNull Button footerView, @NonNull Button listView,
            @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull FrameLayout contentView,
            @NonNull EditText bannerView, @NonNull View toolbar) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.footerView = footerView;
      this.listView = listView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
      this.bannerView = bannerView;
      this.toolbar = toolbar;
    }

    /**
     * Each parameter is stored in the field of the same name, so here rootView holds an ImageView
     * and imageView holds a LinearLayout. With eleven parameters it cannot collide with the
     * ten-parameter LinearLayout constructors.
     */
    public PageBinding(@NonNull LinearLayout layout, @NonNull ImageView rootView, @NonNull LinearLayout imageView,
            @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView subtitleView,
            @NonNull RecyclerView listView, @NonNull SmartRefreshLayout bannerView, @NonNull TextView contentView,
            @NonNull TextView toolbar, @NonNull TextView footerView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.titleView = titleView;
      this.iconView = iconView;
      this.subtitleView = subtitleView;
      this.listView = listView;
      this.bannerView = bannerView;
      this.contentView = contentView;
      this.toolbar = toolbar;
      this.footerView = footerView;
    }

    /**
     * Each argument goes to its namesake field, so toolbar holds a JYTitleBar, footerView a
     * SmartRefreshLayout and listView a RecyclerView. Callers must cast back to these types before
     * use.
     */
    public PageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout imageView, @NonNull ImageView iconView,
            @NonNull TextView titleView, @NonNull LinearLayout bannerView, @NonNull ImageView contentView,
            @NonNull TextView subtitleView, @NonNull SmartRefreshLayout footerView, @NonNull JYTitleBar toolbar,
            @NonNull RecyclerView listView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.titleView = titleView;
      this.bannerView = bannerView;
      this.contentView = contentView;
      this.subtitleView = subtitleView;
      this.footerView = footerView;
      this.toolbar = toolbar;
      this.listView = listView;
    }

    /**
     * rootView holds a JYLoadingView and imageView a SmartRefreshLayout. footerView is declared as
     * plain View, so any widget is accepted there.
     */
    public PageBinding(@NonNull LinearLayout layout, @NonNull JYLoadingView rootView, @NonNull RecyclerView listView,
            @NonNull SmartRefreshLayout imageView, @NonNull LinearLayout iconView, @NonNull LinearLayout bannerView,
            @NonNull LinearLayout toolbar, @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView contentView, @NonNull View footerView) {
      this.rootView = rootView;
      this.listView = listView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.bannerView = bannerView;
      this.toolbar = toolbar;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
      this.footerView = footerView;
    }

    /**
     * This is the only ten-parameter constructor rooted in a ConstraintLayout. Two CardViews fill
     * imageView and iconView, an EditText fills bannerView and a Button fills footerView.
     */
    public PageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView imageView, @NonNull EditText bannerView,
            @NonNull RecyclerView listView, @NonNull CardView iconView, @NonNull TextView titleView,
            @NonNull JYTitleBar toolbar, @NonNull Button footerView, @NonNull TextView subtitleView,
            @NonNull TextView contentView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.bannerView = bannerView;
      this.listView = listView;
      this.iconView = iconView;
      this.titleView = titleView;
      this.toolbar = toolbar;
      this.footerView = footerView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
    }

    /**
     * The NewChangeSpecTabLayout is kept in bannerView, the JYLoadingViewLayout in contentView and
     * the RoundFrameLayout in footerView. These are the types a caller must cast to.
     */
    public PageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout imageView, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull LinearLayout iconView, @NonNull NewChangeSpecTabLayout bannerView,
            @NonNull JYLoadingViewLayout contentView, @NonNull RecyclerView listView,
            @NonNull RoundFrameLayout footerView, @NonNull JYTitleBar toolbar) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.iconView = iconView;
      this.bannerView = bannerView;
      this.contentView = contentView;
      this.listView = listView;
      this.footerView = footerView;
      this.toolbar = toolbar;
    }

    /**
     * inflateThreeDaysNewProduct builds its binding through this constructor. It stores the banner
     * in imageView, the recommend-shop image in iconView, the three-days image in bannerView and
     * the TabLayout in titleView. new_product_three_days_recyclerView goes to listView, the
     * loading view to subtitleView and three_days_new_product_recyclerView to contentView. The
     * refresh layout goes to footerView and the title bar to toolbar.
     */
    public PageBinding(@NonNull RelativeLayout rootView, @NonNull NineOneCommonBanner imageView,
            @NonNull ImageView iconView, @NonNull ImageView bannerView, @NonNull TabLayout titleView,
            @NonNull RecyclerView listView, @NonNull JYLoadingView subtitleView, @NonNull RecyclerView contentView,
            @NonNull SmartRefreshLayout footerView, @NonNull JYTitleBar toolbar) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.bannerView = bannerView;
      this.titleView = titleView;
      this.listView = listView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
      this.footerView = footerView;
      this.toolbar = toolbar;
    }

    /**
     * rootView holds a NestedScrollView. The five trailing TextViews fill titleView, subtitleView,
     * contentView, bannerView and footerView in that order.
     */
    public PageBinding(@NonNull LinearLayout layout, @NonNull NestedScrollView rootView, @NonNull ImageView imageView,
            @NonNull LinearLayout iconView, @NonNull RecyclerView listView, @NonNull JYTitleBar toolbar,
            @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView contentView,
            @NonNull TextView bannerView, @NonNull TextView footerView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.listView = listView;
      this.toolbar = toolbar;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
      this.bannerView = bannerView;
      this.footerView = footerView;
    }

    /**
     * rootView holds a NineOneCommonBanner and toolbar a LottieTabLayout. The two RecyclerViews go
     * to listView and imageView, and iconView gets the SmartRefreshLayout.
     */
    public PageBinding(@NonNull FrameLayout layout, @NonNull NineOneCommonBanner rootView,
            @NonNull RecyclerView listView, @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView contentView, @NonNull RecyclerView imageView, @NonNull SmartRefreshLayout iconView,
            @NonNull LinearLayout bannerView, @NonNull LottieTabLayout toolbar, @NonNull TextView footerView) {
      this.rootView = rootView;
      this.listView = listView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.bannerView = bannerView;
      this.toolbar = toolbar;
      this.footerView = footerView;
    }

    /**
     * Six of the ten slots hold EditTexts, rootView among them. footerView holds the Button passed
     * second.
     */
    public PageBinding(@NonNull RelativeLayout layout, @NonNull Button footerView, @NonNull EditText bannerView,
            @NonNull EditText rootView, @NonNull EditText imageView, @NonNull EditText iconView,
            @NonNull EditText subtitleView, @NonNull EditText contentView, @NonNull RecyclerView listView,
            @NonNull JYTitleBar toolbar, @NonNull TextView titleView) {
      this.footerView = footerView;
      this.bannerView = bannerView;
      this.rootView = rootView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
      this.listView = listView;
      this.toolbar = toolbar;
      this.titleView = titleView;
    }

    /**
     * rootView takes the third argument, the second ConstraintLayout. iconView and bannerView hold
     * TextViews in this form.
     */
    public PageBinding(@NonNull ConstraintLayout layout, @NonNull ImageView imageView,
            @NonNull ConstraintLayout rootView, @NonNull RecyclerView listView, @NonNull JYTitleBar toolbar,
            @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView contentView,
            @NonNull TextView iconView, @NonNull TextView bannerView, @NonNull View footerView) {
      this.imageView = imageView;
      this.rootView = rootView;
      this.listView = listView;
      this.toolbar = toolbar;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
      this.iconView = iconView;
      this.bannerView = bannerView;
      this.footerView = footerView;
    }

    /**
     * rootView holds a FlowTagLayout2 and imageView a CustomRoundImageView. The JYTitleBar passed
     * last is stored in toolbar.
     */
    public PageBinding(@NonNull ConstraintLayout layout, @NonNull RecyclerView listView,
            @NonNull FlowTagLayout2 rootView, @NonNull CustomRoundImageView imageView,
            @NonNull LinearLayout iconView, @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView contentView, @NonNull TextView bannerView, @NonNull TextView footerView,
            @NonNull JYTitleBar toolbar) {
      this.listView = listView;
      this.rootView = rootView;
      this.imageView = imageView;
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
      this.bannerView = bannerView;
      this.footerView = footerView;
      this.toolbar = toolbar;
    }
}
