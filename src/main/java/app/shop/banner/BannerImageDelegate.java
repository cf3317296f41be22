/*
 * Banner adapter that builds an image row and loads each ad's picture with Glide. createHolder
 * finds the image view and wraps it with the root layout in a holder. bindItem then picks the
 * source in order: the ad's image URL, its default drawable resource, the placeholder resource, or
 * no image at all. A nonzero placeholder is also the loading, error and fallback image, and a
 * positive corner radius adds a center crop with rounded corners.
 */
package app.shop.banner;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.banner.BaseBannerAdapter;
import app.banner.BaseBannerViewHolder;
import app.media.SharedHelper;
import views.ViewFinder;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class BannerImageDelegate extends BaseBannerAdapter {
    public final int cornerRadius;
    public final int placeholderRes;

    public BannerImageDelegate() {
        // Zero for both means no rounding and no placeholder.
        this(0, 0);
    }

    public BannerImageDelegate(int cornerRadius, int placeholderRes) {
        this.cornerRadius = cornerRadius;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nine_one_common_banner_adapter;
    }

    @Override
    public BaseBannerViewHolder createHolder(ViewGroup parent, View view) {
        int imageId = R.id.nine_one_common_banner_adapter_iv_image;
        ImageView image = (ImageView) ViewFinder.findChildViewById(imageId, view);
        if (image == null) {
            // Creation stops here and names the missing view's resource, so a layout without the
            // image view fails before any bind.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(imageId)));
        }
        return new BannerItemViewHolder(new SharedHelper((ConstraintLayout) view, image));
    }

    @Override
    public void bindItem(BaseBannerViewHolder baseHolder, Object data, int position) {
        ADModel item = (ADModel) data;
        // A holder of any other type is left untouched.
        if (!(baseHolder instanceof BannerItemViewHolder)) {
            return;
        }
        BannerItemViewHolder holder = (BannerItemViewHolder) baseHolder;
        ImageView imageView = (ImageView) holder.binding.secondary;
        RequestBuilder<Drawable> request;

        // Example: with no URL, a default resource of 0 and a placeholder of 0, the image is
        // cleared and no request is made, so no rounding is applied.
        if (TextUtils.isEmpty(item.getImg())) {
            if (item.getDefaultImageRes() > 0) {
                request = Glide.with(imageView)
                        .load(Integer.valueOf(item.getDefaultImageRes()));
                if (placeholderRes != 0) {
                    request = request.placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes);
                }
            } else if (placeholderRes != 0) {
                request = Glide.with(imageView)
                        .load(Integer.valueOf(placeholderRes));
            } else {
                imageView.setImageDrawable(null);
                return;
            }
        } else {
            // URL loads use Glide's automatic disk cache strategy.
            request = Glide.with(imageView)
                    .load(item.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            if (placeholderRes != 0) {
                request = request.placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes);
            }
        }

        final RequestBuilder<Drawable> targetRequest;
        if (cornerRadius > 0) {
            // The radius is in dp and is turned into pixels: 8 dp on a screen with density 3
            // becomes 24 px.
            targetRequest = request.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(cornerRadius)));
        } else {
            targetRequest = request;
        }

        targetRequest.into(imageView);
    }
}
