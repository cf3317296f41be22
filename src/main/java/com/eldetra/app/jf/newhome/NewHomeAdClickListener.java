/*
 * Handles clicks for two actions on the home fragment's ad, chosen by the type given at
 * construction. Type 0 opens the fragment's current AdvBaseModel through DeepLinkRouter, but only
 * when the model exists and both its url and type are non-empty. Any other type hides the added ad
 * view, the banner background and the top mask, skipping each one that is null.
 */
package com.eldetra.app.jf.newhome;

import android.view.View;
import android.widget.ImageView;

import com.eldetra.app.jf.model.AdvBaseModel;

import app.util.DeepLinkRouter;

public final class NewHomeAdClickListener implements View.OnClickListener {
    public final int type;
    public final NewHomeFragment fragment;

    public NewHomeAdClickListener(NewHomeFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // For example, type 0 opens the link, while 1 or any other value takes the default branch
        // and hides the views.
        switch (type) {
            case 0: {
                NewHomeFragment fragment = this.fragment;
                // Read at click time rather than captured at construction, so the model used is
                // the fragment's latest one.
                AdvBaseModel advModel = fragment.getAdvBaseModel();
                if (advModel != null) {
                    String url = advModel.getUrl();
                    if (url != null && url.length() != 0) {
                        String advType = advModel.getType();
                        if (advType != null && advType.length() != 0) {
                            DeepLinkRouter.openLink(fragment.requireContext(), advModel.getAms_id(), "", advModel.getType(),
                                    advModel.getUrl_id(), advModel.getUrl(), advModel.getTitle());
                        }
                    }
                }
                return;
            }
            default: {
                NewHomeFragment fragment = this.fragment;
                // All three views are fetched from the fragment when the click happens, so the
                // views hidden are whatever the fragment holds at that moment.
                View advView = fragment.addedView;
                if (advView != null) {
                    advView.setVisibility(View.GONE);
                }
                ImageView advImage = fragment.getBannerBgView();
                if (advImage != null) {
                    advImage.setVisibility(View.GONE);
                }
                ImageView advClose = fragment.getTopMaskView();
                if (advClose != null) {
                    advClose.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
