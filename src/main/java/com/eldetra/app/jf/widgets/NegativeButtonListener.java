/*
 * Handles a click on a popup's negative button: when the holder has a dialog click listener, it is
 * called with no dialog and which value 1, then the holder's popup window is dismissed; without a
 * listener the popup stays open.
 */
package com.eldetra.app.jf.widgets;

import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

import popup.PopupDialogHolder;

/**
 * 说明：  弹出框点击事件
 */
public final class NegativeButtonListener implements View.OnClickListener {

    public final PopupDialogHolder popupHolder;

    public NegativeButtonListener(PopupDialogHolder popupHolder) {
        this.popupHolder = popupHolder;
    }

    @Override
    public void onClick(View view) {
        PopupDialogHolder holder = popupHolder;

        DialogInterface.OnClickListener neglistener = (DialogInterface.OnClickListener) holder.clickListener;
        if (neglistener != null) {
            neglistener.onClick(null, 1);//传递ID
            ((PopupWindow) holder.popupWindow).dismiss();
        }
    }
}
