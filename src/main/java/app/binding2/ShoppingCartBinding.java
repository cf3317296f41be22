/*
 * Gathers the views of three layouts into one mutable class. Two public constructors take views
 * the caller has already found and fill only their own fields. The static bind method instead
 * starts from a root view and looks up twenty-eight views by resource id. For each view it calls
 * require, which throws a NullPointerException naming the first id whose lookup returns null.
 * getRoot prefers rootView and falls back to rootLayout, because the first constructor fills only
 * rootLayout, while the second constructor and bind fill rootView.
 */
package app.binding2;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ViewFlipper;
import android.widget.CheckBox;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.flow.FlowTagLayout2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.eldetra.app.jf.R;
import views.ViewFinder;
/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class ShoppingCartBinding {
    /**
     * This field is set only by the first constructor. For the other two paths it stays null,
     * which is why getRoot falls back to it only when rootView is null.
     */
    public View rootLayout;

    public Button confirmButton;

    public Button resetButton;

    public EditText buyerNameEdit;

    public EditText buyerPhoneEdit;

    public EditText remarkEdit;

    public EditText goodsNameEdit;

    public EditText logisticsCodeEdit;

    public EditText orderCodeEdit;

    public EditText shopNameEdit;

    public ImageView backImage;

    public RelativeLayout bottomLayout;

    public RelativeLayout diffLayout;

    public RelativeLayout headerLayout;

    public RelativeLayout selfTakeLayout;

    public TextView endTimeText;

    public TextView diffText;

    public TextView orderStateText;

    public TextView selfTakeText;

    public TextView startTimeText;

    public TextView takeOrderStateText;

    public View middleView;

    /**
     * Set by the second constructor and by bind, through the private constructor. The first
     * constructor leaves it null.
     */
    public LinearLayout rootView;

    public FlowTagLayout2 flowTags;

    public ImageView ivLocation;

    public RelativeLayout rlAddress;

    public RelativeLayout rlNews;

    public TextView tvAddress;

    public Button btnContactByPhone;

    public ImageView ivQrCode;

    public RelativeLayout rlCode;

    public RelativeLayout rlLevel;

    public RelativeLayout rlMainSell;

    public RelativeLayout rlPhone;

    public RelativeLayout rlQq;

    public RelativeLayout rlQqGroup;

    public RelativeLayout rlQualifications;

    public RelativeLayout rlVr;

    public TextView tvLevel;

    public TextView tvMainSell;

    public TextView tvPhone;

    public TextView tvPhoneTitle;

    public TextView tvQq;

    public TextView tvQqGroup;

    // fragment_shopping_cart, filled by bind()
    public ImageView back;

    /**
     * This field and the others filled by bind remain null when either public constructor is used.
     */
    public CheckBox cbSelectAll;

    public SmartRefreshLayout fragmentShopRefresh;

    public TextView intoCollect;

    public LinearLayout llCheckoutBar;

    public LinearLayout llEditBar;

    public LinearLayout llGoodsCount;

    public LinearLayout llIsCheckedShop;

    public TextView shopCleanOut;

    public TextView shopCustomGoods;

    public TextView shopEdit;

    public TextView shopHeji;

    public TextView shopNext;

    public RecyclerView shopRec;

    public CheckBox shopSelect;

    public TextView shopStockpile;

    public LinearLayout tabShopBottomLl;

    public ImageView tabShopVipBeforeIvBuyVip;

    /**
     * Here titleBar is a RelativeLayout. If the view found under its id is of another type, the
     * assignment in bind fails with a ClassCastException rather than the NullPointerException from
     * require.
     */
    public RelativeLayout titleBar;

    public TextView tvCheckout;

    public TextView tvDiscountInfo;

    public TextView tvIsRenzhengShop;

    public TextView tvManage;

    public TextView tvTotalPrice;

    public ConstraintLayout emptyLayout;

    public LinearLayout totalLayout;

    public TextView totalText;

    /**
     * Like every field bind fills, this one is looked up from the same root passed to bind.
     */
    public ViewFlipper viewFlipperTop;

    /** SearchOrderFragment */
    public ShoppingCartBinding(@NonNull View rootLayout,
            @NonNull Button confirmButton,
            @NonNull Button resetButton,
            @NonNull EditText buyerNameEdit,
            @NonNull EditText buyerPhoneEdit,
            @NonNull EditText remarkEdit,
            @NonNull EditText goodsNameEdit,
            @NonNull EditText logisticsCodeEdit,
            @NonNull EditText orderCodeEdit,
            @NonNull EditText shopNameEdit,
            @NonNull ImageView backImage,
            @NonNull RelativeLayout bottomLayout,
            @NonNull RelativeLayout diffLayout,
            @NonNull RelativeLayout headerLayout,
            @NonNull RelativeLayout selfTakeLayout,
            @NonNull TextView endTimeText,
            @NonNull TextView diffText,
            @NonNull TextView orderStateText,
            @NonNull TextView selfTakeText,
            @NonNull TextView startTimeText,
            @NonNull TextView takeOrderStateText,
            @NonNull View middleView) {
        // rootView stays null on this path, so getRoot returns this rootLayout instead.
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
        this.buyerNameEdit = buyerNameEdit;
        this.buyerPhoneEdit = buyerPhoneEdit;
        this.remarkEdit = remarkEdit;
        this.goodsNameEdit = goodsNameEdit;
        this.logisticsCodeEdit = logisticsCodeEdit;
        this.orderCodeEdit = orderCodeEdit;
        this.shopNameEdit = shopNameEdit;
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.diffLayout = diffLayout;
        this.headerLayout = headerLayout;
        this.selfTakeLayout = selfTakeLayout;
        this.endTimeText = endTimeText;
        this.diffText = diffText;
        this.orderStateText = orderStateText;
        this.selfTakeText = selfTakeText;
        this.startTimeText = startTimeText;
        this.takeOrderStateText = takeOrderStateText;
        this.middleView = middleView;
    }

    /** ShopContactFragment */
    public ShoppingCartBinding(@NonNull LinearLayout rootView,
            @NonNull FlowTagLayout2 flowTags,
            @NonNull ImageView ivLocation,
            @NonNull RelativeLayout rlAddress,
            @NonNull RelativeLayout rlNews,
            @NonNull TextView tvAddress,
            @NonNull Button btnContactByPhone,
            @NonNull ImageView ivQrCode,
            @NonNull RelativeLayout rlCode,
            @NonNull RelativeLayout rlLevel,
            @NonNull RelativeLayout rlMainSell,
            @NonNull RelativeLayout rlPhone,
            @NonNull RelativeLayout rlQq,
            @NonNull RelativeLayout rlQqGroup,
            @NonNull RelativeLayout rlQualifications,
            @NonNull RelativeLayout rlVr,
            @NonNull TextView tvLevel,
            @NonNull TextView tvMainSell,
            @NonNull TextView tvPhone,
            @NonNull TextView tvPhoneTitle,
            @NonNull TextView tvQq,
            @NonNull TextView tvQqGroup) {
        // rootLayout stays null on this path, so getRoot returns this rootView.
        this.rootView = rootView;
        this.flowTags = flowTags;
        this.ivLocation = ivLocation;
        this.rlAddress = rlAddress;
        this.rlNews = rlNews;
        this.tvAddress = tvAddress;
        this.btnContactByPhone = btnContactByPhone;
        this.ivQrCode = ivQrCode;
        this.rlCode = rlCode;
        this.rlLevel = rlLevel;
        this.rlMainSell = rlMainSell;
        this.rlPhone = rlPhone;
        this.rlQq = rlQq;
        this.rlQqGroup = rlQqGroup;
        this.rlQualifications = rlQualifications;
        this.rlVr = rlVr;
        this.tvLevel = tvLevel;
        this.tvMainSell = tvMainSell;
        this.tvPhone = tvPhone;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tvQq = tvQq;
        this.tvQqGroup = tvQqGroup;
    }

    /**
     * Only bind uses this constructor. It sets the root alone, and bind then fills the remaining
     * fields one lookup at a time.
     */
    private ShoppingCartBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    /** Looks up the views of fragment_shopping_cart in its root, failing on the first one missing. */
    @NonNull
    public static ShoppingCartBinding bind(@NonNull View root) {
        // The root is cast to LinearLayout before any lookup, so a root of another type fails here
        // with a ClassCastException and no view is searched.
        ShoppingCartBinding binding = new ShoppingCartBinding((LinearLayout) root);
        // Lookups run in this order, and the first missing id throws. The partly filled binding is
        // then discarded and never returned, so callers either get all twenty-eight views or an
        // exception.
        binding.back = require(root, R.id.back);
        binding.cbSelectAll = require(root, R.id.cb_select_all);
        binding.fragmentShopRefresh = require(root, R.id.fragment_shop_refresh);
        binding.intoCollect = require(root, R.id.into_collect);
        binding.llCheckoutBar = require(root, R.id.ll_checkout_bar);
        binding.llEditBar = require(root, R.id.ll_edit_bar);
        binding.llGoodsCount = require(root, R.id.ll_goods_count);
        binding.llIsCheckedShop = require(root, R.id.ll_is_checked_shop);
        binding.shopCleanOut = require(root, R.id.shop_clean_out);
        binding.shopCustomGoods = require(root, R.id.shop_custom_goods);
        binding.shopEdit = require(root, R.id.shop_edit);
        binding.shopHeji = require(root, R.id.shop_heji);
        binding.shopNext = require(root, R.id.shop_next);
        binding.shopRec = require(root, R.id.shop_rec);
        binding.shopSelect = require(root, R.id.shop_select);
        binding.shopStockpile = require(root, R.id.shop_stockpile);
        binding.tabShopBottomLl = require(root, R.id.tab_shop_bottom_ll);
        binding.tabShopVipBeforeIvBuyVip = require(root, R.id.tab_shop_vip_before_iv_buy_vip);
        binding.titleBar = require(root, R.id.title_bar);
        binding.tvCheckout = require(root, R.id.tv_checkout);
        binding.tvDiscountInfo = require(root, R.id.tv_discount_info);
        binding.tvIsRenzhengShop = require(root, R.id.tv_is_renzheng_shop);
        binding.tvManage = require(root, R.id.tv_manage);
        binding.tvTotalPrice = require(root, R.id.tv_total_price);
        binding.viewFlipperTop = require(root, R.id.view_flipper_top);
        // These three are looked up last, after viewFlipperTop, even though they are declared
        // before it. Field order and lookup order are independent.
        binding.emptyLayout = require(root, R.id.empty_layout);
        binding.totalLayout = require(root, R.id.total_layout);
        binding.totalText = require(root, R.id.total_text);
        return binding;
    }

    /**
     * T is inferred from the field being assigned. Inside this method T is erased to View, so a
     * type mismatch shows up as a ClassCastException at the caller's assignment, not here.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            // The message uses the full resource name, in the form package:id/entry, for example
            // ending in id/back. getResourceName itself throws Resources.NotFoundException if the
            // id is not a known resource.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public View getRoot() {
        // For example, after the first constructor rootView is null, so this returns rootLayout.
        // After the second constructor or bind, rootView is set and is returned.
        return rootView != null ? rootView : rootLayout;
    }
}
