/*
 * Binds one ad item into a tile of the popular-products grid. It first sizes the rounded container
 * from the screen width, then fills the image from a Glide load of the item's URL or from a local
 * drawable. Sizing runs again on every bind, so recycled tiles always get fresh dimensions and
 * margins. Which image source is used depends on four things, checked in order: the item's type,
 * its image URL, its placeholder flag and its default resource id.
 */
package com.eldetra.app.jf.main.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.main.widgets.RoundRectRelativeLayout;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import format.StringFormatter;

public class JYNewSearchResultPopularProductsAdapter extends BaseQuickAdapter<ADModel, BaseViewHolder> {

    public JYNewSearchResultPopularProductsAdapter() {
        super(R.layout.search_result_popular_products_adapter);
    }

    @Override
    public final void convert(BaseViewHolder helper, ADModel item) {
        int widthPixels = ScreenUtils.getScreenWidth();
        // This value only feeds the height below; the container width is computed separately from
        // 48f.
        widthPixels = StringFormatter.splitWidth(24f, widthPixels, 3);
        RoundRectRelativeLayout rl_container = helper.getView(R.id.search_result_popular_products_adapter_rl_container);
        rl_container.setCornerRadius(5);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rl_container.getLayoutParams();
        params.width = StringFormatter.splitWidth(48f, ScreenUtils.getScreenWidth(), 3);

        // Height keeps a 119:109 ratio with integer division, so the result is truncated: 327
        // gives 327 * 119 / 109 = 357.
        params.height = widthPixels * 119 / 109;
        params.leftMargin = SizeUtils.dp2px(4f);
        params.rightMargin = SizeUtils.dp2px(4f);
        params.topMargin = SizeUtils.dp2px(4f);
        params.bottomMargin = SizeUtils.dp2px(4f);
        rl_container.setLayoutParams(params);

        CustomRoundImageView imageView = helper.getView(R.id.search_result_popular_products_adapter_iv_image);
        // The view is made visible first because a recycled holder may still be invisible from a
        // previous item.
        imageView.setVisibility(View.VISIBLE);
        // A remote load needs both a type and an image URL; the placeholder shows while loading
        // and the error drawable on a failed load.
        if (!TextUtils.isEmpty(item.getType()) && !TextUtils.isEmpty(item.getImg())) {
            Glide.with(imageView.getContext())
                    .load(item.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.img_default_popular_products_type_2)
                    .fallback(R.drawable.main_tab_main_banner_default_img)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .centerCrop()
                    .into(imageView);
        } else if (!item.isPlaceholderImage() && (item.getDefaultImageRes() == 0 || item.getDefaultImageRes() == -1)) {
            // This branch covers a non-placeholder item with no usable URL whose default id is 0
            // or -1. With -1 the image is hidden but keeps its space (INVISIBLE); with 0 the
            // built-in default shows.
            imageView.setImageResource(R.drawable.img_default_popular_products_type_2);
            imageView.setVisibility(item.getDefaultImageRes() == -1 ? View.INVISIBLE : View.VISIBLE);
        } else if (item.getDefaultImageRes() != 0 && item.getDefaultImageRes() != -1) {
            // A real resource id supplied by the item takes priority over the built-in default
            // drawable.
            imageView.setImageResource(item.getDefaultImageRes());
        } else {
            // Placeholder items whose id is 0 or -1 land here and get the same treatment as the
            // second branch.
            imageView.setImageResource(R.drawable.img_default_popular_products_type_2);
            imageView.setVisibility(item.getDefaultImageRes() == -1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
