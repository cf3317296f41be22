/*
 * Routes clicks on FineGoodsFragment views to one of four actions, using the mode fixed when the
 * listener was built: finishing the fragment, opening search in one of two ways, or asking for the
 * camera permission. Each view gets its own instance, and all of them point at the same fragment.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import app.jf.dispatch.SwitchTask;
import app.util.PermissionHelper;

public final class FineGoodsClickListener implements View.OnClickListener {
    public final int mode;
    public final FineGoodsFragment fragment;

    public FineGoodsClickListener(FineGoodsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FineGoodsFragment fineGoodsFragment = this.fragment;
        // Mode 0 finishes the fragment, 1 opens search with a transition and 2 requests the
        // camera. Any other value, for example 3, opens search directly.
        switch (this.mode) {
            case 0:
                fineGoodsFragment.finish();
                return;
            case 1:
                FineGoodsFragment.openSearchWithTransition(fineGoodsFragment);
                return;
            case 2: {
                // request the camera permission
                // The camera request uses request code 4. Its outcome comes back through a
                // FragmentCallback built with 14.
                PermissionHelper.requestPermissions(new String[]{"android.permission.CAMERA"}, 4, new SwitchTask(fineGoodsFragment, 14));
                return;
            }
            default:
                FineGoodsFragment.openSearchDirect(fineGoodsFragment);
                return;
        }
    }
}
