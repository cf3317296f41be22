/*
 * Binds one ad item into a popular-products tile, with both geometry and default artwork chosen by
 * the style field. Style 1 gives wide tiles computed over two columns; other values give tall
 * tiles over three columns. When there is a URL, Glide does the cropping and corner rounding
 * itself and cross-fades the image in. Without a URL, a local drawable is picked through the same
 * chain of checks as in the other popular-products adapter. Sizing and visibility are reset on
 * every bind so that recycled holders don't keep stale state.
 */
package com.eldetra.app.jf.main.search;

import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import format.StringFormatter;

public class JYSearchResultPopularProductsAdapter extends BaseQuickAdapter<ADModel, BaseViewHolder> {
    /**
     * The constructor sets this to 2, so the three-column size and the type_2 drawables are what
     * this adapter produces.
     */
    public final int style;

    public JYSearchResultPopularProductsAdapter() {
        super(R.layout.search_result_popular_products_adapter);
        style = 2;
    }

    @Override
    public final void convert(BaseViewHolder helper, ADModel item) {
        RoundRectRelativeLayout rl_container = helper.getView(R.id.search_result_popular_products_adapter_rl_container);
        ViewGroup.LayoutParams params = rl_container.getLayoutParams();
        if (style == 1) {
            params.width = StringFormatter.splitWidth(44f, ScreenUtils.getScreenWidth(), 2);
            // Wide tiles keep a 165:90 ratio: a width of 330 gives 330 * 90 / 165 = 180.
            params.height = params.width * 90 / 165;
        } else {
            params.width = StringFormatter.splitWidth(48f, ScreenUtils.getScreenWidth(), 3);
            // Tall tiles keep a 109:119 ratio, truncated by integer division: a width of 218 gives
            // 218 * 119 / 109 = 238.
            params.height = params.width * 119 / 109;
        }
        rl_container.setLayoutParams(params);

        CustomRoundImageView imageView = helper.getView(R.id.search_result_popular_products_adapter_iv_image);
        // Reset to visible because an earlier item may have left this recycled view invisible.
        imageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getType()) && !TextUtils.isEmpty(item.getImg())) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                    .load(item.getImg());
            // Each Glide option call returns a builder, so the result is reassigned to keep the
            // chosen placeholder, fallback and error drawables.
            if (style == 1) {
                requestBuilder = requestBuilder.placeholder(R.drawable.img_default_popular_products_type_1)
                        .fallback(R.drawable.img_default_popular_products_type_1)
                        .error(R.drawable.img_default_popular_products_type_1);
            } else {
                requestBuilder = requestBuilder.placeholder(R.drawable.img_default_popular_products_type_2)
                        .fallback(R.drawable.img_default_popular_products_type_2)
                        .error(R.drawable.img_default_popular_products_type_2);
            }
            // Glide crops and then rounds the corners using the radius from SizeUtils.dp2px(5f). The
            // crossfade replaces the placeholder once the image arrives.
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f)))
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                    .into(imageView);

        } else if (!item.isPlaceholderImage() && (item.getDefaultImageRes() == 0 || item.getDefaultImageRes() == -1)) {
            // This branch covers a non-placeholder item with no usable URL whose default id is 0
            // or -1. With -1 the image keeps its space but is hidden; with 0 the style's default
            // drawable is shown.
            imageView.setImageResource(style == 1 ? R.drawable.img_default_popular_products_type_1 : R.drawable.img_default_popular_products_type_2);
            imageView.setVisibility(item.getDefaultImageRes() == -1 ? View.INVISIBLE : View.VISIBLE);
        } else if (item.getDefaultImageRes() != 0 && item.getDefaultImageRes() != -1) {
            // An item-supplied resource id other than 0 or -1 is shown as is, with no
            // style-specific default.
            imageView.setImageResource(item.getDefaultImageRes());
        } else {
            // Placeholder items whose id is 0 or -1 fall through to here and behave like the
            // branch above.
            imageView.setImageResource(style == 1 ? R.drawable.img_default_popular_products_type_1 : R.drawable.img_default_popular_products_type_2);
            imageView.setVisibility(item.getDefaultImageRes() == -1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
