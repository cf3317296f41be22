/*
 * Click handler for the sender-list screen. Mode 0 sets result code 0 (RESULT_CANCELED) and
 * finishes. Any other mode starts JYSenderActivity for a result, passing the list's manageMode.
 */
package com.eldetra.app.jf.activity.newConfirmOrder;

import android.content.Intent;
import android.view.View;

public final class SenderListClickListener implements View.OnClickListener {
    public final int mode;
    public final JYSenderListActivity activity;

    public SenderListClickListener(JYSenderListActivity jYSenderListActivity, int i) {
        this.mode = i;
        this.activity = jYSenderListActivity;
    }

    @Override
    public final void onClick(View view) {
        JYSenderListActivity jYSenderListActivity = this.activity;
        Intent intent;
        switch (mode) {
            case 0:
                int i = JYSenderListActivity.DEFAULT_INT;
                // setResult has to come before finish so that the caller receives code 0 in
                // onActivityResult.
                jYSenderListActivity.setResult(0);
                jYSenderListActivity.finish();
                return;
            default:
                i = JYSenderListActivity.DEFAULT_INT;
                intent = new Intent(jYSenderListActivity, JYSenderActivity.class);
                intent.putExtra("intent_key_manager_state", jYSenderListActivity.manageMode);
                // The result comes back to this activity's onActivityResult under request code
                // 1000, so that handler must check for the same number.
                jYSenderListActivity.startActivityForResult(intent, 1000);
        }
    }
}
