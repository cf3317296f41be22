/*
 * Dismiss listener for popups in AiMianliaoListActivity that sets icon_mianliao_down back on an
 * image view when the popup closes: type 0 resets the binding's iconView and any other type resets
 * its contentView.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.eldetra.app.jf.R;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final AiMianliaoListActivity activity;

    /**
     * The type decides which of the two views is reset, so it must match the popup the listener is
     * attached to.
     */
    public PopupDismissListener(AiMianliaoListActivity aiMianliaoListActivity, int type) {
        this.type = type;
        this.activity = aiMianliaoListActivity;
    }

    @Override
    public final void onDismiss() {
        AiMianliaoListActivity aiMianliaoListActivity = this.activity;
        switch (type) {
            case 0:
                int defaultIndex = AiMianliaoListActivity.DEFAULT_INDEX;
                ((ImageView) aiMianliaoListActivity.getBinding().iconView).setImageResource(R.drawable.icon_mianliao_down);
                return;
            default:
                int defaultIndex2 = AiMianliaoListActivity.DEFAULT_INDEX;
                ((ImageView) aiMianliaoListActivity.getBinding().contentView).setImageResource(R.drawable.icon_mianliao_down);
                return;
        }
    }
}
