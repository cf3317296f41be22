/*
 * Handles clicks on the big-photo screen. Mode 0 closes the activity; any other mode starts a
 * background job for the image currently shown, using the activity's image list and current
 * position.
 */
package com.eldetra.app.jf.activity;

import android.view.View;


public final class BigPhotoClickListener implements View.OnClickListener {
    public final int mode;
    public final ShowBigPhotoActivity activity;

    public BigPhotoClickListener(ShowBigPhotoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                // The URL is read on the click thread before launch, so the job uses the image
                // shown at click time even if the user pages on.
                String downloadUrl = activity.getImageList().get(activity.currentPosition).getThumbnailUrl();
                // The IO dispatcher keeps the work off the main thread, and lifecycleScope cancels
                // the job when the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> new SaveBigPhotoCoroutine(activity, downloadUrl).invoke(continuation));
                return;
        }
    }
}
