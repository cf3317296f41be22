/*
 * Holds the views of one inflated layout as final, typed fields, so code reaches each view by name
 * after a single lookup. The constructor takes the root and every child by position and stores
 * each under the field of the same name. Nothing here finds, checks, fills or listens to a view.
 * getRoot hands back the root FrameLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.marqueen.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class AccountViewBinding {
    /**
     * Root and the value getRoot returns; it is typed FrameLayout, so a layout with another root
     * type would need this type and the constructor changed with it.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView accountTabIvFloatClose;

    @NonNull
    public final ImageView accountTabIvFloatImage;

    @NonNull
    public final RelativeLayout accountTabRlFloatContainer;

    /**
     * The only MarqueeView here; its methods come from the widgets package, not the platform.
     */
    @NonNull
    public final MarqueeView newTabAccountOrderMarqueeView;

    @NonNull
    public final TextView newTabAccountTvOrderMore;

    @NonNull
    public final TextView newTabAccountTvOrderTitle;

    /**
     * One of two RecyclerViews here, the other being tabAccountServiceRecyclerView; neither shows
     * rows until it has an adapter and a layout manager, and none is set here.
     */
    @NonNull
    public final RecyclerView tabAccountBottomAdvertisementRecyclerView;

    @NonNull
    public final TextView tabAccountCollectNum;

    @NonNull
    public final TextView tabAccountDiscountTvNum;

    @NonNull
    public final FrameLayout tabAccountFlKefuContainer;

    /**
     * The only ConstraintLayout here; the four tabAccountGroupBuying fields after it share its
     * prefix but are held separately.
     */
    @NonNull
    public final ConstraintLayout tabAccountGroupBuyingContainer;

    @NonNull
    public final ImageView tabAccountGroupBuyingIvGoodsImg;

    @NonNull
    public final ImageView tabAccountGroupBuyingIvGoodsTag;

    @NonNull
    public final TextView tabAccountGroupBuyingTvCountDown;

    @NonNull
    public final TextView tabAccountGroupBuyingTvGoodsPrice;

    /**
     * A GridView, so it takes a ListAdapter, not a RecyclerView adapter.
     */
    @NonNull
    public final GridView tabAccountGvOrderTab;

    /**
     * Nine ImageViews run from here through tabAccountIvVipPlusBtn; since they share one type, the
     * compiler can't catch two of them passed in swapped order.
     */
    @NonNull
    public final ImageView tabAccountIvAuthState;

    @NonNull
    public final ImageView tabAccountIvPlusSign;

    @NonNull
    public final ImageView tabAccountIvScan;

    @NonNull
    public final ImageView tabAccountIvSetting;

    @NonNull
    public final ImageView tabAccountIvShopperLevel;

    @NonNull
    public final ImageView tabAccountIvTopImgBg;

    @NonNull
    public final ImageView tabAccountIvUserHeadImg;

    @NonNull
    public final ImageView tabAccountIvVipLevel;

    @NonNull
    public final ImageView tabAccountIvVipPlusBtn;

    /**
     * Typed FrameLayout, while the six tabAccountLl fields after it are LinearLayout; use it
     * through the FrameLayout type.
     */
    @NonNull
    public final FrameLayout tabAccountLlCollectContainer;

    @NonNull
    public final LinearLayout tabAccountLlDiscountContainer;

    @NonNull
    public final LinearLayout tabAccountLlFollowStoreContainer;

    @NonNull
    public final LinearLayout tabAccountLlFootprintContainer;

    @NonNull
    public final LinearLayout tabAccountLlSignContainer;

    @NonNull
    public final LinearLayout tabAccountLlUserInfoContainer;

    @NonNull
    public final LinearLayout tabAccountLlVipPlusContainer;

    @NonNull
    public final ImageView tabAccountLoadImg;

    /**
     * A SmartRefreshLayout from the scwang library; no refresh listener is set on it here.
     */
    @NonNull
    public final SmartRefreshLayout tabAccountRefreshLayout;

    @NonNull
    public final RecyclerView tabAccountServiceRecyclerView;

    /**
     * Typed only as View, so without a cast only View methods such as setVisibility can be called
     * on it.
     */
    @NonNull
    public final View tabAccountTvKefuUnread;

    @NonNull
    public final TextView tabAccountTvUserName;

    @NonNull
    public final TextView tabAccountTvVipPlusContent;

    /**
     * Arguments are matched only by position, in field order: the root first, then names sorted
     * case-sensitively. Many share a type, so two swapped TextViews or ImageViews still compile
     * and bind the wrong views.
     */
    public AccountViewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView accountTabIvFloatClose,
            @NonNull ImageView accountTabIvFloatImage,
            @NonNull RelativeLayout accountTabRlFloatContainer,
            @NonNull MarqueeView newTabAccountOrderMarqueeView,
            @NonNull TextView newTabAccountTvOrderMore,
            @NonNull TextView newTabAccountTvOrderTitle,
            @NonNull RecyclerView tabAccountBottomAdvertisementRecyclerView,
            @NonNull TextView tabAccountCollectNum,
            @NonNull TextView tabAccountDiscountTvNum,
            @NonNull FrameLayout tabAccountFlKefuContainer,
            @NonNull ConstraintLayout tabAccountGroupBuyingContainer,
            @NonNull ImageView tabAccountGroupBuyingIvGoodsImg,
            @NonNull ImageView tabAccountGroupBuyingIvGoodsTag,
            @NonNull TextView tabAccountGroupBuyingTvCountDown,
            @NonNull TextView tabAccountGroupBuyingTvGoodsPrice,
            @NonNull GridView tabAccountGvOrderTab,
            @NonNull ImageView tabAccountIvAuthState,
            @NonNull ImageView tabAccountIvPlusSign,
            @NonNull ImageView tabAccountIvScan,
            @NonNull ImageView tabAccountIvSetting,
            @NonNull ImageView tabAccountIvShopperLevel,
            @NonNull ImageView tabAccountIvTopImgBg,
            @NonNull ImageView tabAccountIvUserHeadImg,
            @NonNull ImageView tabAccountIvVipLevel,
            @NonNull ImageView tabAccountIvVipPlusBtn,
            @NonNull FrameLayout tabAccountLlCollectContainer,
            @NonNull LinearLayout tabAccountLlDiscountContainer,
            @NonNull LinearLayout tabAccountLlFollowStoreContainer,
            @NonNull LinearLayout tabAccountLlFootprintContainer,
            @NonNull LinearLayout tabAccountLlSignContainer,
            @NonNull LinearLayout tabAccountLlUserInfoContainer,
            @NonNull LinearLayout tabAccountLlVipPlusContainer,
            @NonNull ImageView tabAccountLoadImg,
            @NonNull SmartRefreshLayout tabAccountRefreshLayout,
            @NonNull RecyclerView tabAccountServiceRecyclerView,
            @NonNull View tabAccountTvKefuUnread,
            @NonNull TextView tabAccountTvUserName,
            @NonNull TextView tabAccountTvVipPlusContent) {
        // @NonNull only guides tools. Nothing rejects a null at run time, so a null argument is
        // stored and fails only when that field is first used.
        this.rootView = rootView;
        this.accountTabIvFloatClose = accountTabIvFloatClose;
        this.accountTabIvFloatImage = accountTabIvFloatImage;
        this.accountTabRlFloatContainer = accountTabRlFloatContainer;
        this.newTabAccountOrderMarqueeView = newTabAccountOrderMarqueeView;
        this.newTabAccountTvOrderMore = newTabAccountTvOrderMore;
        this.newTabAccountTvOrderTitle = newTabAccountTvOrderTitle;
        this.tabAccountBottomAdvertisementRecyclerView = tabAccountBottomAdvertisementRecyclerView;
        this.tabAccountCollectNum = tabAccountCollectNum;
        this.tabAccountDiscountTvNum = tabAccountDiscountTvNum;
        this.tabAccountFlKefuContainer = tabAccountFlKefuContainer;
        this.tabAccountGroupBuyingContainer = tabAccountGroupBuyingContainer;
        this.tabAccountGroupBuyingIvGoodsImg = tabAccountGroupBuyingIvGoodsImg;
        this.tabAccountGroupBuyingIvGoodsTag = tabAccountGroupBuyingIvGoodsTag;
        this.tabAccountGroupBuyingTvCountDown = tabAccountGroupBuyingTvCountDown;
        this.tabAccountGroupBuyingTvGoodsPrice = tabAccountGroupBuyingTvGoodsPrice;
        this.tabAccountGvOrderTab = tabAccountGvOrderTab;
        this.tabAccountIvAuthState = tabAccountIvAuthState;
        this.tabAccountIvPlusSign = tabAccountIvPlusSign;
        this.tabAccountIvScan = tabAccountIvScan;
        this.tabAccountIvSetting = tabAccountIvSetting;
        this.tabAccountIvShopperLevel = tabAccountIvShopperLevel;
        this.tabAccountIvTopImgBg = tabAccountIvTopImgBg;
        this.tabAccountIvUserHeadImg = tabAccountIvUserHeadImg;
        this.tabAccountIvVipLevel = tabAccountIvVipLevel;
        this.tabAccountIvVipPlusBtn = tabAccountIvVipPlusBtn;
        this.tabAccountLlCollectContainer = tabAccountLlCollectContainer;
        this.tabAccountLlDiscountContainer = tabAccountLlDiscountContainer;
        this.tabAccountLlFollowStoreContainer = tabAccountLlFollowStoreContainer;
        this.tabAccountLlFootprintContainer = tabAccountLlFootprintContainer;
        this.tabAccountLlSignContainer = tabAccountLlSignContainer;
        this.tabAccountLlUserInfoContainer = tabAccountLlUserInfoContainer;
        this.tabAccountLlVipPlusContainer = tabAccountLlVipPlusContainer;
        this.tabAccountLoadImg = tabAccountLoadImg;
        this.tabAccountRefreshLayout = tabAccountRefreshLayout;
        this.tabAccountServiceRecyclerView = tabAccountServiceRecyclerView;
        this.tabAccountTvKefuUnread = tabAccountTvKefuUnread;
        this.tabAccountTvUserName = tabAccountTvUserName;
        this.tabAccountTvVipPlusContent = tabAccountTvVipPlusContent;
    }

    /**
     * Returns the same stored root on each call; all fields are final, so a rebuilt layout needs a
     * new binding.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
