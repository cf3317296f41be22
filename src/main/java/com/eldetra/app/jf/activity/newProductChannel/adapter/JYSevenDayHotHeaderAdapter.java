/*
 * Binds each ADModel to a header card in three stages: it sizes the card, its top strip, the two
 * product images and the contact image from the screen width, picks one of three colour schemes
 * from the holder's adapter position, then fills the title, content and images from the item and
 * its first two goods. All sizes are recomputed from ScreenUtils.getScreenWidth() on every bind.
 * Clicks on the left and right product areas are not handled here; they are registered as child
 * clicks with BaseQuickAdapter.
 */
package com.eldetra.app.jf.activity.newProductChannel.adapter;

import format.StringFormatter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.RoundFrameLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util3.DeviceUtils;

/**
 * @Description: 七日爆款
 */
public class JYSevenDayHotHeaderAdapter extends BaseQuickAdapter<ADModel, BaseViewHolder> {
    /**
     * BaseQuickAdapter inflates this one layout for every row, so each view id read in convert
     * must exist in it.
     */
    public JYSevenDayHotHeaderAdapter() {
        super(R.layout.adapter_seven_days_hot_product_header);
    }

    @Override
    public final void convert(BaseViewHolder helper, ADModel item) {
        // Card width is the screen width less 24dp. For example, a 1080px screen at density 3
        // gives 1080 - 72 = 1008px.
        int rfl_width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24));
        // The top strip width is the screen less 20dp, so 1080 - 60 = 1020px in the same example.
        int rl_width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16 + 4);
        RoundFrameLayout rfl_root = helper.getView(R.id.seven_days_hot_product_rfl_root);
        TextView tv_go = helper.getView(R.id.seven_days_hot_product_tv_go);
        CustomRoundImageView iv_left = helper.getView(R.id.seven_days_hot_product_iv_left);
        CustomRoundImageView iv_right = helper.getView(R.id.seven_days_hot_product_iv_right);
        TextView tv_shopname = helper.getView(R.id.seven_days_hot_product_tv_shop_name);
        ImageView iv_contact = helper.getView(R.id.seven_days_hot_product_iv_contact);

        // The cast needs the card's parent to supply MarginLayoutParams. The null check skips
        // sizing when the view has no params yet.
        ViewGroup.MarginLayoutParams rootLayoutParams = (ViewGroup.MarginLayoutParams) rfl_root.getLayoutParams();
        if (rootLayoutParams != null) {
            rootLayoutParams.width = rfl_width;
            // Integer division truncates, so a 1008px card gets 1008 * 278 / 351 = 798px of
            // height.
            rootLayoutParams.height = rfl_width * 278 / 351;
            rootLayoutParams.leftMargin = DeviceUtils.dpToPx(12, mContext);
            rfl_root.setLayoutParams(rootLayoutParams);
        }

        RelativeLayout rl_layout = helper.getView(R.id.seven_days_hot_product_rl_top);
        ViewGroup.MarginLayoutParams rlTopLayoutParams = (ViewGroup.MarginLayoutParams) rl_layout.getLayoutParams();
        if (rlTopLayoutParams != null) {
            rlTopLayoutParams.width = rl_width;
            // The height is derived from the card width rfl_width, not from rl_width, giving 1008
            // * 88 / 331 = 267px.
            rlTopLayoutParams.height = rfl_width * 88 / 331;
            rl_layout.setLayoutParams(rlTopLayoutParams);
        }

        ViewGroup.MarginLayoutParams imageLeftLayoutParams = (ViewGroup.MarginLayoutParams) iv_left.getLayoutParams();
        if (imageLeftLayoutParams != null) {
            // Width and height come from the same call, so both product images are square.
            imageLeftLayoutParams.width = StringFormatter.splitWidth(29, rfl_width, 2);
            imageLeftLayoutParams.height = StringFormatter.splitWidth(29, rfl_width, 2);
            iv_left.setLayoutParams(imageLeftLayoutParams);
        }

        ViewGroup.MarginLayoutParams imageRightLayoutParams = (ViewGroup.MarginLayoutParams) iv_right.getLayoutParams();
        if (imageRightLayoutParams != null) {
            imageRightLayoutParams.width = StringFormatter.splitWidth(29, rfl_width, 2);
            imageRightLayoutParams.height = StringFormatter.splitWidth(29, rfl_width, 2);
            iv_right.setLayoutParams(imageRightLayoutParams);
        }

        ViewGroup.MarginLayoutParams lpContect = (ViewGroup.MarginLayoutParams) iv_contact.getLayoutParams();
        if (lpContect != null) {
            // The contact image keeps a 108:78 ratio of the card width: 1008px gives 328 x 237px.
            lpContect.width = rfl_width * 108 / 331;
            lpContect.height = rfl_width * 78 / 331;
            iv_contact.setLayoutParams(lpContect);
        }
        // The position cycles through three schemes: 0, 3, 6… get the ff3130 set, 1, 4… the 294A96
        // set, 2, 5… the ff8300 set. A negative position such as RecyclerView.NO_POSITION (-1)
        // gives -1 % 3 = -1 in Java. That matches no branch, so the views keep the styling they
        // already had.
        if (helper.getAdapterPosition() % 3 == 0) {
            tv_go.setBackground(mContext.getResources().getDrawable(R.drawable.bg_seven_days_hot_header_go_faddde));
            tv_go.setTextColor(mContext.getResources().getColor(R.color.color_ff3130));
            rl_layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9f0f0));
            tv_shopname.setTextColor(mContext.getResources().getColor(R.color.color_ff3130));
        } else if (helper.getAdapterPosition() % 3 == 1) {
            tv_go.setBackground(mContext.getResources().getDrawable(R.drawable.bg_seven_days_hot_header_go_d7e4f5));
            tv_go.setTextColor(mContext.getResources().getColor(R.color.color_294A96));
            rl_layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1faff));
            tv_shopname.setTextColor(mContext.getResources().getColor(R.color.color_294A96));
        } else if (helper.getAdapterPosition() % 3 == 2) {
            tv_go.setBackground(mContext.getResources().getDrawable(R.drawable.bg_seven_days_hot_header_go_fae9d7));
            tv_go.setTextColor(mContext.getResources().getColor(R.color.color_ff8300));
            rl_layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9f5eb));
            tv_shopname.setTextColor(mContext.getResources().getColor(R.color.color_ff8300));
        }


        // An empty title leaves the view's previous text, which on a recycled holder may belong to
        // another item. The same holds for the content, images and prices below.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_shopname.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.seven_days_hot_product_tv_content, item.getContent());
        }
        // Glide applies CenterCrop first, then rounds the corners of the cropped bitmap by 4dp.
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(mContext).load(item.getImg()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))).into(iv_contact);
        }
        // The first goods entry fills the left image and price, and the second fills the right.
        // With only one entry the right side is left untouched.
        if (item.getGoods_lists() != null && item.getGoods_lists().size() > 0) {
            if (!TextUtils.isEmpty(item.getGoods_lists().get(0).getGoods_image())) {
                Glide.with(mContext).load(item.getGoods_lists().get(0).getGoods_image()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))).into(iv_left);
            }
            // The size > 1 check comes before get(1), so a single-entry list never reads past its
            // end.
            if (item.getGoods_lists().size() > 1 && !TextUtils.isEmpty(item.getGoods_lists().get(1).getGoods_image())) {
                Glide.with(mContext).load(item.getGoods_lists().get(1).getGoods_image()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))).into(iv_right);
            }
            if (!TextUtils.isEmpty(item.getGoods_lists().get(0).getGoods_store_price())) {
                // The price string is shown as given, prefixed with the full-width yen sign.
                helper.setText(R.id.seven_days_hot_product_tv_left_price, "￥" + item.getGoods_lists().get(0).getGoods_store_price());
            }
            if (item.getGoods_lists().size() > 1 && !TextUtils.isEmpty(item.getGoods_lists().get(1).getGoods_store_price())) {
                helper.setText(R.id.seven_days_hot_product_tv_right_price, "￥" + item.getGoods_lists().get(1).getGoods_store_price());
            }
        }

        // These two child ids are registered with BaseQuickAdapter, which reports taps on them to
        // its item-child click listener with this row's position.
        helper.addOnClickListener(R.id.seven_days_hot_product_rl_left, R.id.seven_days_hot_product_rl_right);
    }
}
