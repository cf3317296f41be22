/*
 * Click listener that dismisses the PopupWindow held by a PopupDialogHolder, whatever view was
 * clicked.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

/**
 * 关闭PopupWindow
 */

public final class DismissClickListener implements android.view.View.OnClickListener {
    public final popup.PopupDialogHolder popupHolder;

    public DismissClickListener(popup.PopupDialogHolder popupWindowHolder) {
        popupHolder = popupWindowHolder;
    }

    /**
     * The holder's field is cast on each click, so it must hold a PopupWindow by then.
     */
    @Override
    public void onClick(View v) {
        ((android.widget.PopupWindow) popupHolder.popupWindow).dismiss();
    }

}
