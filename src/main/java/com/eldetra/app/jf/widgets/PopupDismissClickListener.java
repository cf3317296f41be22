/*
 * Click listener that dismisses the popup window held by the given RedPacketPopupState.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final RedPacketPopupState holder;

    public PopupDismissClickListener(RedPacketPopupState holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.popupWindow.dismiss();
    }
}
