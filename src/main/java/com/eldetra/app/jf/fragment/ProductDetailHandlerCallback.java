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
                if (!fragment.advEnabled)
                    break;
                if (fragment.advTime == null) {
                    break;
                }
                if (TextUtils.isEmpty(fragment.advTime.getSpace())) {
                    break;
                }
                long l = Long.parseLong(fragment.advTime.getSpace());
                fragment.advHandler.postDelayed(new TitleUpdateTask(ProductDetailHandlerCallback.this), l * 1000);
                break;
            default:
                if (fragment.getActivity() == null ||
                        fragment.getActivity().isDestroyed() ||
                        fragment.getActivity().isFinishing()) {
                    break;
                }
                if (fragment.advTime == null) {
                    break;
                }
                if (TextUtils.isEmpty(fragment.advTime.getTime())) {
                    break;
                }
                long s = Long.parseLong(fragment.advTime.getTime());
                fragment.handler.postDelayed(new androidx.core.widget.b_2(this, 7), s * 1000);
                break;
        }
        return true;
    }
}
