/*
 * Binds each ADModel to a menu cell. The cell and its square header image are sized from the
 * screen width through StringFormatter.splitWidth with a count of 4, and the image is centred
 * horizontally in the cell. The title text and the header image are then filled from the item.
 */
package com.eldetra.app.jf.activity.newProductChannel.adapter;

import format.StringFormatter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.widgets.RoundFrameLayout;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewProductMenuAdapter extends BaseQuickAdapter<ADModel, BaseViewHolder> {

    public NewProductMenuAdapter() {
        super(R.layout.adapter_new_product_information_station);
    }

    @Override
    public final void convert(BaseViewHolder helper, ADModel item) {
        // This cell width drives both the centring margin and the root size below.
        int width = StringFormatter.splitWidth(16f, ScreenUtils.getScreenWidth(), 4);
        RelativeLayout rl_root = helper.getView(R.id.menu_item_rl_root);
        RoundFrameLayout imageView = helper.getView(R.id.new_product_information_station_rfl_header);
        ImageView iv_header = helper.getView(R.id.new_product_information_station_iv_header);
        // The cast requires the header frame's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams != null) {
            int headerImageWidth = StringFormatter.splitWidth(106, ScreenUtils.getScreenWidth(), 4);
            layoutParams.width = headerImageWidth;
            layoutParams.height = headerImageWidth;
            // Half of the leftover width becomes the left margin, which centres the header. If the
            // header is wider than the cell, the margin goes negative.
            layoutParams.leftMargin = (width - headerImageWidth) / 2;
            imageView.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams rlLayout = rl_root.getLayoutParams();
        if (rlLayout != null) {
            // The root keeps a 92:135 width-to-height ratio. For example, a width of 250px gives
            // 250 * 135 / 92 = 366px after truncation.
            rlLayout.height = width * 135 / 92;
            rlLayout.width = width;
            rl_root.setLayoutParams(rlLayout);
        }

        // An empty title leaves the previous text in place on a recycled holder.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.new_product_information_station_tv_shop_name, item.getTitle());
        }

        // An empty image URL skips the load, so a recycled holder keeps the picture from its last
        // bind.
        if (!TextUtils.isEmpty(item.getImg())) {
            ImageLoader.load(item.getImg(), iv_header);
        }

    }
}
