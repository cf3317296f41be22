/*
 * Receives share lifecycle events from the Umeng share SDK for one share target, identified by
 * index. Each of the four callbacks only reads the index into a local and takes no further action,
 * and the private handle methods have empty bodies.
 */
package com.eldetra.app.jf.widgets;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareResultListener implements UMShareListener {

    /**
     * Set once at construction and read by every callback.
     */
    public final int index;

    public ShareResultListener(int index) {
        this.index = index;
    }

    private final void handleCancel(SHARE_MEDIA media) {
    }

    private final void handleCancelOther(SHARE_MEDIA media) {
    }

    private final void handleError(SHARE_MEDIA media, Throwable error) {
    }

    private final void handleErrorOther(SHARE_MEDIA media, Throwable error) {
    }

    private final void handleResult(SHARE_MEDIA media) {
    }

    private final void handleResultOther(SHARE_MEDIA media) {
    }

    private final void handleStart(SHARE_MEDIA media) {
    }

    private final void handleStartOther(SHARE_MEDIA media) {
    }

    @Override
    public final void onCancel(SHARE_MEDIA media) {
        int index = this.index;
    }

    @Override
    public final void onError(SHARE_MEDIA media, Throwable error) {
        int index = this.index;
    }

    @Override
    public final void onResult(SHARE_MEDIA media) {
        int index = this.index;
    }

    @Override
    public final void onStart(SHARE_MEDIA media) {
        int index = this.index;
    }
}
