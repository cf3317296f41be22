/*
 * Binds each PicSelectBean to one thumbnail cell. The cell shows its picture and a background
 * chosen by the item's selected flag, and shows ivColor only on the cell at layout position 0, the
 * main-image thumbnail in GoodsDetailHeaderView's strip.
 */
package com.eldetra.app.jf.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.PicSelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

import image.ImageLoader;

import java.util.List;

public class GoodsHeaderViewRecyclerViewAdapter extends BaseQuickAdapter<PicSelectBean, BaseViewHolder> {


    public GoodsHeaderViewRecyclerViewAdapter() {
        super(R.layout.item_goods_detail_pic);
    }

    @Override
    public final void convert(BaseViewHolder helper, PicSelectBean item) {
        //数据绑定
        ImageView imageView = helper.getView(R.id.goods_detail_iv_pic);
        ImageView ivColor = helper.getView(R.id.goods_detail_iv_color);
        // An empty URL cancels any load still pending on the recycled ImageView and clears it.
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            ImageLoader.load(item.getPicUrl(), imageView);
        } else {
            Glide.with(imageView).clear(imageView);
        }
        // Selected items get goods_spec_orange and others bg_radius_3_solid_f5f5f5;
        // convertPayloads makes the same choice.
        helper.getView(R.id.goods_detail_pic_root).setBackgroundResource(item.isSelect() ? R.drawable.goods_spec_orange : R.drawable.bg_radius_3_solid_f5f5f5);
        if (helper.getLayoutPosition() == 0) {
            ivColor.setVisibility(View.VISIBLE);
        } else {
            ivColor.setVisibility(View.GONE);
        }
    }

    @Override
    public final void convertPayloads(BaseViewHolder helper, PicSelectBean item, List<Object> payloads) {
        // A Boolean payload resets only the background from its value and leaves the image
        // untouched, so no reload happens; payloads of any other type are skipped.
        if (payloads.size() > 0) {
            for (Object payload : payloads) {
                if (payload instanceof Boolean) {
                    boolean flag = (boolean) payload;
                    helper.getView(R.id.goods_detail_pic_root).setBackgroundResource(flag ? R.drawable.goods_spec_orange : R.drawable.bg_radius_3_solid_f5f5f5);
                }
            }
        } else {
            //完整绑定
            super.convertPayloads(helper, item, payloads);
        }
    }
}
