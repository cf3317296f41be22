/*
 * Adapts a VerifyModule into a one-argument callback. invoke casts the argument to ApiResponse,
 * passes it with the module to a static handler chosen by the fixed caseIndex, and returns Unit.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

public final class VerifyCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final VerifyModule module;

    public VerifyCallback(VerifyModule verifyModule, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = verifyModule;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        // 0 selects getUserPlatformListResult and any other value selects getSmsCodeResult.
        switch (this.caseIndex) {
            case 0:
                VerifyModule.getUserPlatformListResult(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
            default:
                VerifyModule.getSmsCodeResult(this.module, (ApiResponse) object); return kotlin.Unit.INSTANCE;
        }
    }
}
