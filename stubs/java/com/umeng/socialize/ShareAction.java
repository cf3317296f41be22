// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction). The share service is absent here:
// share() answers the callback with an error, as the SDK does when the target app is not installed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private final List<Object> media = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(Object media) {
        this.media.add(media);
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onError(platform, new Throwable("share service not available: " + platform + " is not installed"));
        }
    }
}
