/*
 * Binds a list with five item types, where each type number picks a layout in the constructor and
 * the same number picks a branch in convert. For every type except the title, convert sizes the
 * rounded container from the screen width and sets its margins from the item's list position and
 * its gravity value. It then writes the params back and loads the floor image into the inner
 * ImageView. The title type only loads its cover image. Four container ids are then registered for
 * child clicks, so taps on them reach the adapter's child-click listener.
 */
package com.eldetra.app.jf.fragment.videoSelection.adapter;

import format.StringFormatter;

import app.util.OrderFormatter;

import image.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.VideoSelectionMultiBean;
import com.eldetra.app.jf.widgets.RoundFrameLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util3.DeviceUtils;

public class JYVideoSelectionAdapter extends BaseMultiItemQuickAdapter<VideoSelectionMultiBean, BaseViewHolder> {

    /**
     * Each number registered here pairs a layout with a case label in convert, so a new type needs
     * both a registration here and a branch there.
     */
    public JYVideoSelectionAdapter() {
        super(null);
        addItemType(17, R.layout.adapter_multi_video_selection_title);
        addItemType(16, R.layout.item_multi_video_selection_adapter_broad_banner);
        addItemType(18, R.layout.item_multi_video_selection_adapter_entity_shop_goods);
        addItemType(34, R.layout.item_multi_video_selection_hot_store);
        addItemType(50, R.layout.item_multi_video_selection_storage);
    }

    @Override
    public final void convert(BaseViewHolder helper, VideoSelectionMultiBean item) {
        // A type outside the five handled here gets no binding at all, but the click registration
        // after the switch still runs.
        switch (item.getItemType()) {
            case 17:
                ImageView title = helper.getView(R.id.adapter_multi_video_selection_title_img_cover);
                ImageLoader.loadWithFallback(mContext, item.getTitleImageUrl(), title, item.getDefaultImageRes());
                break;
            case 16:

                RoundFrameLayout rflContainer = helper.getView(R.id.item_multi_video_selection_broad_rfl_container);
                ImageView imgContent = helper.getView(R.id.item_multi_video_selection_broad_iv_content);
                // The banner height keeps a 351:120 ratio to the width left after SizeUtils.dp2px(24.0F).
                // With a 1080 px screen and 72 from SizeUtils.dp2px, (1080 - 72) * 120 / 351 = 344 after
                // integer division.
                int cHeight = (OrderFormatter.getScreenWidth(mContext) - SizeUtils.dp2px(24.0F)) * 120 / 351;
                // Sizing is applied only when the container's params support margins; otherwise
                // the container keeps the size from its layout file and only the image is loaded.
                if (rflContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rflContainer.getLayoutParams();
                    params.height = cHeight;
                    //将第一个 离NavBar 的距离调整为 0
                    if (item.getCurrentPosition() > 0) {
                        // Every banner after position 0 gets an 8 dp gap above it.
                        params.topMargin = DeviceUtils.dpToPx(8, rflContainer.getContext());
                    } else {
                        params.topMargin = DeviceUtils.dpToPx(0, rflContainer.getContext());
                    }
                    // Writing the params back with setLayoutParams makes the view lay itself out
                    // again with the new size and margins; changing the fields alone would not
                    // request a new layout.
                    rflContainer.setLayoutParams(params);
                }

                ImageLoader.loadWithFallback(mContext, item.getFloorModel().getImg(), imgContent, item.getDefaultImageRes());
                break;
            case 18:

                RoundFrameLayout rflShopGoodsContainer = helper.getView(R.id.item_multi_video_selection_shop_goods_rfl_container);
                ImageView ivShopGoods = helper.getView(R.id.item_video_selection_shop_goods_image);
                // The goods grid has two columns: 34 dp of spacing is removed, the rest is halved,
                // then scaled by 194/171. With a 1080 px screen and 102 px for 34 dp, (1080 - 102)
                // / 2 = 489, and 489 * 194 / 171 = 554 after integer division.
                int cShopGoodsHeight = (OrderFormatter.getScreenWidth(mContext) - SizeUtils.dp2px(34.0F)) / 2 * 194 / 171;

                if (rflShopGoodsContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rflShopGoodsContainer.getLayoutParams();
                    // The width comes from StringFormatter.splitWidth with the same 34 dp and two
                    // columns, while the height above is computed on its own from the screen
                    // width.
                    params.width = StringFormatter.splitWidth(34.0F, OrderFormatter.getScreenWidth(mContext), 2);
                    params.height = cShopGoodsHeight;
                    //将第一排 离NavBar 的距离调整为 0
                    if (item.getCurrentPosition() > 1) {
                        params.topMargin = DeviceUtils.dpToPx(9, rflShopGoodsContainer.getContext());
                    } else {
                        params.topMargin = DeviceUtils.dpToPx(0, rflShopGoodsContainer.getContext());
                    }
                    // Gravity 1 puts 12 dp at the start and 5 dp at the end, and every other
                    // gravity mirrors this. Two cells side by side then sit 10 dp apart, with 12
                    // dp at each screen edge, and the four margins add up to the 34 dp removed
                    // from the width.
                    if (item.getItemGravity() == 1) {
                        params.setMarginStart(DeviceUtils.dpToPx(12, mContext));
                        params.setMarginEnd(DeviceUtils.dpToPx(5, mContext));
                    } else {
                        params.setMarginStart(DeviceUtils.dpToPx(5, mContext));
                        params.setMarginEnd(DeviceUtils.dpToPx(12, mContext));
                    }
                    rflShopGoodsContainer.setLayoutParams(params);
                }

                ImageLoader.loadWithFallback(mContext, item.getFloorModel().getImg(), ivShopGoods, item.getDefaultImageRes());

                break;
            case 34:

                RoundFrameLayout rflHotContainer = helper.getView(R.id.video_selection_rfl_container);
                ImageView ivHotGoods = helper.getView(R.id.video_selection_iv_goods);

                if (rflHotContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rflHotContainer.getLayoutParams();
                    // The grid has three columns with 30 dp removed, and each row's margins below
                    // also add up to 30 dp: 10 + 0, 5 + 5 and 0 + 10.
                    params.width = StringFormatter.splitWidth(30.0F, OrderFormatter.getScreenWidth(mContext), 3);
                    // The height keeps a 112:146 aspect; a width of 330 px gives 330 * 146 / 112 =
                    // 430 after integer division.
                    params.height = params.width * 146 / 112;

                    //特殊处理布局 第一排 上边 无距离
                    if (item.getCurrentPosition() >= 3) {
                        params.topMargin = SizeUtils.dp2px(8.0F);
                    } else {
                        params.topMargin = 0;
                    }
                    // 1 靠左，2 居中，其余靠右
                    if (item.getItemGravity() == 1) {
                        params.setMarginStart(SizeUtils.dp2px(10.0F));
                        params.setMarginEnd(0);
                    } else if (item.getItemGravity() == 2) {
                        params.setMarginStart(SizeUtils.dp2px(5.0F));
                        params.setMarginEnd(SizeUtils.dp2px(5.0F));
                    } else {
                        params.setMarginStart(0);
                        params.setMarginEnd(SizeUtils.dp2px(10.0F));
                    }
                    rflHotContainer.setLayoutParams(params);

                }
                ImageLoader.loadWithFallback(mContext, item.getFloorModel().getImg(), ivHotGoods, item.getDefaultImageRes());
                break;
            case 50:

                RoundFrameLayout container = helper.getView(R.id.video_selection_storage_container);
                ImageView ivContent = helper.getView(R.id.video_selection_storage_iv_content);

                if (container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                    int width = SharedHelpers.screenWidthPart(83, 375);
                    params.width = width;
                    // The height keeps an 83:69 aspect; a width of 249 px gives 249 * 69 / 83 =
                    // 207.
                    params.height = width * 69 / 83;
                    // Unlike the other types, every storage item gets the same 6 dp top gap
                    // whatever its position.
                    params.topMargin = SizeUtils.dp2px(6.0F);
                    // Gravity 1 gets 12 on both sides. Gravities 2 and 3 are a mirrored pair with
                    // 6 outside and 3 inside. Any other value gets 12 on the right and none on the left.
                    if (item.getItemGravity() == 1) {
                        params.leftMargin = SizeUtils.dp2px(12.0F);
                        params.rightMargin = SizeUtils.dp2px(12.0F);
                    } else if (item.getItemGravity() == 2) {
                        params.leftMargin = SizeUtils.dp2px(6.0F);
                        params.rightMargin = SizeUtils.dp2px(3.0F);
                    } else if (item.getItemGravity() == 3) {
                        params.leftMargin = SizeUtils.dp2px(3.0F);
                        params.rightMargin = SizeUtils.dp2px(6.0F);
                    } else {
                        params.leftMargin = 0;
                        params.rightMargin = SizeUtils.dp2px(12.0F);
                    }
                    container.setLayoutParams(params);
                }
                ImageLoader.loadWithFallback(mContext, item.getFloorModel().getImg(), ivContent, item.getDefaultImageRes());
                break;
        }
        //处理条目点击事件
        helper.addOnClickListener(R.id.item_multi_video_selection_broad_rfl_container
                , R.id.item_multi_video_selection_shop_goods_rfl_container
                , R.id.video_selection_rfl_container, R.id.video_selection_storage_container);
    }
}
