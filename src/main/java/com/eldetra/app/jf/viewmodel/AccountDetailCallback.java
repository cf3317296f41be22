/*
 * Wraps one AccountDetailViewModule as a Kotlin one-argument function, so a single class can serve
 * as three response callbacks. The caseIndex fixed at construction picks which static handler
 * receives the module and the argument cast to ApiResponse.
 */
package com.eldetra.app.jf.viewmodel;

import com.eldetra.app.jf.net.ApiResponse;

public final class AccountDetailCallback implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final AccountDetailViewModule module;

    public AccountDetailCallback(AccountDetailViewModule accountDetailViewModule, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = accountDetailViewModule;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        // Index 0 goes to balanceResponseHandler and 1 to withdrawResponseHandler. Every other
        // value, negatives included, goes to rechargeResponseHandler, and each path returns Unit.
        switch (this.caseIndex) {
            case 0:
                AccountDetailViewModule.balanceResponseHandler(this.module, (ApiResponse) object);
                return kotlin.Unit.INSTANCE;
            case 1:
                AccountDetailViewModule.withdrawResponseHandler(this.module, (ApiResponse) object);
                return kotlin.Unit.INSTANCE;
            default:
                AccountDetailViewModule.rechargeResponseHandler(this.module, (ApiResponse) object);
                return kotlin.Unit.INSTANCE;
        }
    }
}
