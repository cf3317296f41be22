/*
 * Reloads the express list on click by passing the activity to the static fetchExpressList.
 */
package com.eldetra.app.jf.activity;

import android.view.View;

public final class ExpressListRefreshListener implements View.OnClickListener {
    public final ExpressListActivity activity;
    public ExpressListRefreshListener(ExpressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExpressListActivity.fetchExpressList(activity);
    }
}
