/*
 * Click listener that, like DismissPopupClickListener, dismisses the popup kept in field d of the
 * given i0_2 object.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;
import android.widget.PopupWindow;

import com.xiaomi.push.service.i0_2;

public final class DismissPopupClickListenerAlt implements View.OnClickListener {
    public final i0_2 popupHolder;
    public DismissPopupClickListenerAlt(i0_2 holder) {
        popupHolder = holder;
    }

    @Override
    public void onClick(View view) {
        ((PopupWindow)popupHolder.d).dismiss();
    }

}
