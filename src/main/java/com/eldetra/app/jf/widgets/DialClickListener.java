/*
 * Opens the phone dialer with the given number filled in when the view is clicked. ACTION_DIAL
 * does not place the call itself.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DialClickListener implements View.OnClickListener {

    public final int action;

    public final Context context;

    public final String phone;

    public DialClickListener(Context context, int action, String phone) {

        this.action = action;

        this.phone = phone;

        this.context = context;
    }

    @Override
    public final void onClick(View view) {

        final Intent intent;

        // Both branches build the same intent, so the action value does not change the result.
        switch (action) {

            case 0:
                // The number is prefixed with the tel scheme. For example, phone "123" becomes
                // "tel:123".
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                break;

            default:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                break;
        }

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}
