package com.eldetra.app.jf.widgets;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the holder's popup on click; the popupWindow field must hold a PopupWindow or the cast fails.
 */
public final class DismissPopupListener implements View.OnClickListener {
    public final popup.PopupDialogHolder popupHolder;

    public DismissPopupListener(popup.PopupDialogHolder popupDialogHolder) {
        this.popupHolder = popupDialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((PopupWindow) this.popupHolder.popupWindow).dismiss();
    }
}
