package com.eldetra.app.jf.widgets;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Dismisses the popup held in the owner's colorText field, which must be a PopupWindow.
 */
public final class PopupDismissListener implements View.OnClickListener {
    public final ChooseColorSpecBinding owner;

    public PopupDismissListener(ChooseColorSpecBinding chooseColorSpecBinding) {
        this.owner = chooseColorSpecBinding;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((PopupWindow) this.owner.colorText).dismiss();
    }
}
