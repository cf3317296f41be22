/*
 * Posts a new OnFinishEvent on the default EventBus whenever OnSingleClickListener reports a
 * click.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;

import com.eldetra.app.jf.event.OnFinishEvent;

import app.event.EventBus;

public final class FinishClickListener extends pendingUpload.OnSingleClickListener {
    @Override // pendingUpload.OnSingleClickListener
    public final void onSingleClick(View view) {
        EventBus.getDefault().post(new OnFinishEvent());
    }
}
