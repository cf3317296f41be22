/*
 * A Function0 callback for VerifyFragment whose branch is fixed at construction. Branches 0 and 1
 * both close the hosting activity if one is attached, and any other branch submits through the
 * fragment's view model. The result is always Unit.INSTANCE, typed as Object because the raw
 * Function0 is implemented.
 */
package com.eldetra.app.jf.activity.account.verify;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Actions of VerifyFragment, selected by branch
public final class VerifyFragmentAction implements Function0 {
    public final int branch;
    public final VerifyFragment fragment;

    public VerifyFragmentAction(VerifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Unlike the other branches, submission does not check for an attached activity.
            default:
                fragment.getViewModel().submit();
                return Unit.INSTANCE;
        }
    }
}
