/*
 * Kotlin callback acting on a color and spec selection binding. Mode 0 toggles confirmText's
 * selected state and makes selectedSpec enabled and fully opaque only when it is selected, and 0.6
 * alpha otherwise. Any other mode only enables priceText.
 */
package com.eldetra.app.jf.activity;

import android.view.View;
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ViewToggleAction implements Function0 {
    public final int mode;
    public final ChooseColorSpecBinding dialog;
    public ViewToggleAction(ChooseColorSpecBinding dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // The selected state is flipped first, so the next two lines read the new state.
                dialog.confirmText.setSelected(!dialog.confirmText.isSelected());
                ((View) dialog.selectedSpec).setEnabled(dialog.confirmText.isSelected());
                ((View) dialog.selectedSpec).setAlpha(dialog.confirmText.isSelected() ? 1F : 0.6F);
                break;
            default:
                ((View) dialog.priceText).setEnabled(true);
                break;
        }
        return unit;
    }
}
