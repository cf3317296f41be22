/*
 * Runs one of two follow-ups on JFActivity when a widget reports its end: type 0 enters the main
 * page, and any other value checks the login state and then handles the scheme, in that order.
 */
package com.eldetra.app.jf.activity;

import com.eldetra.app.jf.widgets.OnEndListener;

public final class JFActivityEndCallback implements OnEndListener {
    // 0: enter the main page; otherwise check the login state and handle the scheme
    public final int type;
    public final JFActivity activity;

    public JFActivityEndCallback(JFActivity jFActivity, int i) {
        this.type = i;
        this.activity = jFActivity;
    }

    @Override // com.eldetra.app.jf.widgets.OnEndListener
    public final void onEnd() {
        JFActivity jFActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = JFActivity.DEFAULT_INDEX;
                jFActivity.enterMainPage();
                return;
            default:
                int i2 = JFActivity.DEFAULT_INDEX;
                jFActivity.getClass();
                JFActivity.checkLoginState();
                jFActivity.handleScheme();
                return;
        }
    }
}
