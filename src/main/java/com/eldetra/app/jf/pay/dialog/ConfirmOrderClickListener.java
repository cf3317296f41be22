package com.eldetra.app.jf.pay.dialog;

import android.widget.CheckBox;

import com.eldetra.app.jf.R;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Ticks the row's checkbox and passes reason to the dialog's callback. Mode 0 and every other mode take
 * the same steps.
 */
public final class ConfirmOrderClickListener implements Function0 {
    public final int mode;
    public final BaseViewHolder holder;
    public final RefundReasonsDialog dialog;
    public final String reason;

    public ConfirmOrderClickListener(BaseViewHolder baseViewHolder, RefundReasonsDialog refundReasonsDialog, String str, int i) {
        this.mode = i;
        this.holder = baseViewHolder;
        this.dialog = refundReasonsDialog;
        this.reason = str;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ((CheckBox) this.holder.getView(R.id.item_shop_checkbox)).setChecked(true);
                Function1 callback = this.dialog.getCallback();
                // With no callback set, the box is still ticked, but the reason goes
                // nowhere and the dialog stays open.
                if (callback != null) {
                    callback.invoke(this.reason);
                    this.dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
            default: {
                ((CheckBox) this.holder.getView(R.id.item_shop_checkbox)).setChecked(true);
                Function1 callback = this.dialog.getCallback();
                if (callback != null) {
                    callback.invoke(this.reason);
                    this.dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
