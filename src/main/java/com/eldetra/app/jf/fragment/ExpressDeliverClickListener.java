/*
 * Routes clicks from the express delivery fragment by a fixed action code: 0 opens the express
 * list screen for a result, and every other code opens logistics detail.
 */
package com.eldetra.app.jf.fragment;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.activity.ExpressListActivity;

import java.util.ArrayList;

public final class ExpressDeliverClickListener implements View.OnClickListener {
    public final int action;
    public final ExpressDeliverFragment owner;

    public ExpressDeliverClickListener(ExpressDeliverFragment expressDeliverFragment, int i) {
        this.action = i;
        this.owner = expressDeliverFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        switch (i) {
            case 0:
                ExpressDeliverFragment expressDeliverFragment = this.owner;
                Intent intent = new Intent(expressDeliverFragment.getActivity(), ExpressListActivity.class);
                // The fragment's items are copied into a new ArrayList under the "express" key,
                // and the result returns to the fragment under request code 123.
                intent.putExtra("express", new ArrayList(expressDeliverFragment.items));
                expressDeliverFragment.startActivityForResult(intent, 123);
                return;
            default:
                ExpressDeliverFragment.openLogisticsDetail(this.owner);
                return;
        }
    }
}
