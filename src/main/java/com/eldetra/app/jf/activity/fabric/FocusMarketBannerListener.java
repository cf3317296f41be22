/*
 * Routes taps in JYFocusMarketActivity to DeepLinkRouter. A banner tap looks up the ad at that
 * position in the banner's data, and a headline selection opens the bean's link. The listener
 * reads the activity's binding and shares its lastTickTime field to throttle repeated selections.
 */
package com.eldetra.app.jf.activity.fabric;

import android.content.Context;
import android.view.View;

import com.eldetra.app.jf.bean.TouTiaoBean;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.widgets.OnTouTiaoSelectListener;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;

import app.util.DeepLinkRouter;

import banner.BannerClickListener;

import java.util.List;

public final class FocusMarketBannerListener implements BannerClickListener, OnTouTiaoSelectListener {
    public final JYFocusMarketActivity activity;

    public FocusMarketBannerListener(JYFocusMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(int position, View view) {
        int defaultCode = JYFocusMarketActivity.DEFAULT_CODE4;
        final List data = ((NineOneCommonBanner) activity.mBinding.h).getData();
        // Null data and positions past the end are ignored instead of throwing.
        if (data != null && data.size() > position) {
            final ADModel ad = (ADModel) data.get(position);
            // Placeholder ads and ads backed by a local image resource open nothing, and ads with
            // a null or empty type are skipped too.
            if (!ad.isPlaceholderImage() && ad.getDefaultImageRes() == 0) {
                final String type = ad.getType();
                if (type != null && type.length() != 0) {
                    final Context ctx = view.getContext();
                    final String amsId = ad.getAms_id();
                    final String type1 = ad.getType();
                    final String urlId = ad.getUrl_id();
                    final String url2 = ad.getUrl();
                    String title = ad.getTitle();
                    if (title == null) {
                        title = "";
                    }

                    DeepLinkRouter.openLink(ctx, amsId, "", type1, urlId, url2, title);
                }
            }
        }
    }

    @Override
    public void onBeanSelected(TouTiaoBean bean) {
        int defaultCode = JYFocusMarketActivity.DEFAULT_CODE4;
        if (bean != null) {
            // ignore repeated selections within 200 ms
            if (System.currentTimeMillis() - activity.lastTickTime > 200) {
                DeepLinkRouter.openLink(activity, bean.getUrl_id(), "", bean.getType(), bean.getUrl_id(), bean.getUrl(), bean.getTitle());
            }

            // The time is refreshed even when the link was suppressed, so each tap is measured
            // from the previous one. For example, after a tap at 0 ms, taps at 150 and 300 ms are
            // both ignored.
            activity.lastTickTime = System.currentTimeMillis();
        }

    }

}
