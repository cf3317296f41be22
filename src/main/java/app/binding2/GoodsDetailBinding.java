/*
 * Holds direct references to the 98 views of a goods detail screen, so other code can read and
 * update them without repeated lookups. The class does no work of its own: its single constructor
 * takes every view as a positional argument and copies it into the final field of the same name.
 * It neither inflates a layout nor searches a view tree. Whoever builds it must already have found
 * all 98 views, and nothing here rejects a null argument.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldetra.app.jf.main.widgets.RecyclerViewScrollerIndicator;
import com.eldetra.app.jf.view.GoodsDetailHeaderView;
import com.eldetra.app.jf.widgets.Adapter.PagerIndicatorUnAuto;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.countdownview.CountdownView;
import com.evvevik.app.framework.widgets.FlowLayout;

/**
 * Final and without setters, so the set of views it points to cannot change after construction,
 * though each view's own state stays mutable.
 */
public final class GoodsDetailBinding {

    /**
     * Fields are declared in exactly the order of the constructor's parameters, so a call site can
     * be checked against this list from top to bottom.
     */
    public final ViewPager bannerPager;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * tagFlowLayout comes from the framework widgets package rather than from Android, and is
     * stored under its concrete class so its own methods need no cast.
     */
    public final FlowLayout tagFlowLayout;
    public final ImageView backImage;
    public final ImageView shareImage;
    public final CustomRoundImageView coverImage;
    /**
     * Ten LinearLayout fields follow in a row, from priceLayout to detailLayout. Because they
     * share one type, the compiler cannot tell them apart at the call site, and a misordered
     * argument silently binds the wrong section.
     */
    public final LinearLayout priceLayout;
    public final LinearLayout serviceLayout;
    public final LinearLayout couponLayout;
    public final LinearLayout guaranteeLayout;
    public final LinearLayout specLayout;
    public final LinearLayout commentLayout;
    public final LinearLayout shopLayout;
    public final LinearLayout brandLayout;
    public final LinearLayout promotionLayout;
    public final LinearLayout detailLayout;
    /**
     * The screen holds five RecyclerView references in all: imageRecycler, tagRecycler,
     * attributeRecycler, relatedRecycler and reviewRecycler. Nothing here attaches an adapter or
     * layout manager to any of them.
     */
    public final RecyclerView imageRecycler;
    /**
     * Ten RelativeLayout rows, buyRow through reviewRow, also share one type, so the same
     * positional care applies.
     */
    public final RelativeLayout buyRow;
    public final RelativeLayout cartRow;
    public final RelativeLayout favoriteRow;
    public final RelativeLayout shareRow;
    public final RelativeLayout addressRow;
    public final RelativeLayout sizeRow;
    public final RelativeLayout colorRow;
    public final RelativeLayout couponRow;
    public final RelativeLayout sellerRow;
    public final RelativeLayout reviewRow;
    /**
     * priceText and originalPriceText sit between two runs of RelativeLayout rows. They must be
     * passed at this position, not together with the long TextView run further down.
     */
    public final TextView priceText;
    public final TextView originalPriceText;
    /**
     * A second run of four RelativeLayout rows, from timerRow to returnRow.
     */
    public final RelativeLayout timerRow;
    public final RelativeLayout stockRow;
    public final RelativeLayout deliveryRow;
    public final RelativeLayout returnRow;
    public final RecyclerView tagRecycler;
    public final RecyclerView attributeRecycler;
    /**
     * countdownView is kept with its concrete widget type rather than as a plain View.
     */
    public final CountdownView countdownView;
    public final LinearLayout bottomLayout;
    public final LinearLayout bottomBarLayout;
    public final RelativeLayout footerRow;
    /**
     * Four TextView fields in a row; only their position in the argument list tells them apart.
     */
    public final TextView soldText;
    public final TextView ratingText;
    public final TextView reviewCountText;
    public final TextView reviewRateText;
    public final RecyclerView relatedRecycler;
    public final RecyclerView reviewRecycler;
    /**
     * scrollIndicator follows the two list RecyclerViews in the parameter list, but it is a
     * separate object and is not linked to either list here.
     */
    public final RecyclerViewScrollerIndicator scrollIndicator;
    /**
     * From brandText to errorText every field is a TextView except playIcon, an ImageView. A
     * caller passes 33 TextViews through this stretch and must keep each one in its own slot.
     */
    public final TextView brandText;
    public final TextView modelText;
    public final TextView materialText;
    public final TextView originText;
    public final TextView weightText;
    public final TextView sizeText;
    public final ImageView playIcon;
    public final TextView discountText;
    public final TextView couponText;
    public final TextView promoText;
    public final TextView stockText;
    public final TextView soldCountText;
    public final TextView deliveryText;
    public final TextView returnText;
    public final TextView warrantyText;
    public final TextView serviceText;
    public final TextView commentCountText;
    public final TextView goodPercentText;
    public final TextView praiseText;
    public final TextView shopScoreText;
    public final TextView shopFollowText;
    public final TextView addCartText;
    public final TextView buyNowText;
    public final TextView favText;
    public final TextView shareText;
    public final TextView contactText;
    public final TextView chatText;
    public final TextView tagText;
    public final TextView ruleText;
    public final TextView noteText;
    public final TextView tipText;
    public final TextView hintText;
    public final TextView emptyText;
    public final TextView errorText;
    /**
     * dividerView is the only field typed as plain View, so a view of any class can be passed for
     * it.
     */
    public final View dividerView;
    /**
     * expandText, expandLayout, moreText and arrowImage are stored separately, and nothing in this
     * class ties one to another.
     */
    public final TextView expandText;
    public final LinearLayout expandLayout;
    public final TextView moreText;
    public final ImageView arrowImage;
    /**
     * pageIndicator is stored apart from bannerPager. This class does not connect the indicator to
     * the pager, so that wiring belongs to the code using the binding.
     */
    public final PagerIndicatorUnAuto pageIndicator;
    /**
     * Three LinearLayout sections, A, B and C, are followed by three section TextViews, again told
     * apart only by position.
     */
    public final LinearLayout sectionLayoutA;
    public final LinearLayout sectionLayoutB;
    public final LinearLayout sectionLayoutC;
    public final TextView sectionTitleText;
    public final TextView sectionSubText;
    public final TextView sectionNoteText;
    /**
     * headerView keeps its custom header type. headerRow, the RelativeLayout passed right after
     * it, is a different field holding a different view.
     */
    public final GoodsDetailHeaderView headerView;
    public final RelativeLayout headerRow;
    /**
     * overlayFrame is the only FrameLayout. Adding or dropping an argument anywhere in the call
     * fails to compile, but a misordered pair of same-typed arguments does not.
     */
    public final FrameLayout overlayFrame;
    public final TextView overlayTitleText;
    public final TextView overlaySubText;

    /**
     * The only constructor, with 98 parameters, one per field, and no root view among them. No
     * value is checked, so a null for any view is stored as is and only shows up when that field
     * is used later.
     */
    public GoodsDetailBinding(
        ViewPager bannerPager,
        TextView titleText,
        TextView subtitleText,
        FlowLayout tagFlowLayout,
        ImageView backImage,
        ImageView shareImage,
        CustomRoundImageView coverImage,
        LinearLayout priceLayout,
        LinearLayout serviceLayout,
        LinearLayout couponLayout,
        LinearLayout guaranteeLayout,
        LinearLayout specLayout,
        LinearLayout commentLayout,
        LinearLayout shopLayout,
        LinearLayout brandLayout,
        LinearLayout promotionLayout,
        LinearLayout detailLayout,
        RecyclerView imageRecycler,
        RelativeLayout buyRow,
        RelativeLayout cartRow,
        RelativeLayout favoriteRow,
        RelativeLayout shareRow,
        RelativeLayout addressRow,
        RelativeLayout sizeRow,
        RelativeLayout colorRow,
        RelativeLayout couponRow,
        RelativeLayout sellerRow,
        RelativeLayout reviewRow,
        TextView priceText,
        TextView originalPriceText,
        RelativeLayout timerRow,
        RelativeLayout stockRow,
        RelativeLayout deliveryRow,
        RelativeLayout returnRow,
        RecyclerView tagRecycler,
        RecyclerView attributeRecycler,
        CountdownView countdownView,
        LinearLayout bottomLayout,
        LinearLayout bottomBarLayout,
        RelativeLayout footerRow,
        TextView soldText,
        TextView ratingText,
        TextView reviewCountText,
        TextView reviewRateText,
        RecyclerView relatedRecycler,
        RecyclerView reviewRecycler,
        RecyclerViewScrollerIndicator scrollIndicator,
        TextView brandText,
        TextView modelText,
        TextView materialText,
        TextView originText,
        TextView weightText,
        TextView sizeText,
        ImageView playIcon,
        TextView discountText,
        TextView couponText,
        TextView promoText,
        TextView stockText,
        TextView soldCountText,
        TextView deliveryText,
        TextView returnText,
        TextView warrantyText,
        TextView serviceText,
        TextView commentCountText,
        TextView goodPercentText,
        TextView praiseText,
        TextView shopScoreText,
        TextView shopFollowText,
        TextView addCartText,
        TextView buyNowText,
        TextView favText,
        TextView shareText,
        TextView contactText,
        TextView chatText,
        TextView tagText,
        TextView ruleText,
        TextView noteText,
        TextView tipText,
        TextView hintText,
        TextView emptyText,
        TextView errorText,
        View dividerView,
        TextView expandText,
        LinearLayout expandLayout,
        TextView moreText,
        ImageView arrowImage,
        PagerIndicatorUnAuto pageIndicator,
        LinearLayout sectionLayoutA,
        LinearLayout sectionLayoutB,
        LinearLayout sectionLayoutC,
        TextView sectionTitleText,
        TextView sectionSubText,
        TextView sectionNoteText,
        GoodsDetailHeaderView headerView,
        RelativeLayout headerRow,
        FrameLayout overlayFrame,
        TextView overlayTitleText,
        TextView overlaySubText) {
        // Plain one-to-one assignments in declaration order. Each field is final, so this is the
        // only place it can be set, and leaving one out would not compile.
        this.bannerPager = bannerPager;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tagFlowLayout = tagFlowLayout;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.coverImage = coverImage;
        this.priceLayout = priceLayout;
        this.serviceLayout = serviceLayout;
        this.couponLayout = couponLayout;
        this.guaranteeLayout = guaranteeLayout;
        this.specLayout = specLayout;
        this.commentLayout = commentLayout;
        this.shopLayout = shopLayout;
        this.brandLayout = brandLayout;
        this.promotionLayout = promotionLayout;
        this.detailLayout = detailLayout;
        this.imageRecycler = imageRecycler;
        this.buyRow = buyRow;
        this.cartRow = cartRow;
        this.favoriteRow = favoriteRow;
        this.shareRow = shareRow;
        this.addressRow = addressRow;
        this.sizeRow = sizeRow;
        this.colorRow = colorRow;
        this.couponRow = couponRow;
        this.sellerRow = sellerRow;
        this.reviewRow = reviewRow;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.timerRow = timerRow;
        this.stockRow = stockRow;
        this.deliveryRow = deliveryRow;
        this.returnRow = returnRow;
        this.tagRecycler = tagRecycler;
        this.attributeRecycler = attributeRecycler;
        this.countdownView = countdownView;
        this.bottomLayout = bottomLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.footerRow = footerRow;
        this.soldText = soldText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.reviewRateText = reviewRateText;
        this.relatedRecycler = relatedRecycler;
        this.reviewRecycler = reviewRecycler;
        this.scrollIndicator = scrollIndicator;
        this.brandText = brandText;
        this.modelText = modelText;
        this.materialText = materialText;
        this.originText = originText;
        this.weightText = weightText;
        this.sizeText = sizeText;
        this.playIcon = playIcon;
        this.discountText = discountText;
        this.couponText = couponText;
        this.promoText = promoText;
        this.stockText = stockText;
        this.soldCountText = soldCountText;
        this.deliveryText = deliveryText;
        this.returnText = returnText;
        this.warrantyText = warrantyText;
        this.serviceText = serviceText;
        this.commentCountText = commentCountText;
        this.goodPercentText = goodPercentText;
        this.praiseText = praiseText;
        this.shopScoreText = shopScoreText;
        this.shopFollowText = shopFollowText;
        this.addCartText = addCartText;
        this.buyNowText = buyNowText;
        this.favText = favText;
        this.shareText = shareText;
        this.contactText = contactText;
        this.chatText = chatText;
        this.tagText = tagText;
        this.ruleText = ruleText;
        this.noteText = noteText;
        this.tipText = tipText;
        this.hintText = hintText;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.dividerView = dividerView;
        this.expandText = expandText;
        this.expandLayout = expandLayout;
        this.moreText = moreText;
        this.arrowImage = arrowImage;
        this.pageIndicator = pageIndicator;
        this.sectionLayoutA = sectionLayoutA;
        this.sectionLayoutB = sectionLayoutB;
        this.sectionLayoutC = sectionLayoutC;
        this.sectionTitleText = sectionTitleText;
        this.sectionSubText = sectionSubText;
        this.sectionNoteText = sectionNoteText;
        this.headerView = headerView;
        this.headerRow = headerRow;
        this.overlayFrame = overlayFrame;
        this.overlayTitleText = overlayTitleText;
        this.overlaySubText = overlaySubText;
    }

}
