/*
 * Handles a click on a popup's positive button: when the holder has a dialog click listener, it is
 * called with no dialog and which value 0, then the holder's popup window is dismissed; without a
 * listener the popup stays open.
 */
package com.eldetra.app.jf.widgets;

import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

import popup.PopupDialogHolder;

/**
 * 说明：  弹出对话框点击事件
 */
public final class PositiveButtonListener implements View.OnClickListener {

    public final PopupDialogHolder popupHolder;

    public PositiveButtonListener(PopupDialogHolder popupHolder) {
        this.popupHolder = popupHolder;
    }

    @Override
    public void onClick(View view) {
        PopupDialogHolder holder = popupHolder;

        DialogInterface.OnClickListener poslistener = (DialogInterface.OnClickListener) holder.clickListener;
        if (poslistener != null) {
            poslistener.onClick(null, 0);//返回ID
            ((PopupWindow) holder.popupWindow).dismiss();
        }
    }
}
