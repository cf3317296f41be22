package com.eldetra.app.jf.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import app.banner.BaseBannerAdapter;
import app.shop.banner.BannerImageDelegate;
import banner.BannerClickListener;

/**
 * The app's ad banner (ADModel pages) on BannerViewPager, with a setup API of its own: indicator
 * look, rounded pages, page loader (imageLoader), click listener, then setData / setBannerData to
 * show the ads, looping and turning pages by itself. While there are no ads, pagerHelper's image
 * (the default banner picture) stands in for the pages.
 */
public class NineOneCommonBanner extends BannerViewPager<ADModel> {
    /**
     * The picture shown while the banner has no pages.
     */
    public static class PagerHelper {
        private final CustomRoundImageView imageView;

        PagerHelper(NineOneCommonBanner banner) {
            imageView = new CustomRoundImageView(banner.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.main_tab_main_banner_default_img);
            banner.addView(imageView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        public CustomRoundImageView getImageView() {
            return imageView;
        }
    }

    public final PagerHelper pagerHelper;
    private int indicatorNormalSize;
    private int indicatorGravity;

    public NineOneCommonBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagerHelper = new PagerHelper(this);
    }

    public BaseBannerAdapter getImageLoader() {
        return j;
    }

    public void setImageLoader(BaseBannerAdapter loader) {
        j = loader;
    }

    /**
     * Only image banners are made; 0 is that type.
     */
    public void setBannerType(int type) {
    }

    /**
     * 0 circle indicators, anything else bars.
     */
    public void setBannerStyle(int style) {
        o(style);
    }

    /**
     * The indicator sits at the bottom; 0 centres it, 1 puts it left, 2 right.
     */
    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
    }

    public void setIndicatorColors(int normalColor, int selectedColor) {
        k(normalColor, selectedColor);
    }

    /**
     * The banner shows no title line; the call keeps it that way.
     */
    public void hideTitle() {
    }

    public void setIndicatorSize(int size) {
        indicatorNormalSize = size;
        n(size, size);
        l(size);
    }

    public void setIndicatorSelectedSize(int width, int height) {
        n(indicatorNormalSize, width);
        l(Math.max(indicatorNormalSize, height));
    }

    public void setIndicatorSpace(int space) {
        i(space);
    }

    public void setIndicatorRadius(int radius) {
        h.k().l = radius;
    }

    public void showIndicator() {
        j();
    }

    /**
     * Rounds the pages' corners by 5dp.
     */
    public void enableRoundCorner() {
        p((int) (5 * getResources().getDisplayMetrics().density));
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        q(listener);
    }

    /**
     * Shows the ads: the first call sets the banner up (with a BannerImageDelegate when no loader
     * was given) to loop and turn pages by itself until stopAutoPlay; later calls only swap the
     * data.
     */
    public void setData(List<ADModel> data) {
        if (j == null) {
            j = new BannerImageDelegate();
        }
        if (g.getAdapter() == null) {
            r();
            s();
            e(data);
        } else {
            g(data);
        }
        if (this.e != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.e.getLayoutParams();
            params.removeRule(CENTER_HORIZONTAL);
            params.removeRule(ALIGN_PARENT_LEFT);
            params.removeRule(ALIGN_PARENT_RIGHT);
            params.addRule(indicatorGravity == 1 ? ALIGN_PARENT_LEFT : indicatorGravity == 2 ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
            this.e.setLayoutParams(params);
        }
        pagerHelper.getImageView().setVisibility(data == null || data.isEmpty() ? VISIBLE : GONE);
    }

    public void setBannerData(List<ADModel> data) {
        setData(data);
    }

    public void refreshData(List<ADModel> data) {
        setData(data);
    }

    public void stopAutoPlay() {
        onPause();
    }
}
