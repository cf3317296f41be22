/*
 * Handles taps on the address-receipt title bar. Mode 0 closes the activity. Any other mode opens
 * JYAddressEditorActivity with the extra intent_from_where set to 81.
 */
package com.eldetra.app.jf.activity.newConfirmOrder;

import android.content.Intent;
import android.view.View;

public final class AddressReceiptTitleBarClickListener implements View.OnClickListener {
    public final int mode;
    public final JYAddressReceiptActivity activity;

    public AddressReceiptTitleBarClickListener(JYAddressReceiptActivity jYAddressReceiptActivity, int i) {
        this.mode = i;
        this.activity = jYAddressReceiptActivity;
    }

    @Override
    public final void onClick(View view) {
        JYAddressReceiptActivity jYAddressReceiptActivity = this.activity;
        Intent intent;
        // Only 0 closes the screen; every other value, not just 1, falls through to the editor
        // branch.
        switch (mode) {
            case 0:
                int i = JYAddressReceiptActivity.defaultFlag;
                jYAddressReceiptActivity.finish();
                return;
            default:
                i = JYAddressReceiptActivity.defaultFlag;
                intent = new Intent(jYAddressReceiptActivity, JYAddressEditorActivity.class);
                intent.putExtra("intent_from_where", 81);
                jYAddressReceiptActivity.startActivity(intent);
        }
    }
}
