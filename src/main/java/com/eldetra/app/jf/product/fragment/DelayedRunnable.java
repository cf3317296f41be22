/*
 * Runnable that defers one of two fragment actions: type 0 downloads an image through an
 * ImageDownloadClickListener target, and any other type hides the small video of a
 * GoodsDetailTopVideoFragment target.
 */
package com.eldetra.app.jf.product.fragment;

public final class DelayedRunnable            implements Runnable {
    public final int type;

    public final Object target;

    public DelayedRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch casts target, so the target's class must fit the type or run throws
        // ClassCastException.
        switch(this.type) {
            case 0:
                ((ImageDownloadClickListener) this.target).downloadImage();
                break;
            default:
               ((GoodsDetailTopVideoFragment) this.target).getVideoView().hideSmallVideo();
        }

    }
}
