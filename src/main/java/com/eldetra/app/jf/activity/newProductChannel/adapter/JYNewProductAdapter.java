/*
 * Binds one product card per NewProductGoodsDetail into a single item layout. The tagType fixed at
 * construction picks the tag image for every card. Each bind sizes the card and its image area
 * from the screen width and gives alternate positions mirrored margins so two columns sit apart.
 * It then loads the goods image and shop logo and routes taps on the shop row to the adapter's
 * child-click listener.
 */
package com.eldetra.app.jf.activity.newProductChannel.adapter;

import format.StringFormatter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.NewProductGoodsModel;
import com.eldetra.app.jf.widgets.RoundFrameLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Desc:新品频道 3日新品/7日人气 Adapter
 */
public class JYNewProductAdapter extends BaseQuickAdapter<NewProductGoodsModel.NewProductGoodsDetail, BaseViewHolder> {

    /**
     * Value 0 selects the new-product tag and 1 the popularity tag; any other value sets no image,
     * so the view keeps the layout's default or whatever a recycled holder last showed.
     */
    public final int tagType;

    public JYNewProductAdapter(int tag_type) {
        super(R.layout.adpter_new_three_days_product_item);
        this.tagType = tag_type;
    }

    @Override
    public final void convert(BaseViewHolder helper, NewProductGoodsModel.NewProductGoodsDetail goodsData) {
        ImageView ivNewTag = helper.getView(R.id.adapter_new_three_days_product_iv_new);
        if (tagType == 0) {
            ivNewTag.setImageResource(R.drawable.ic_three_days_new_product_new);
        } else if (tagType == 1) {
            ivNewTag.setImageResource(R.drawable.tag_seven_hot_pproduct);
        }
        ImageView ivCloud = helper.getView(R.id.adapter_new_three_days_product_iv_cloud);
        // Only the exact string "1" shows the icon; null, empty or any other value sets GONE, so
        // the icon takes no space.
        if (!TextUtils.isEmpty(goodsData.getIs_zhifa()) && TextUtils.equals("1", goodsData.getIs_zhifa())) {
            ivCloud.setVisibility(View.VISIBLE);
        } else {
            ivCloud.setVisibility(View.GONE);
        }
        // Usable width is the screen width less 24dp of outer padding, split for two columns with
        // 10f passed as the gap argument.
        int itemWidth = StringFormatter.splitWidth(10f, (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)), 2);
        int smallMargin = SizeUtils.dp2px(5f);
        int largeMargin = SizeUtils.dp2px(12f);
        RoundFrameLayout rflRoot = helper.getView(R.id.adapter_new_three_days_product_rfl_root);
        ViewGroup.MarginLayoutParams rootParams = ((ViewGroup.MarginLayoutParams) rflRoot.getLayoutParams());
        if (rootParams != null) {
            //设置商品item的宽度
            rootParams.width = StringFormatter.splitWidth(34f, ScreenUtils.getScreenWidth(), 2);
            // Parity comes from the adapter position, which counts header views, so headers shift
            // which cards get which side. An even position gets 5dp start and 12dp end, an odd one
            // the mirror.
            if (helper.getAdapterPosition() % 2 == 0) {
                rootParams.setMarginStart(smallMargin);
                rootParams.setMarginEnd(largeMargin);
            } else {
                rootParams.setMarginStart(largeMargin);
                rootParams.setMarginEnd(smallMargin);
            }
            rflRoot.setLayoutParams(rootParams);
        }
        RelativeLayout topLayout = helper.getView(R.id.adapter_new_three_days_product_fl_product_container);
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // Multiplying and dividing by 171 cancels out, so the height equals itemWidth and the
        // image area is square; an itemWidth of 489 gives 489.
        topLayoutParams.height = itemWidth * 171 / 171;
        topLayout.setLayoutParams(topLayoutParams);

        ImageView ivShopIcon = helper.getView(R.id.adapter_new_three_days_product_civ_shop_icon);
        ImageView ivImage = helper.getView(R.id.adapter_new_three_days_product_iv_image);
        // A null URL shows the fallback image and a failed load shows the error image. The image
        // is center-cropped, then only the top-left and top-right corners are rounded by 2dp.
        Glide.with(ivImage.getContext())
                .load(goodsData.getGoods_image())
                .fallback(R.mipmap.image_load)
                .error(R.mipmap.image_load)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CenterCrop(), new GranularRoundedCorners(SizeUtils.dp2px(2f), SizeUtils.dp2px(2f), 0, 0))
                .into(ivImage);
        helper.setText(R.id.adapter_new_three_days_product_tv_name, goodsData.getGoods_name());
        helper.setText(R.id.adapter_new_three_days_product_tv_goods_price, goodsData.getGoods_price());
        ImageLoader.load(goodsData.getStore_logo(), ivShopIcon);
        helper.setText(R.id.adapter_new_three_days_product_tv_shop_name, goodsData.getStore_name());
        // A tap on the shop-info row reaches the child-click listener rather than the item-click
        // listener.
        helper.addOnClickListener(R.id.adapter_new_three_days_product_ll_shop_info);
    }
}
