/*
 * Timer callback that moves work onto the UI thread. Branch 0 runs a DispatchRunnable on the
 * JYShellFabricActivity's UI thread, and other branches post the AutoTextView itself, which must
 * therefore be a Runnable.
 */
package com.eldetra.app.jf.activity.fabric;

import android.app.Activity;
import android.view.KeyEvent;

import com.eldetra.app.jf.widgets.AutoTextView;

import app.jf.dispatch2.DispatchRunnable;

import java.util.TimerTask;

public final class FabricTimerTask extends TimerTask {

    public FabricTimerTask(KeyEvent.Callback callback, int ind) {
        super();
        this.branch = ind;
        this.text = callback;
    }

    public final KeyEvent.Callback text;

    public final int branch;

    @Override
    public final void run() {
        switch (branch) {
            case 0:
                // The callback passed in must match the branch, or the cast throws.
                final Activity nacta = (JYShellFabricActivity) text;
                nacta.runOnUiThread(new DispatchRunnable(nacta, 17));
                return;
            default:
                AutoTextView nov = (AutoTextView) text;
                nov.post(nov);
                return;
        }
    }
}
