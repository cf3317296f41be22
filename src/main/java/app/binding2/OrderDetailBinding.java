/*
 * Collects the views of six layouts into sixteen shared final fields, with one constructor per
 * layout taking that layout's widget types. bind() is the only code here that looks views up. It
 * resolves each required ID through require(), which turns a missing view into a
 * NullPointerException naming the ID. It then passes the views to the CustomRoundImageView
 * overload and records the root afterwards. Objects built directly with a constructor keep root
 * null.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.view.CommonNextTextView;
import com.eldetra.app.jf.view.OrderGoodsView;
import com.eldetra.app.jf.view.OrderPackageView;
import com.eldetra.app.jf.view.OrderSheetsView;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.JYLoadingView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.LottieTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import views.ViewFinder;

// View holder shared by several layouts; each constructor fills the fields for one of them.
public final class OrderDetailBinding {
    /**
     * ViewGroup is the common type of the OrderGoodsView, FrameLayout, RecyclerView and
     * LottieTabLayout that the constructors pass here.
     */
    public final ViewGroup homeCategoryTabLayout;

    public final View textBtn;

    public final ViewGroup btnLayout;

    public final View btnLayout2;

    /**
     * Receives an OrderSheetsView, a JYTitleBar, a LinearLayout or a SmartRefreshLayout depending
     * on the constructor; bind() stores the JYTitleBar found at ai_onekey_swipe.
     */
    public final ViewGroup swipe;

    public final View appBarLayout;

    /**
     * A TextView in all six constructors, so setText works without a cast whichever layout filled
     * the object.
     */
    public final TextView textBtn10;

    public final View bannerViewPager;

    public final View btnLayout3;

    public final View btnLayout4;

    public final View emptyView;

    /**
     * A LinearLayout in two constructors and a RecyclerView in the rest; setting an adapter needs
     * a cast to RecyclerView, and that cast only holds for the layouts that supplied one.
     */
    public final ViewGroup recyclerView;

    public final View tableLayout;

    public final View textBtn2;

    public final View textBtn5;

    public final View textBtn6;

    /** Layout root; only bind() sets it. */
    public View root;

    /**
     * Takes sixteen views and no root, among them the OrderGoodsView, OrderPackageView and
     * OrderSheetsView widgets; arguments go straight into the same-named fields.
     */
    public OrderDetailBinding(LinearLayout btnLayout, CommonNextTextView textBtn,
            CommonNextTextView appBarLayout, CommonNextTextView bannerViewPager, CardView tableLayout,
            OrderPackageView btnLayout3, CommonNextTextView btnLayout4, TextView textBtn10,
            TextView emptyView, LinearLayout btnLayout2, CardView textBtn2,
            OrderGoodsView homeCategoryTabLayout, OrderSheetsView swipe, LinearLayout recyclerView,
            CommonNextTextView textBtn5, LinearLayout textBtn6) {
        this.btnLayout = btnLayout;
        this.textBtn = textBtn;
        this.appBarLayout = appBarLayout;
        this.bannerViewPager = bannerViewPager;
        this.tableLayout = tableLayout;
        this.btnLayout3 = btnLayout3;
        this.btnLayout4 = btnLayout4;
        this.textBtn10 = textBtn10;
        this.emptyView = emptyView;
        this.btnLayout2 = btnLayout2;
        this.textBtn2 = textBtn2;
        this.homeCategoryTabLayout = homeCategoryTabLayout;
        this.swipe = swipe;
        this.recyclerView = recyclerView;
        this.textBtn5 = textBtn5;
        this.textBtn6 = textBtn6;
    }

    /**
     * Sixteen-view overload for a layout that puts a JYTitleBar in swipe and an AppCompatTextView
     * in appBarLayout. The compiler tells it apart from the other sixteen-parameter overloads only
     * by parameter types.
     */
    public OrderDetailBinding(FrameLayout homeCategoryTabLayout, ImageView textBtn, LinearLayout btnLayout,
            LinearLayout btnLayout2, JYTitleBar swipe, AppCompatTextView appBarLayout, TextView textBtn10,
            TextView bannerViewPager, TextView btnLayout3, TextView btnLayout4, TextView emptyView,
            LinearLayout recyclerView, LinearLayout tableLayout, FrameLayout textBtn2, ImageView textBtn5,
            TextView textBtn6) {
        this.homeCategoryTabLayout = homeCategoryTabLayout;
        this.textBtn = textBtn;
        this.btnLayout = btnLayout;
        this.btnLayout2 = btnLayout2;
        this.swipe = swipe;
        this.appBarLayout = appBarLayout;
        this.textBtn10 = textBtn10;
        this.bannerViewPager = bannerViewPager;
        this.btnLayout3 = btnLayout3;
        this.btnLayout4 = btnLayout4;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.tableLayout = tableLayout;
        this.textBtn2 = textBtn2;
        this.textBtn5 = textBtn5;
        this.textBtn6 = textBtn6;
    }

    /**
     * Leads with a RelativeLayout and takes Button views for btnLayout2, appBarLayout and
     * bannerViewPager; no argument is checked for null.
     */
    public OrderDetailBinding(RelativeLayout btnLayout, Button btnLayout2, Button appBarLayout,
            Button bannerViewPager, EditText btnLayout3, EditText btnLayout4, EditText emptyView,
            EditText tableLayout, FrameLayout homeCategoryTabLayout, RecyclerView recyclerView,
            ImageView textBtn, JYLoadingView textBtn2, JYTitleBar swipe, TextView textBtn10,
            TextView textBtn5, TextView textBtn6) {
        this.btnLayout = btnLayout;
        this.btnLayout2 = btnLayout2;
        this.appBarLayout = appBarLayout;
        this.bannerViewPager = bannerViewPager;
        this.btnLayout3 = btnLayout3;
        this.btnLayout4 = btnLayout4;
        this.emptyView = emptyView;
        this.tableLayout = tableLayout;
        this.homeCategoryTabLayout = homeCategoryTabLayout;
        this.recyclerView = recyclerView;
        this.textBtn = textBtn;
        this.textBtn2 = textBtn2;
        this.swipe = swipe;
        this.textBtn10 = textBtn10;
        this.textBtn5 = textBtn5;
        this.textBtn6 = textBtn6;
    }

    /**
     * This is the overload bind() calls. Its parameter types must stay in step with the casts
     * there, or bind() stops compiling or resolves to another constructor.
     */
    public OrderDetailBinding(LinearLayout btnLayout, ImageView textBtn, CustomRoundImageView appBarLayout,
            ConstraintLayout bannerViewPager, EditText btnLayout3, FrameLayout homeCategoryTabLayout,
            EditText btnLayout4, EditText emptyView, LinearLayout btnLayout2, JYTitleBar swipe,
            RecyclerView recyclerView, CardView tableLayout, CardView textBtn2, CheckBox textBtn5,
            TextView textBtn10, MaterialCardView textBtn6) {
        this.btnLayout = btnLayout;
        this.textBtn = textBtn;
        this.appBarLayout = appBarLayout;
        this.bannerViewPager = bannerViewPager;
        this.btnLayout3 = btnLayout3;
        this.homeCategoryTabLayout = homeCategoryTabLayout;
        this.btnLayout4 = btnLayout4;
        this.emptyView = emptyView;
        this.btnLayout2 = btnLayout2;
        this.swipe = swipe;
        this.recyclerView = recyclerView;
        this.tableLayout = tableLayout;
        this.textBtn2 = textBtn2;
        this.textBtn5 = textBtn5;
        this.textBtn10 = textBtn10;
        this.textBtn6 = textBtn6;
    }

    /**
     * Takes the layout's LinearLayout root first, then sixteen views, including a
     * SmartRefreshLayout in emptyView and a JYLoadingView in btnLayout3.
     */
    public OrderDetailBinding(LinearLayout root, RecyclerView recyclerView, ImageView textBtn,
            ImageView appBarLayout, ImageView bannerViewPager, LinearLayout btnLayout,
            LinearLayout btnLayout2, JYLoadingView btnLayout3, RecyclerView btnLayout4,
            SmartRefreshLayout emptyView, RecyclerView homeCategoryTabLayout, LinearLayout swipe,
            TextView textBtn10, TextView tableLayout, TextView textBtn2, TextView textBtn5,
            View textBtn6) {
        this.recyclerView = recyclerView;
        this.textBtn = textBtn;
        this.appBarLayout = appBarLayout;
        this.bannerViewPager = bannerViewPager;
        this.btnLayout = btnLayout;
        this.btnLayout2 = btnLayout2;
        this.btnLayout3 = btnLayout3;
        this.btnLayout4 = btnLayout4;
        this.emptyView = emptyView;
        this.homeCategoryTabLayout = homeCategoryTabLayout;
        this.swipe = swipe;
        this.textBtn10 = textBtn10;
        this.tableLayout = tableLayout;
        this.textBtn2 = textBtn2;
        this.textBtn5 = textBtn5;
        this.textBtn6 = textBtn6;
    }

    /**
     * Takes a ConstraintLayout root together with the AppBarLayout, BannerViewPager and
     * LottieTabLayout widgets, types that no other constructor here accepts.
     */
    public OrderDetailBinding(ConstraintLayout root, AppBarLayout appBarLayout,
            BannerViewPager bannerViewPager, LinearLayout btnLayout, LinearLayout btnLayout2,
            LinearLayout btnLayout3, LinearLayout btnLayout4, JYLoadingView emptyView,
            LottieTabLayout homeCategoryTabLayout, RecyclerView recyclerView,
            SmartRefreshLayout swipe, LinearLayout tableLayout, ImageView textBtn, TextView textBtn10,
            TextView textBtn2, TextView textBtn5, TextView textBtn6) {
        this.appBarLayout = appBarLayout;
        this.bannerViewPager = bannerViewPager;
        this.btnLayout = btnLayout;
        this.btnLayout2 = btnLayout2;
        this.btnLayout3 = btnLayout3;
        this.btnLayout4 = btnLayout4;
        this.emptyView = emptyView;
        this.homeCategoryTabLayout = homeCategoryTabLayout;
        this.recyclerView = recyclerView;
        this.swipe = swipe;
        this.tableLayout = tableLayout;
        this.textBtn = textBtn;
        this.textBtn10 = textBtn10;
        this.textBtn2 = textBtn2;
        this.textBtn5 = textBtn5;
        this.textBtn6 = textBtn6;
    }

    /** Binds activity_ai_onekey_info, whose views fill the fields as the CustomRoundImageView overload does. */
    public static OrderDetailBinding bind(View root) {
        // Java evaluates arguments left to right, so require() runs in this order and the first
        // missing ID is the one reported; later IDs are never looked up. Each cast fixes the
        // argument to the type the CustomRoundImageView overload expects, which is how the
        // compiler picks it among six constructors. Each cast also throws ClassCastException at
        // run time if the layout uses another widget for that ID.
        OrderDetailBinding binding = new OrderDetailBinding(
                (LinearLayout) require(root, R.id.ai_onekey_btn_layout),
                (ImageView) require(root, R.id.ai_onekey_text_btn),
                (CustomRoundImageView) require(root, R.id.ai_onekey_app_bar_layout),
                (ConstraintLayout) require(root, R.id.ai_onekey_banner_view_pager),
                (EditText) require(root, R.id.ai_onekey_btn_layout3),
                (FrameLayout) require(root, R.id.ai_onekey_home_category_tab_layout),
                (EditText) require(root, R.id.ai_onekey_btn_layout4),
                (EditText) require(root, R.id.ai_onekey_empty_view),
                (LinearLayout) require(root, R.id.ai_onekey_btn_layout2),
                (JYTitleBar) require(root, R.id.ai_onekey_swipe),
                (RecyclerView) require(root, R.id.ai_onekey_recycler_view),
                (CardView) require(root, R.id.ai_onekey_table_layout),
                (CardView) require(root, R.id.ai_onekey_text_btn2),
                (CheckBox) require(root, R.id.ai_onekey_text_btn5),
                (TextView) require(root, R.id.ai_onekey_text_btn10),
                (MaterialCardView) require(root, R.id.ai_onekey_text_btn6));
        // root is not a parameter of this overload, so it is stored here; it is the view passed
        // in, not one found inside it.
        binding.root = root;
        return binding;
    }

    /**
     * Looks up one required child by ID and returns it non-null; the caller's cast decides its
     * type.
     */
    private static View require(View root, int id) {
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            // getResourceName turns the numeric ID into its package:id/name form, for example a
            // package prefix followed by id/ai_onekey_swipe, so the message names the missing
            // view. It throws Resources.NotFoundException instead if the resources do not know the
            // ID.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
