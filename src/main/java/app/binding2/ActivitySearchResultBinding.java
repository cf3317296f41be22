/*
 * Holds references to the views of four separate layouts in one mutable class, so a page can reach
 * its widgets through fields instead of repeated lookups. Each of the four public constructors
 * takes views its caller has already found and copies them into that layout's fields. Every
 * constructor also sets rootView, which getRoot returns. The fields are public and not final, so
 * callers may reassign them after construction. The @NonNull marks are annotations only and
 * perform no runtime check, and nothing here verifies that the views come from one inflated
 * layout.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.banner.BannerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class ActivitySearchResultBinding {
    /**
     * Only the first constructor sets this field, so it stays null for the other three layouts;
     * code that needs the root of any layout should call getRoot instead.
     */
    public LinearLayout rootLayout;

    public Button btnSmsCode;

    public Button btnWithdrawConfirm;

    /**
     * Declared as plain View, so callers must cast it before using any widget-specific method.
     */
    public View decodeView;

    public EditText etAlipayAccount;

    public EditText etAlipayCode;

    public EditText etAlipayName;

    public EditText etBindPhone;

    public EditText etWithdrawAmount;

    public TextView tvWithdrawAll;

    public TextView tvTips;

    public TextView tvTotalMoney;

    public JYTitleBar withdrawHistoryTitleBar;

    public TextView tvBroadcast;

    /**
     * This is the one slot that every constructor writes. Its static type is View, so it can hold
     * a LinearLayout, a RelativeLayout or a CoordinatorLayout depending on which constructor ran.
     */
    public View rootView;

    public TextView typeView;

    public ImageView qualificationPhotoView;

    public ImageView shopPhotoView;

    public LinearLayout mainPlatformLayout;

    public TextView mainPlatformView;

    public Button releaseButton;

    public JYTitleBar titleBar;

    public TextView addressView;

    public TextView cnameView;

    public TextView phoneView;

    public TextView imageName1View;

    public TextView shopNameView;

    public TextView imageName2View;

    public RelativeLayout bottomContentLayout;

    public RecyclerView recyclerView;

    public ImageView arrowDown;

    public ImageView arrowUp;

    public LinearLayout priceContainer;

    public SmartRefreshLayout refreshLayout;

    public RelativeLayout serviceLayout;

    public ImageView cancelIcon;

    public LinearLayout searchContainer;

    public RelativeLayout titleContainer;

    public TextView searchText;

    public TextView defaultTab;

    public TextView hitTab;

    public TextView latestTab;

    public TextView priceTab;

    public AppBarLayout appBarLayout;

    public RecyclerView colorGroup;

    public TextView joinMarket;

    public LinearLayout llNoStorage;

    public ConstraintLayout llOperate;

    public TextView specConfirm;

    public BannerLayout headRecycler;

    public ImageView ivClose;

    public View line;

    public TextView multiCount;

    public TextView multiPrice;

    public LinearLayout multiPriceGroup;

    /**
     * This is the last of the fourth layout's fields, all of which stay null unless the fourth
     * constructor was used.
     */
    public TextView price;

    /** WithdrawCashActivity */
    public ActivitySearchResultBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button btnSmsCode,
            @NonNull Button btnWithdrawConfirm,
            @NonNull View decodeView,
            @NonNull EditText etAlipayAccount,
            @NonNull EditText etAlipayCode,
            @NonNull EditText etAlipayName,
            @NonNull EditText etBindPhone,
            @NonNull EditText etWithdrawAmount,
            @NonNull TextView tvWithdrawAll,
            @NonNull TextView tvTips,
            @NonNull TextView tvTotalMoney,
            @NonNull JYTitleBar withdrawHistoryTitleBar,
            @NonNull TextView tvBroadcast) {
        // The same LinearLayout goes into both rootLayout and rootView. Without the second
        // assignment, getRoot would return null for this layout, because getRoot reads only
        // rootView.
        this.rootLayout = rootLayout;
        this.rootView = rootLayout;
        this.btnSmsCode = btnSmsCode;
        this.btnWithdrawConfirm = btnWithdrawConfirm;
        this.decodeView = decodeView;
        this.etAlipayAccount = etAlipayAccount;
        this.etAlipayCode = etAlipayCode;
        this.etAlipayName = etAlipayName;
        this.etBindPhone = etBindPhone;
        this.etWithdrawAmount = etWithdrawAmount;
        this.tvWithdrawAll = tvWithdrawAll;
        this.tvTips = tvTips;
        this.tvTotalMoney = tvTotalMoney;
        this.withdrawHistoryTitleBar = withdrawHistoryTitleBar;
        this.tvBroadcast = tvBroadcast;
    }

    /** VerifyInfoInCheckingActivity */
    public ActivitySearchResultBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView typeView,
            @NonNull ImageView qualificationPhotoView,
            @NonNull ImageView shopPhotoView,
            @NonNull LinearLayout mainPlatformLayout,
            @NonNull TextView mainPlatformView,
            @NonNull Button releaseButton,
            @NonNull JYTitleBar titleBar,
            @NonNull TextView addressView,
            @NonNull TextView cnameView,
            @NonNull TextView phoneView,
            @NonNull TextView imageName1View,
            @NonNull TextView shopNameView,
            @NonNull TextView imageName2View,
            @NonNull RelativeLayout bottomContentLayout) {
        // Only this layout's fields are assigned. The fields of the other three layouts, including
        // rootLayout, keep their default null.
        this.rootView = rootView;
        this.typeView = typeView;
        this.qualificationPhotoView = qualificationPhotoView;
        this.shopPhotoView = shopPhotoView;
        this.mainPlatformLayout = mainPlatformLayout;
        this.mainPlatformView = mainPlatformView;
        this.releaseButton = releaseButton;
        this.titleBar = titleBar;
        this.addressView = addressView;
        this.cnameView = cnameView;
        this.phoneView = phoneView;
        this.imageName1View = imageName1View;
        this.shopNameView = shopNameView;
        this.imageName2View = imageName2View;
        this.bottomContentLayout = bottomContentLayout;
    }

    /** JYVipGoodsSearchResultActivity */
    public ActivitySearchResultBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView arrowDown,
            @NonNull ImageView arrowUp,
            @NonNull LinearLayout priceContainer,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout serviceLayout,
            @NonNull ImageView cancelIcon,
            @NonNull LinearLayout searchContainer,
            @NonNull RelativeLayout titleContainer,
            @NonNull TextView searchText,
            @NonNull TextView defaultTab,
            @NonNull TextView hitTab,
            @NonNull TextView latestTab,
            @NonNull TextView priceTab) {
        // This constructor and the one above both take fifteen arguments, and both start with a
        // RelativeLayout. Java tells them apart by the second parameter type: a RecyclerView here
        // and a TextView above. Changing either parameter list to match the other would make the
        // two calls ambiguous.
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
        this.priceContainer = priceContainer;
        this.refreshLayout = refreshLayout;
        this.serviceLayout = serviceLayout;
        this.cancelIcon = cancelIcon;
        this.searchContainer = searchContainer;
        this.titleContainer = titleContainer;
        this.searchText = searchText;
        this.defaultTab = defaultTab;
        this.hitTab = hitTab;
        this.latestTab = latestTab;
        this.priceTab = priceTab;
    }

    /** ChooseGoodsSpecDialog */
    public ActivitySearchResultBinding(@NonNull AppBarLayout appBarLayout,
            @NonNull RecyclerView colorGroup,
            @NonNull TextView joinMarket,
            @NonNull LinearLayout llNoStorage,
            @NonNull ConstraintLayout llOperate,
            @NonNull TextView specConfirm,
            @NonNull BannerLayout headRecycler,
            @NonNull ImageView ivClose,
            @NonNull View line,
            @NonNull TextView multiCount,
            @NonNull TextView multiPrice,
            @NonNull LinearLayout multiPriceGroup,
            @NonNull TextView price,
            @NonNull CoordinatorLayout rootView) {
        // Unlike the other three constructors, this one takes its root as the last argument, and
        // the root is a CoordinatorLayout. Arguments must follow this order, not the order used by
        // the other constructors.
        this.appBarLayout = appBarLayout;
        this.colorGroup = colorGroup;
        this.joinMarket = joinMarket;
        this.llNoStorage = llNoStorage;
        this.llOperate = llOperate;
        this.specConfirm = specConfirm;
        this.headRecycler = headRecycler;
        this.ivClose = ivClose;
        this.line = line;
        this.multiCount = multiCount;
        this.multiPrice = multiPrice;
        this.multiPriceGroup = multiPriceGroup;
        this.price = price;
        // rootView is assigned last here, but nothing reads it during construction, so the order
        // of these assignments has no effect.
        this.rootView = rootView;
    }

    /**
     * This returns whatever rootView currently holds. Because the field is public and mutable, any
     * later assignment to it by a caller changes what this method returns.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
