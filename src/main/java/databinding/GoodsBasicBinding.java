/*
 * Groups the views of the goods detail basic section so they can be passed around as one object.
 * It has no inflate, bind or getRoot and does not implement ViewBinding; whoever builds it must
 * already have found every view and passes all thirty through the single constructor. Every field
 * is final, so the set of views is fixed for the object's life.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.eldetra.app.jf.widgets.countdownview.CountdownView;

/**
 * The views of the goods detail basic part (res/layout/goods_detail_basic.xml), in the order the view passes them.
 */
public final class GoodsBasicBinding {
    /**
     * First of thirty positional constructor parameters; the fields are declared in the same order
     * as the parameters.
     */
    @NonNull
    public final LinearLayout aiGroup;

    @NonNull
    public final ImageView aiImage;

    /**
     * Typed only as View, so a caller needs a cast to use any subclass behaviour.
     */
    @NonNull
    public final View btnFollow;

    @NonNull
    public final TextView goodsDetailFragmentBtnContactShop;

    @NonNull
    public final FrameLayout goodsDetailFragmentRlDataInfo;

    @NonNull
    public final TextView goodsDetailFragmentRlDownloadPic;

    @NonNull
    public final TextView goodsDetailFragmentRlUploadTb;

    /**
     * The one field of the project's own CountdownView type; the other seckill fields around it
     * are plain containers and text views.
     */
    @NonNull
    public final CountdownView goodsDetailFragmentSeckillCountDown;

    @NonNull
    public final LinearLayout goodsDetailFragmentSeckillLlContainer;

    @NonNull
    public final LinearLayout goodsDetailFragmentSeckillLlCountDownContainer;

    @NonNull
    public final RelativeLayout goodsDetailFragmentSeckillRlPriceContainer;

    @NonNull
    public final TextView goodsDetailFragmentSeckillTvMarketPrice;

    @NonNull
    public final TextView goodsDetailFragmentSeckillTvSeckillPrice;

    @NonNull
    public final TextView goodsDetailFragmentSeckillTvState;

    @NonNull
    public final TextView goodsDetailFragmentSeckillTvTimeContent;

    @NonNull
    public final ImageView goodsDetailFragmentTvIvQuickSend;

    @NonNull
    public final TextView goodsDetailFragmentTvLimitNum;

    @NonNull
    public final TextView goodsDetailFragmentTvPreferentialInfo;

    @NonNull
    public final TextView goodsDetailFragmentTvPrice;

    @NonNull
    public final TextView goodsDetailFragmentTvSaleNum;

    @NonNull
    public final TextView goodsDetailFragmentTvSaleTime;

    @NonNull
    public final TextView goodsDetailFragmentTvTitle;

    @NonNull
    public final TextView goodsDetailFragmentTvViewNum;

    /**
     * Declared as FrameLayout, so only container methods are available on it without a cast or a
     * child lookup.
     */
    @NonNull
    public final FrameLayout groupBuyingAdapterIvImg;

    @NonNull
    public final ImageView imgBottom;

    @NonNull
    public final FrameLayout priceTop;

    /**
     * Declared as CardView, a container, rather than as an image view.
     */
    @NonNull
    public final CardView pullToRefreshImage;

    @NonNull
    public final LinearLayout rankGroup;

    @NonNull
    public final TextView spuText;

    @NonNull
    public final TextView text10;

    /**
     * Takes thirty arguments by position, and many of them share the TextView type, so swapping
     * two such arguments still compiles and silently binds the wrong view, for example passing the
     * title view where the price view belongs. Keep the argument order matching the field order
     * when a view is added or removed.
     */
    public GoodsBasicBinding(@NonNull LinearLayout aiGroup,
            @NonNull ImageView aiImage,
            @NonNull View btnFollow,
            @NonNull TextView goodsDetailFragmentBtnContactShop,
            @NonNull FrameLayout goodsDetailFragmentRlDataInfo,
            @NonNull TextView goodsDetailFragmentRlDownloadPic,
            @NonNull TextView goodsDetailFragmentRlUploadTb,
            @NonNull CountdownView goodsDetailFragmentSeckillCountDown,
            @NonNull LinearLayout goodsDetailFragmentSeckillLlContainer,
            @NonNull LinearLayout goodsDetailFragmentSeckillLlCountDownContainer,
            @NonNull RelativeLayout goodsDetailFragmentSeckillRlPriceContainer,
            @NonNull TextView goodsDetailFragmentSeckillTvMarketPrice,
            @NonNull TextView goodsDetailFragmentSeckillTvSeckillPrice,
            @NonNull TextView goodsDetailFragmentSeckillTvState,
            @NonNull TextView goodsDetailFragmentSeckillTvTimeContent,
            @NonNull ImageView goodsDetailFragmentTvIvQuickSend,
            @NonNull TextView goodsDetailFragmentTvLimitNum,
            @NonNull TextView goodsDetailFragmentTvPreferentialInfo,
            @NonNull TextView goodsDetailFragmentTvPrice,
            @NonNull TextView goodsDetailFragmentTvSaleNum,
            @NonNull TextView goodsDetailFragmentTvSaleTime,
            @NonNull TextView goodsDetailFragmentTvTitle,
            @NonNull TextView goodsDetailFragmentTvViewNum,
            @NonNull FrameLayout groupBuyingAdapterIvImg,
            @NonNull ImageView imgBottom,
            @NonNull FrameLayout priceTop,
            @NonNull CardView pullToRefreshImage,
            @NonNull LinearLayout rankGroup,
            @NonNull TextView spuText,
            @NonNull TextView text10) {
        // Stores each argument as passed, with no null check; @NonNull only guides lint, so a null
        // from the caller is kept and fails later at first use.
        this.aiGroup = aiGroup;
        this.aiImage = aiImage;
        this.btnFollow = btnFollow;
        this.goodsDetailFragmentBtnContactShop = goodsDetailFragmentBtnContactShop;
        this.goodsDetailFragmentRlDataInfo = goodsDetailFragmentRlDataInfo;
        this.goodsDetailFragmentRlDownloadPic = goodsDetailFragmentRlDownloadPic;
        this.goodsDetailFragmentRlUploadTb = goodsDetailFragmentRlUploadTb;
        this.goodsDetailFragmentSeckillCountDown = goodsDetailFragmentSeckillCountDown;
        this.goodsDetailFragmentSeckillLlContainer = goodsDetailFragmentSeckillLlContainer;
        this.goodsDetailFragmentSeckillLlCountDownContainer = goodsDetailFragmentSeckillLlCountDownContainer;
        this.goodsDetailFragmentSeckillRlPriceContainer = goodsDetailFragmentSeckillRlPriceContainer;
        this.goodsDetailFragmentSeckillTvMarketPrice = goodsDetailFragmentSeckillTvMarketPrice;
        this.goodsDetailFragmentSeckillTvSeckillPrice = goodsDetailFragmentSeckillTvSeckillPrice;
        this.goodsDetailFragmentSeckillTvState = goodsDetailFragmentSeckillTvState;
        this.goodsDetailFragmentSeckillTvTimeContent = goodsDetailFragmentSeckillTvTimeContent;
        this.goodsDetailFragmentTvIvQuickSend = goodsDetailFragmentTvIvQuickSend;
        this.goodsDetailFragmentTvLimitNum = goodsDetailFragmentTvLimitNum;
        this.goodsDetailFragmentTvPreferentialInfo = goodsDetailFragmentTvPreferentialInfo;
        this.goodsDetailFragmentTvPrice = goodsDetailFragmentTvPrice;
        this.goodsDetailFragmentTvSaleNum = goodsDetailFragmentTvSaleNum;
        this.goodsDetailFragmentTvSaleTime = goodsDetailFragmentTvSaleTime;
        this.goodsDetailFragmentTvTitle = goodsDetailFragmentTvTitle;
        this.goodsDetailFragmentTvViewNum = goodsDetailFragmentTvViewNum;
        this.groupBuyingAdapterIvImg = groupBuyingAdapterIvImg;
        this.imgBottom = imgBottom;
        this.priceTop = priceTop;
        this.pullToRefreshImage = pullToRefreshImage;
        this.rankGroup = rankGroup;
        this.spuText = spuText;
        // Last assignment; each final field is written exactly once in this constructor, as the
        // final modifiers require.
        this.text10 = text10;
    }
}
