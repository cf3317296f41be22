/*
 * Callback for JYSetSecurityQuestionActivity whose fixed kind code picks the reaction; the
 * argument is ignored. Kind 0 handles success, kind 1 only hides the refresh image, and any other
 * value shows it.
 */
package com.eldetra.app.jf.activity.account.security;

import kotlin.jvm.functions.Function1;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.event.JYIsQuestionEvent;

import app.event.EventBus;

import kotlin.Unit;

public final class SecurityQuestionCallback
implements Function1<Object, Unit> {
    public final int kind;
    public final JYSetSecurityQuestionActivity activity;

    public SecurityQuestionCallback(JYSetSecurityQuestionActivity jYSetSecurityQuestionActivity, int n) {
        this.kind = n;
        this.activity = jYSetSecurityQuestionActivity;
    }

    @Override
    public final Unit invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        JYSetSecurityQuestionActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.dismissRefreshImage();
                // On success, sets the cached account's question flag to "1" and posts
                // JYIsQuestionEvent on the default bus, then closes this screen.
                JFApplication.getInstance().getAccount().set_question("1");
                EventBus.getDefault().post(new JYIsQuestionEvent());
                activity.finish();
                return unit;
            case 1:
                activity.dismissRefreshImage();
                return unit;
            default:
                activity.addRefreshImage();
                return unit;
        }
    }
}
