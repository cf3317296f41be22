/*
 * Single click listener class for the top video and image fragments, where the type code picks a
 * static handler: 1 for fullscreen, 0 for download on a video fragment, anything else for an image
 * click.
 */
package com.eldetra.app.jf.product.fragment;

import android.view.View;

import com.evvevik.app.framework.fragment.LazyFragment;

public final class FragmentClickDispatcher implements android.view.View.OnClickListener {
    public final int type;
    public final LazyFragment fragment;

    public FragmentClickDispatcher(LazyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;

    }
    @Override
    public final void onClick(View view) {
        // Every branch casts fragment, so the type given to the constructor must match the
        // fragment's class.
        switch (this.type) {
            case 1: GoodsDetailTopVideoFragment.handleFullscreenClick((GoodsDetailTopVideoFragment) fragment, view);
                break;
            case 0: GoodsDetailTopVideoFragment.handleDownloadClick((GoodsDetailTopVideoFragment) fragment, view);
                break;
            default:
                GoodsDetailTopImageFragment.invokeImageClick((GoodsDetailTopImageFragment) fragment, view);
        }
    }
}
