package com.eldetra.app.jf.widgets;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Dismisses the popup held in the owner's colorText field, which must be a PopupWindow.
 * Built with a popup and a kind, it hears that popup's dismissal and lights the activity the
 * popup dimmed again: kind 2 the goods detail bottom popup (activity in d), kind 6 the video
 * popup (its ownerActivity).
 */
public final class PopupDismissListener implements View.OnClickListener, PopupWindow.OnDismissListener {
    public final ChooseColorSpecBinding owner;
    public final Object popup;
    public final int kind;

    public PopupDismissListener(ChooseColorSpecBinding chooseColorSpecBinding) {
        this.owner = chooseColorSpecBinding;
        this.popup = null;
        this.kind = -1;
    }

    public PopupDismissListener(Object popup, int kind) {
        this.owner = null;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        Activity activity = kind == 2
                ? (Activity) ((com.xiaomi.push.h) popup).d
                : ((ChooseColorSpecBinding) popup).getOwnerActivity();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(attributes);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((PopupWindow) this.owner.colorText).dismiss();
    }
}
