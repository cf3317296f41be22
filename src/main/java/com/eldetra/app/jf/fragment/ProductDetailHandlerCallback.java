/*
 * Handles messages for the product detail fragment by scheduling the next step of its timed advert
 * popup, with mode choosing the step. Both branches return early when the activity is gone or
 * finishing, or when the timing model or the needed field is missing. Mode 0 also requires adverts
 * to be enabled, waits the model's space value in seconds, then runs TitleUpdateTask on handler2.
 * Other modes wait the model's time value and post a task on handler.
 */
package com.eldetra.app.jf.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public final class ProductDetailHandlerCallback implements Handler.Callback {
    public final ProductDetailNewFragment fragment;
    public final int mode;

    public ProductDetailHandlerCallback(final ProductDetailNewFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override                              public final boolean handleMessage(final Message message) {
        switch (mode) {
            case 0:
                if (fragment.getActivity() == null ||
                        fragment.getActivity().isDestroyed() ||
                        fragment.getActivity().isFinishing()) {
                    break;
                }
                if (!fragment.getAdvEnabled())
                    break;
                if (fragment.getAdvTimeModel() == null) {
                    break;
                }
                if (TextUtils.isEmpty(fragment.getAdvTimeModel().getSpace())) {
                    break;
                }
                // The value counts seconds: "5" gives a 5000 ms delay. A non-numeric value makes
                // parseLong throw NumberFormatException.
                long l = Long.parseLong(fragment.getAdvTimeModel().getSpace());
                fragment.getHandler2().postDelayed(new TitleUpdateTask(ProductDetailHandlerCallback.this), l * 1000);
                break;
            default:
                if (fragment.getActivity() == null ||
                        fragment.getActivity().isDestroyed() ||
                        fragment.getActivity().isFinishing()) {
                    break;
                }
                if (fragment.getAdvTimeModel() == null) {
                    break;
                }
                if (TextUtils.isEmpty(fragment.getAdvTimeModel().getTime())) {
                    break;
                }
                long s = Long.parseLong(fragment.getAdvTimeModel().getTime());
                fragment.handler.postDelayed(new androidx.core.widget.PostedTask(this, 7), s * 1000);
                break;
        }
        // Always reports the message as handled, even when nothing was scheduled.
        return true;
    }
}
