/*
 * Shows the chosen gift wrapping as a multi-type list. Type 1 is a section title, while types 2
 * and 3 use the same cash-item layout and bind the same way from a NewPackPointModel. Goods rows
 * register plus and minus taps as child clicks, so changing the quantity happens in whatever
 * handles the adapter's child-click callback. Every bind sets each field on both branches, so
 * recycled holders never show stale values.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder;

import androidx.core.content.ContextCompat;

import app.util.CommonUtils;

import image.ImageLoader;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.newConfirmOrder.NewGiftWrappingMultiItem;
import com.eldetra.app.jf.model.newConfirmOrder.NewPackPointModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 显示填写的礼品包装
 */
public class JYNewGiftWrappingCashAdapter extends BaseMultiItemQuickAdapter<NewGiftWrappingMultiItem, BaseViewHolder> {
    public JYNewGiftWrappingCashAdapter() {
        // The adapter starts with no data; item types added below must match the values returned
        // by getItemType.
        super(null);
        addItemType(1, R.layout.gift_wrapping_selected_adapter_title_item);
        // Types 3 and 2 share one layout and fall into the same case in convert, so they differ
        // only in their type value.
        addItemType(3, R.layout.gift_wrapping_selected_adapter_cash_item);
        addItemType(2, R.layout.gift_wrapping_selected_adapter_cash_item);
    }

    @Override
    public final void convert(BaseViewHolder helper, NewGiftWrappingMultiItem item) {
        switch (item.getItemType()) {
            case 1:
                //设置标题
                if (!TextUtils.isEmpty(item.getTypeName())) {
                    helper.setText(R.id.gift_wrapping_selected_adapter_tv_title, item.getTypeName());
                    // Only a title exactly equal to "包装" shows the packaging hint; any other
                    // title, or an empty one, hides it.
                    if (TextUtils.equals("包装", item.getTypeName())) {
                        helper.setGone(R.id.gift_wrapping_selected_adapter_tv_title_package_hint, true);//包装提示信息
                    } else {
                        helper.setGone(R.id.gift_wrapping_selected_adapter_tv_title_package_hint, false);//包装提示信息
                    }
                } else {
                    helper.setText(R.id.gift_wrapping_selected_adapter_tv_title, "");
                    helper.setGone(R.id.gift_wrapping_selected_adapter_tv_title_package_hint, false);//包装提示信息
                }
                break;
            case 2:
            case 3:
                //设置商品信息
                NewPackPointModel packPointModel = item.getModel();
                //添加点击事件
                helper.addOnClickListener(R.id.gift_wrapping_selected_adapter_iv_plus_sign);//点击，使其增加数量
                // Both listeners are registered even when the model is null, though the counter
                // views are hidden in that case.
                helper.addOnClickListener(R.id.gift_wrapping_selected_adapter_iv_minus_sign);//点击，使其减少数量
                // With no model, the image, name, counter and price are all hidden, leaving an
                // empty cash row.
                if (packPointModel == null) {
                    helper
                            .setGone(R.id.gift_wrapping_selected_adapter_iv_img, false)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_name, false)
                            .setGone(R.id.gift_wrapping_selected_adapter_ll_number_container, false)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_price, false);//隐藏价格

                } else {
                    helper
                            .setGone(R.id.gift_wrapping_selected_adapter_iv_img, true)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_name, true)
                            .setGone(R.id.gift_wrapping_selected_adapter_ll_number_container, true)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_price, true);//显示价格

                    //加载图片
                    ImageView imgV = helper.getView(R.id.gift_wrapping_selected_adapter_iv_img);
                    if (!TextUtils.isEmpty(packPointModel.getGoodsImage())) {
                        imgV.getContext();
                        ImageLoader.load(packPointModel.getGoodsImage(), imgV);
                    } else {
                        // An empty image URL shows the local placeholder instead of loading.
                        imgV.setImageResource(R.mipmap.image_load);
                    }

                    //设置名称
                    if (!TextUtils.isEmpty(packPointModel.getGoodsName())) {
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_name, packPointModel.getGoodsName());
                    } else {
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_name, "");
                    }

                    //设置数量
                    if (!TextUtils.isEmpty(packPointModel.getGoodsNum()) && CommonUtils.isNumeric(packPointModel.getGoodsNum()) && Long.parseLong(packPointModel.getGoodsNum()) > 0) {
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_number,packPointModel.getGoodsNum());
                        helper.setTextColor(R.id.gift_wrapping_selected_adapter_tv_number, ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange));
                    } else {
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_number,"0");
                        helper.setTextColor(R.id.gift_wrapping_selected_adapter_tv_number, ContextCompat.getColor(mContext, R.color.color_333333));
                    }

                    //设置价格  设置商城，显示相对应的价格
                    if (!TextUtils.isEmpty(packPointModel.getGoodsStorePrice())) {
                        // An empty store price clears the text rather than showing a bare "¥".
                        SharedHelpers.setLabelledText("¥", packPointModel.getGoodsStorePrice(), helper, R.id.gift_wrapping_selected_adapter_tv_price);
                    } else {
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_price, "");
                    }
                }
                break;
        }
    }
}
