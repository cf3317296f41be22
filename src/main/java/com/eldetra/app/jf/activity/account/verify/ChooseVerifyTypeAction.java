/*
 * A Function0 callback whose branch decides whether a user type is written to the fragment's
 * verify module before the hosting activity closes. Branch 0 stores "2", branch 1 stores "1", and
 * any other branch only closes the activity. Every path returns Unit.INSTANCE, and nothing happens
 * while the fragment has no activity.
 */
package com.eldetra.app.jf.activity.account.verify;

import android.app.Activity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Actions of ChooseVerifyTypeFragment, selected by branch
public final class ChooseVerifyTypeAction implements Function0<Unit> {
    public final int branch;
    public final ChooseVerifyTypeFragment fragment;

    public ChooseVerifyTypeAction(ChooseVerifyTypeFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        switch (branch) {
            case 0:
                ChooseVerifyTypeFragment fragment = this.fragment;
                Activity activity = fragment.getActivity();
                // The activity is checked first, so a detached fragment leaves the verify module's
                // user type unchanged.
                if (activity != null) {
                    fragment.getVerifyModule().setUserType("2");
                    activity.finish();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                fragment = this.fragment;
                activity = fragment.getActivity();
                if (activity != null) {
                    fragment.getVerifyModule().setUserType("1");
                    activity.finish();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Negative values and anything above 1 land here.
            default:
                activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
