/*
 * Binds a mixed list of title rows and points-item rows for gift-wrapping selection. Each item's
 * getItemType picks both the layout registered in the constructor and the branch taken in convert.
 * Type 1 rows show a heading, plus a hint only for the heading "包装". Types 2 and 3 share one
 * layout and one branch: a present model fills the check box, image, name, quantity and points
 * price, while a null model hides all five views. Other item types fall through the switch and
 * leave the recycled row untouched.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder;

import androidx.core.content.ContextCompat;

import image.ImageLoader;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.newConfirmOrder.NewGiftWrappingMultiItem;
import com.eldetra.app.jf.model.newConfirmOrder.NewPackPointModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JYNewGiftWrappingPointsAdapter extends BaseMultiItemQuickAdapter<NewGiftWrappingMultiItem, BaseViewHolder> {

    public JYNewGiftWrappingPointsAdapter() {
        super(null);

        // Each item's getItemType must return one of these keys for a layout to exist; 2 and 3 map
        // to the same points layout and are bound identically.
        addItemType(1, R.layout.gift_wrapping_selected_adapter_title_item);
        addItemType(3, R.layout.gift_wrapping_selected_adapter_points_item);
        addItemType(2, R.layout.gift_wrapping_selected_adapter_points_item);
    }

    @Override
    public final void convert(BaseViewHolder helper, NewGiftWrappingMultiItem item) {
        switch (item.getItemType()) {
            case 1:
                if (!TextUtils.isEmpty(item.getTypeName())) {
                    helper.setText(R.id.gift_wrapping_selected_adapter_tv_title, item.getTypeName());
                    if (TextUtils.equals("包装", item.getTypeName())) {
                        // BaseViewHolder.setGone shows the view for true and sets it GONE for
                        // false, so the hint appears only for the exact title "包装";
                        // TextUtils.equals also copes with null.
                        helper.setGone(R.id.gift_wrapping_selected_adapter_tv_title_package_hint, true);
                    } else {
                        helper.setGone(R.id.gift_wrapping_selected_adapter_tv_title_package_hint, false);
                    }
                } else {
                    // Rows are recycled, so an empty title must clear the text and hide the hint,
                    // or the previous row's heading would remain.
                    helper.setText(R.id.gift_wrapping_selected_adapter_tv_title, "");
                    helper.setGone(R.id.gift_wrapping_selected_adapter_tv_title_package_hint, false);
                }
                break;

            case 2:
            case 3:
                NewPackPointModel model = item.getModel();
                if (model != null) {
                    // Makes all five views visible again, because a holder reused from a
                    // null-model row would still have them GONE.
                    helper.setGone(R.id.gift_wrapping_selected_adapter_iv_checkBox_status, true)
                            .setGone(R.id.gift_wrapping_selected_adapter_iv_img, true)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_name, true)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_number, true)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_price, true);

                    ImageView checkBoxStatus = helper.getView(R.id.gift_wrapping_selected_adapter_iv_checkBox_status);
                    // isScore decides whether the row can be picked: only then is the check box
                    // enabled and its selected state taken from isCheck.
                    if (model.isScore()) {
                        checkBoxStatus.setEnabled(true);
                        checkBoxStatus.setSelected(model.isCheck());
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_number, "X" + "1")
                                .setTextColor(R.id.gift_wrapping_selected_adapter_tv_number,
                                        ContextCompat.getColor(mContext, R.color.color_333333));
                        helper.setTextColor(R.id.gift_wrapping_selected_adapter_tv_price,
                                ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange));
                    } else {
                        // Disabled and forced unselected so a recycled row can't keep a checked
                        // look; the quantity slot shows "积分不足" in red and the price turns dark.
                        checkBoxStatus.setEnabled(false);
                        checkBoxStatus.setSelected(false);
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_number, "积分不足")
                                .setTextColor(R.id.gift_wrapping_selected_adapter_tv_number, Color.parseColor("#D0021B"));
                        helper.setTextColor(R.id.gift_wrapping_selected_adapter_tv_price,
                                ContextCompat.getColor(mContext, R.color.color_333333));
                    }

                    ImageView img = helper.getView(R.id.gift_wrapping_selected_adapter_iv_img);
                    // An empty image URL falls back to the image_load placeholder instead of the
                    // previous row's picture.
                    if (!TextUtils.isEmpty(model.getGoodsImage())) {
                        ImageLoader.load(model.getGoodsImage(), img);
                    } else {
                        img.setImageResource(R.mipmap.image_load);
                    }

                    if (!TextUtils.isEmpty(model.getGoodsName())) {
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_name, model.getGoodsName());
                    } else {
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_name, "");
                    }

                    // The price gets the suffix "积分", e.g. "200" becomes "200积分".
                    if (!TextUtils.isEmpty(model.getGoodsStorePrice())) {
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_price,
                                model.getGoodsStorePrice() + "积分");
                    } else {
                        helper.setText(R.id.gift_wrapping_selected_adapter_tv_price, "");
                    }

                } else {
                    // Without a model the row keeps its layout but hides every content view.
                    helper.setGone(R.id.gift_wrapping_selected_adapter_iv_checkBox_status, false)
                            .setGone(R.id.gift_wrapping_selected_adapter_iv_img, false)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_name, false)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_number, false)
                            .setGone(R.id.gift_wrapping_selected_adapter_tv_price, false);
                }
                break;
        }

    }

}
