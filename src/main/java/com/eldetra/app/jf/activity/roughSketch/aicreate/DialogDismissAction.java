/*
 * Callback that dismisses the ViewPlanDialog it was built with and returns Unit; both type values
 * take the same path, so the type does not change the outcome.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
    public final int type;
    public final ViewPlanDialog dialog;

    public DialogDismissAction(ViewPlanDialog viewPlanDialog, int type) {
        this.type = type;
        this.dialog = viewPlanDialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
        return unit;
    }
}
