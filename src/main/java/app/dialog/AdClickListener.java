/*
 * Handles clicks inside the ad popup, and the type code fixed at construction chooses the
 * behaviour. Type 0 only dismisses the dialog. Any other type reads the ADModel stored as the
 * clicked view's tag, reports a click event keyed by its ams_id, passes the model's link fields to
 * DeepLinkRouter and then dismisses.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.SharedHelpers;

import app.util.DeepLinkRouter;

import com.eldetra.app.jf.model.ADModel;

public final class AdClickListener implements View.OnClickListener {

    public final AdDialog dialog;
    public final int type;

    public AdClickListener(AdDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // AdDialog wires type 0 to the close icon and type 1 to the ad image, so the default
        // branch serves the image.
        switch (type) {
            case 0: {
                final AdDialog thisDialog = dialog;
                thisDialog.dismiss();
            }
            break;
            default: {
                final AdDialog thisDialog = dialog;
                // The tag is set by AdDialog.loadAd; a view clicked without a model tag skips
                // reporting and navigation and is just dismissed.
                if (v.getTag() != null
                        && v.getTag() instanceof ADModel) {
                    final ADModel model = ((ADModel) v.getTag());
                    if (model != null) {
                        if (!TextUtils.isEmpty(model.getAms_id())) {
                            String biCode = model.getAms_id();
                            // The event is reported only with a non-empty ams_id and an
                            // application context; navigation below runs even when ams_id is
                            // empty.
                            if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null
                                    && !TextUtils.isEmpty(biCode)) {
                                String event = "homepage_popads_click";
                                SharedHelpers.reportEvent(event, SharedHelpers.mapOfTwo("ItemId", biCode, "srcModule", "首页弹出广告"));
                            }
                        }
                    }
                    if (model != null) {
                        DeepLinkRouter.openLink(v.getContext(), model.getAms_id(), "",
                                model.getUrl_type(), model.getUrl_id(), model.getUrl(), model.getTitle());
                    }
                }
                // Dismissal follows navigation and also happens when no model tag is present.
                thisDialog.dismiss();
            }
            break;
        }
    }

}
