/*
 * Handles a tap on a search-result ad by reporting the ad's ams id as a search-ad click, then
 * passing the ad's id, type, url id, url and title to DeepLinkRouter along with a fixed placement
 * label.
 */
package com.eldetra.app.jf.main.search;

import android.view.View;

import app.util.DeepLinkRouter;

import com.eldetra.app.jf.model.ADModel;

public final class AdClickListener implements View.OnClickListener {
    public final ADModel ad;

    public AdClickListener(ADModel ad, int mode) {
        this.mode = mode;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        // Both branches make the same two calls, so every mode value behaves alike.
        if (this.mode == 0) {
            android.support.v4.media.session.ClickAnalytics.searchAdClick(ad.getAms_id());
            DeepLinkRouter.openLink(view.getContext(), ad.getAms_id(), "搜索结果页-商品上方二联广告", ad.getType(), ad.getUrl_id(), ad.getUrl(), ad.getTitle());
        } else {
            android.support.v4.media.session.ClickAnalytics.searchAdClick(ad.getAms_id());
            DeepLinkRouter.openLink(view.getContext(), ad.getAms_id(), "搜索结果页-商品上方二联广告", ad.getType(), ad.getUrl_id(), ad.getUrl(), ad.getTitle());
        }
    }

    public final int mode;
}
