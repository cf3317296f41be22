/*
 * Listener with two unrelated callbacks: a lock click goes to GoodsDetailTopVideoFragment's
 * fullscreen handler, and a load-more request goes to GoodsEvaluateFragment.loadNextPage.
 */
package com.eldetra.app.jf.product.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.app.framework.fragment.LazyFragment;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public final class VideoLoadListener implements LockClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Each callback casts this field, so an instance can only serve the callback that fits its
     * fragment's class; GoodsEvaluateFragment builds one for load-more.
     */
    public final LazyFragment fragment;

    public VideoLoadListener(LazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, boolean lock) {
        GoodsDetailTopVideoFragment.handleFullscreenFocusChange((GoodsDetailTopVideoFragment) fragment, v, lock);
    }

    @Override
    public void onLoadMoreRequested() {
        GoodsEvaluateFragment.loadNextPage((GoodsEvaluateFragment) fragment);
    }

}
