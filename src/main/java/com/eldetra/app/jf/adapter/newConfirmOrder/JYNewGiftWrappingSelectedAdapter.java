/*
 * Binds the list of chosen wrapping items in one layout, filling each row's image, name, quantity
 * and price from a single NewPackPointModel.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder;

import app.util.CommonUtils;

import image.ImageLoader;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.newConfirmOrder.NewPackPointModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JYNewGiftWrappingSelectedAdapter extends BaseQuickAdapter<NewPackPointModel, BaseViewHolder> {
    public JYNewGiftWrappingSelectedAdapter() {
        super(R.layout.gift_wrapping_selected_adapter_selected_item);

    }

    @Override
    public final void convert(BaseViewHolder helper, NewPackPointModel item) {
        ImageView img = helper.getView(R.id.gift_wrapping_selected_adapter_iv_img);
        // An empty image URL shows the image_load placeholder, so a recycled row doesn't keep an
        // old picture.
        if (!TextUtils.isEmpty(item.getGoodsImage())) {
            ImageLoader.load(item.getGoodsImage(), img);
        } else {
            img.setImageResource(R.mipmap.image_load);
        }

        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.gift_wrapping_selected_adapter_tv_name, item.getGoodsName());
        } else {
            helper.setText(R.id.gift_wrapping_selected_adapter_tv_name, "");
        }
        // The conditions short-circuit, so Long.parseLong runs only after the text is non-empty
        // and CommonUtils.isNumeric accepts it; "3" is labelled with "x" via
        // SharedHelpers.setLabelledText, while "", "0" or "abc" show "x1".
        if (!TextUtils.isEmpty(item.getGoodsNum())
                && CommonUtils.isNumeric(item.getGoodsNum())
                && Long.parseLong(item.getGoodsNum()) > 0) {
            SharedHelpers.setLabelledText("x", item.getGoodsNum(), helper, R.id.gift_wrapping_selected_adapter_tv_number);
        } else {
            helper.setText(R.id.gift_wrapping_selected_adapter_tv_number, "x1");
        }

        // Only types 1 and 2 write the price. Type 1 goes through SharedHelpers.setLabelledText with "¥", and type 2 gets
        // "积分" appended, e.g. "50" becomes "50积分".
        if (!TextUtils.isEmpty(item.getGoodsStorePrice())) {
            if (item.type == 1) {
                SharedHelpers.setLabelledText("¥", item.getGoodsStorePrice(), helper, R.id.gift_wrapping_selected_adapter_tv_price);
            } else if (item.type == 2) {
                helper.setText(R.id.gift_wrapping_selected_adapter_tv_price,
                        item.getGoodsStorePrice() + "积分");
            }
        } else {
            // An empty price clears the view whatever the item type.
            helper.setText(R.id.gift_wrapping_selected_adapter_tv_price, "");
        }
    }
}
