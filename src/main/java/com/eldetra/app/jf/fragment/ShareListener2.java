/*
 * Implements UMShareListener with empty start, result, error and cancel callbacks, so every event
 * of a share is ignored. Use it where a listener is required but no reaction is wanted.
 */
package com.eldetra.app.jf.fragment;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareListener2 implements UMShareListener {
    @Override
    public final void onCancel(SHARE_MEDIA share_media) {
    }

    @Override
    public final void onError(SHARE_MEDIA share_media, Throwable th) {
    }

    @Override
    public final void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public final void onStart(SHARE_MEDIA share_media) {
    }
}
