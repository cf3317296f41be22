/*
 * Click listener that dismisses the PostalGroupRuleDialog it was built with; that dialog uses it
 * for its close button.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class DismissDialogOnClick implements View.OnClickListener {

    public final PostalGroupRuleDialog dialog;

    public DismissDialogOnClick(PostalGroupRuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
