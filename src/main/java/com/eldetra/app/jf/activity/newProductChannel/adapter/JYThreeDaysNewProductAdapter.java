/*
 * Binds each ADModel to a single banner card. The card is sized from the screen width to a 351:136
 * ratio, and the item's image is loaded into it with Glide, cropped and rounded by 4dp.
 */
package com.eldetra.app.jf.activity.newProductChannel.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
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
 * @Description: 三日上新
 */
public class JYThreeDaysNewProductAdapter extends BaseQuickAdapter<ADModel, BaseViewHolder> {

    public JYThreeDaysNewProductAdapter() {
        super(R.layout.header_adapter_three_days_adv);
    }

    @Override
    public final void convert(BaseViewHolder helper, ADModel item) {
        // The card takes the ScreenUtils.getScreenWidth() value less 24dp and is offset by a 12dp left margin.
        int width = ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(12 + 12, mContext);
        RoundFrameLayout imageView = helper.getView(R.id.header_adapter_three_day_rfl_root);
        // Unlike the other adapters, these params are used without a null check, and the cast
        // needs a parent that supplies MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        // With the 1008px example width, 1008 * 136 / 351 = 390px after truncation.
        layoutParams.height = width * 136 / 351;
        layoutParams.leftMargin = DeviceUtils.dpToPx(12, mContext);
        imageView.setLayoutParams(layoutParams);
        ImageView iv = helper.getView(R.id.header_adapter_three_day_iv);
        // This guard runs after sizing, so a null item still gets a correctly sized card, just
        // with no image request.
        if (iv == null || item == null) {
            return;
        }
        // There is no empty check on the URL here, so Glide is asked to load whatever getImg()
        // returns.
        Glide.with(iv.getContext()).load(item.getImg())
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv);
    }
}
