/*
 * Builds and holds the views of the goods detail screen's layout. inflate creates the view tree
 * and hands its root to bind, which looks up each required child by id in a fixed order, wraps the
 * bottom_layout child in a nested GoodsDetailWebBinding, and passes everything to the private
 * constructor. A lookup that comes back null stops bind at once with an exception naming that id,
 * so a binding that bind returns never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.pay.dialog.GoodsMsView;
import com.eldetra.app.jf.product.view.GoodsBottomView;
import com.eldetra.app.jf.product.view.GoodsPhView;
import com.eldetra.app.jf.product.view.GoodsPlusPriceView;
import com.eldetra.app.jf.product.view.GoodsPlusXufeiView;
import com.eldetra.app.jf.product.view.TopView;
import com.eldetra.app.jf.widgets.LottieTabLayout;

/**
 * View binding of res/layout/activity_goods_detail.xml: its root and the views the screen uses.
 */
public final class ActivityGoodsDetailBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the root to it; a root of another type fails in bind
     * with a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Not a view but a nested binding, made by GoodsDetailWebBinding.bind over the child with id
     * bottom_layout.
     */
    @NonNull
    public final GoodsDetailWebBinding bottomLayout;

    @NonNull
    public final GoodsBottomView bottomLine;

    @NonNull
    public final TextView colors;

    @NonNull
    public final LinearLayout group;

    @NonNull
    public final ImageView imgCloseLinLiBottom;

    @NonNull
    public final ImageView imgProductDetailShare;

    @NonNull
    public final ImageView imgProductDetailShop;

    @NonNull
    public final ImageView imgProductDetailShop2;

    @NonNull
    public final GoodsMsView msView;

    @NonNull
    public final GoodsPhView phView;

    @NonNull
    public final TextView photos;

    @NonNull
    public final GoodsPlusPriceView plusView;

    @NonNull
    public final FrameLayout productDetailFlContactRobot;

    @NonNull
    public final LinearLayout productDetailLlSearch;

    @NonNull
    public final ImageView productDetailNewBack;

    @NonNull
    public final ImageView productDetailNewBack2;

    @NonNull
    public final RelativeLayout productDetailNewTitle;

    @NonNull
    public final LottieTabLayout productDetailTabLayout;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TopView topView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView video;

    @NonNull
    public final GoodsPlusXufeiView xufei;

    /**
     * Only bind calls this, with the views in the order listed here. Several parameters share a
     * type (six ImageView, four TextView, three LinearLayout counting the root, two
     * RelativeLayout), so swapping two in the call still compiles yet wires the wrong view to a
     * field.
     */
    private ActivityGoodsDetailBinding(@NonNull LinearLayout rootView,
            @NonNull GoodsDetailWebBinding bottomLayout,
            @NonNull GoodsBottomView bottomLine,
            @NonNull TextView colors,
            @NonNull LinearLayout group,
            @NonNull ImageView imgCloseLinLiBottom,
            @NonNull ImageView imgProductDetailShare,
            @NonNull ImageView imgProductDetailShop,
            @NonNull ImageView imgProductDetailShop2,
            @NonNull GoodsMsView msView,
            @NonNull GoodsPhView phView,
            @NonNull TextView photos,
            @NonNull GoodsPlusPriceView plusView,
            @NonNull FrameLayout productDetailFlContactRobot,
            @NonNull LinearLayout productDetailLlSearch,
            @NonNull ImageView productDetailNewBack,
            @NonNull ImageView productDetailNewBack2,
            @NonNull RelativeLayout productDetailNewTitle,
            @NonNull LottieTabLayout productDetailTabLayout,
            @NonNull RadioGroup radioGroup,
            @NonNull ScrollView scrollView,
            @NonNull RelativeLayout titleBar,
            @NonNull TopView topView,
            @NonNull TextView tvConfirm,
            @NonNull TextView video,
            @NonNull GoodsPlusXufeiView xufei) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.bottomLine = bottomLine;
        this.colors = colors;
        this.group = group;
        this.imgCloseLinLiBottom = imgCloseLinLiBottom;
        this.imgProductDetailShare = imgProductDetailShare;
        this.imgProductDetailShop = imgProductDetailShop;
        this.imgProductDetailShop2 = imgProductDetailShop2;
        this.msView = msView;
        this.phView = phView;
        this.photos = photos;
        this.plusView = plusView;
        this.productDetailFlContactRobot = productDetailFlContactRobot;
        this.productDetailLlSearch = productDetailLlSearch;
        this.productDetailNewBack = productDetailNewBack;
        this.productDetailNewBack2 = productDetailNewBack2;
        this.productDetailNewTitle = productDetailNewTitle;
        this.productDetailTabLayout = productDetailTabLayout;
        this.radioGroup = radioGroup;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.topView = topView;
        this.tvConfirm = tvConfirm;
        this.video = video;
        this.xufei = xufei;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root's own type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML produce no
     * LayoutParams; the three-argument form is the one to use when the parent is known.
     */
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since addView is called on it.
     */
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false: passing the parent still lets the inflater build
        // LayoutParams of the parent's kind, while root stays the layout's own root rather than
        // the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind then throws for a missing id, the
            // incomplete layout is already inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout; each id is checked in field order and
     * the first absent one ends the method.
     */
    @NonNull
    public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the exception below names the first one missing.
        int id;
        // A labeled block: every break leaves it by jumping past the return straight to the throw
        // below, with id still holding the id that failed.
        missingId: {
            id = R.id.bottom_layout;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns null when no view carries the id.
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // The nested binding is built as soon as its container is found, so a failure inside
            // GoodsDetailWebBinding.bind surfaces before any later lookup runs.
            GoodsDetailWebBinding binding_bottomLayout = GoodsDetailWebBinding.bind(bottomLayout);

            id = R.id.bottom_line;
            // The lookup is generic and the result is cast to the declared type, so a view of
            // another class under this id throws ClassCastException instead of taking the
            // missing-view path.
            GoodsBottomView bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.colors;
            TextView colors = ViewBindings.findChildViewById(rootView, id);
            if (colors == null) {
                break missingId;
            }

            id = R.id.group;
            LinearLayout group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.img_close_lin_li_bottom;
            ImageView imgCloseLinLiBottom = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseLinLiBottom == null) {
                break missingId;
            }

            id = R.id.img_product_detail_share;
            ImageView imgProductDetailShare = ViewBindings.findChildViewById(rootView, id);
            if (imgProductDetailShare == null) {
                break missingId;
            }

            id = R.id.img_product_detail_shop;
            ImageView imgProductDetailShop = ViewBindings.findChildViewById(rootView, id);
            if (imgProductDetailShop == null) {
                break missingId;
            }

            id = R.id.img_product_detail_shop2;
            ImageView imgProductDetailShop2 = ViewBindings.findChildViewById(rootView, id);
            if (imgProductDetailShop2 == null) {
                break missingId;
            }

            id = R.id.ms_view;
            GoodsMsView msView = ViewBindings.findChildViewById(rootView, id);
            if (msView == null) {
                break missingId;
            }

            id = R.id.ph_view;
            GoodsPhView phView = ViewBindings.findChildViewById(rootView, id);
            if (phView == null) {
                break missingId;
            }

            // Example: if the layout lacks photos, every lookup before it succeeds, id becomes
            // R.id.photos, the break fires here, and plus_view through xufei are never looked up.
            id = R.id.photos;
            TextView photos = ViewBindings.findChildViewById(rootView, id);
            if (photos == null) {
                break missingId;
            }

            id = R.id.plus_view;
            GoodsPlusPriceView plusView = ViewBindings.findChildViewById(rootView, id);
            if (plusView == null) {
                break missingId;
            }

            id = R.id.product_detail_fl_contact_robot;
            FrameLayout productDetailFlContactRobot = ViewBindings.findChildViewById(rootView, id);
            if (productDetailFlContactRobot == null) {
                break missingId;
            }

            id = R.id.product_detail_ll_search;
            LinearLayout productDetailLlSearch = ViewBindings.findChildViewById(rootView, id);
            if (productDetailLlSearch == null) {
                break missingId;
            }

            id = R.id.product_detail_new_back;
            ImageView productDetailNewBack = ViewBindings.findChildViewById(rootView, id);
            if (productDetailNewBack == null) {
                break missingId;
            }

            id = R.id.product_detail_new_back2;
            ImageView productDetailNewBack2 = ViewBindings.findChildViewById(rootView, id);
            if (productDetailNewBack2 == null) {
                break missingId;
            }

            id = R.id.product_detail_new_title;
            RelativeLayout productDetailNewTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailNewTitle == null) {
                break missingId;
            }

            id = R.id.product_detail_tab_layout;
            LottieTabLayout productDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (productDetailTabLayout == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.top_view;
            TopView topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.video;
            TextView video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            id = R.id.xufei;
            GoodsPlusXufeiView xufei = ViewBindings.findChildViewById(rootView, id);
            if (xufei == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the arguments must follow the
            // constructor's parameter order exactly.
            return new ActivityGoodsDetailBinding((LinearLayout) rootView, binding_bottomLayout, bottomLine, colors, group, imgCloseLinLiBottom, imgProductDetailShare, imgProductDetailShop, imgProductDetailShop2, msView, phView, photos, plusView, productDetailFlContactRobot, productDetailLlSearch, productDetailNewBack, productDetailNewBack2, productDetailNewTitle, productDetailTabLayout, radioGroup, scrollView, titleBar, topView, tvConfirm, video, xufei);
        }
        // getResourceName gives the full name in package:type/entry form, so for the photos
        // example the message ends in ":id/photos".
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here with the id named means no caller ever receives a binding with a null view
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
