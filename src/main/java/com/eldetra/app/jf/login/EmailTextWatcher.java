/*
 * Copies text typed into the email login screen's fields into its view model, with one class
 * serving both fields through a type number. Type 0 writes to the email value and any other type
 * writes to the verification code; only afterTextChanged does any work.
 */
package com.eldetra.app.jf.login;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailTextWatcher implements TextWatcher {
    public final int type;
    public final JYLoginByEmailActivity activity;

    public EmailTextWatcher(JYLoginByEmailActivity jYLoginByEmailActivity, int i) {
        this.type = i;
        this.activity = jYLoginByEmailActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.type;
        JYLoginByEmailActivity jYLoginByEmailActivity = this.activity;

        switch (i) {
            case 0:
                // String.valueOf on a null Editable gives the four-letter text "null", not an
                // empty string.
                jYLoginByEmailActivity.getViewModel().email.setValue(String.valueOf(editable));
                break;

            default:
                jYLoginByEmailActivity.getViewModel().verificationCode.setValue(String.valueOf(editable));
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

}
