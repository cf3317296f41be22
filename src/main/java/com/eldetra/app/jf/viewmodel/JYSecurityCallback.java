/*
 * Adapts a JYSecurityViewModel into a Kotlin one-argument callback. The caseIndex fixed at
 * construction chooses one of three static handlers, which receives the view model and the
 * argument cast to ApiResponse, and invoke then returns Unit.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

public final class JYSecurityCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final JYSecurityViewModel model;

    public JYSecurityCallback(JYSecurityViewModel jYSecurityViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = jYSecurityViewModel;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        // Only 0 and 1 are matched, so any other index reaches commitFailure.
        switch (this.caseIndex) {
            case 0:
                JYSecurityViewModel.handleQuestionResponse(this.model, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            case 1:
                JYSecurityViewModel.commitSuccess(this.model, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            default:
                JYSecurityViewModel.commitFailure(this.model, (ApiResponse) object); return kotlin.Unit.INSTANCE;
        }
    }
}
