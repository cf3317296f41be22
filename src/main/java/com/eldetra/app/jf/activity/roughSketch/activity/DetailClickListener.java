/*
 * Handles clicks on the sketch detail screen, with the action fixed by the type given at
 * construction: 0 goes back, 1 loads the picture at picShowUrl as a bitmap into a share target
 * built with sketchPicId, and any other value loads picDownloadUrl as a bitmap into
 * ImageLoadTarget. Every branch reads its URLs and id from the activity when the click happens, so
 * values set on the activity after the listener was made are used.
 */
package com.eldetra.app.jf.activity.roughSketch.activity;

import app.util.CommonUtils;

import android.view.View;

import com.eldetra.app.jf.activity.ImageLoadTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class DetailClickListener implements View.OnClickListener {
    public final int type;
    public final RoughSketchDetailActivity activity;

    public DetailClickListener(RoughSketchDetailActivity roughSketchDetailActivity, int type) {
        this.type = type;
        this.activity = roughSketchDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        RoughSketchDetailActivity roughSketchDetailActivity = this.activity;
        switch (type) {
            case 0:
                int defaultFlag = RoughSketchDetailActivity.DEFAULT_FLAG;
                roughSketchDetailActivity.onBackPressed();
                return;
            case 1:
                // Case 1 does nothing unless both sketchPicId and picShowUrl are non-empty; the
                // inner check adds picShowUrl, so an empty picShowUrl alone also ends the click
                // without any message.
                if (roughSketchDetailActivity.sketchPicId.length() > 0) {
                    String sketchPicId = roughSketchDetailActivity.sketchPicId;
                    String picShowUrl = roughSketchDetailActivity.picShowUrl;
                    if (sketchPicId.length() == 0 || picShowUrl.length() == 0) {
                        return;
                    }
                    ((RequestBuilder) Glide.with(roughSketchDetailActivity)
                            .asBitmap()
                            .load(picShowUrl)
                            .dontAnimate()).into(new WeChatShareTarget(roughSketchDetailActivity, sketchPicId));
                    return;
                }
                return;
            default:
                // An empty download URL only shows an error toast and starts no load; otherwise a
                // progress toast is shown first and Glide then loads the bitmap without animation.
                if (roughSketchDetailActivity.picDownloadUrl.length() == 0) {
                    CommonUtils.showFormattedToastAlt("\u4e0b\u8f7d\u5730\u5740\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                    return;
                } else {
                    CommonUtils.showFormattedToast("\u4e0b\u8f7d\u4e2d");
                    ((RequestBuilder) Glide.with(roughSketchDetailActivity)
                            .asBitmap()
                            .load(roughSketchDetailActivity.picDownloadUrl)
                            .dontAnimate())
                            .into(new ImageLoadTarget(roughSketchDetailActivity, 5));
                    return;
                }
        }
    }
}
