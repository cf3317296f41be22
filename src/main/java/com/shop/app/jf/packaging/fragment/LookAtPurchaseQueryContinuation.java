/*
 * Stores the suspended state of loadServiceInfo on a LookAtPurchaseFragment, so the call resumes
 * where it paused.
 */
package com.shop.app.jf.packaging.fragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookAtPurchaseQueryContinuation extends ContinuationImpl {
    Object savedObject;
    Object savedObject2;
    final LookAtPurchaseFragment fragment;
    int label;
    Object result;

    public LookAtPurchaseQueryContinuation(final LookAtPurchaseFragment fragment, final ContinuationImpl completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Setting the top bit of label marks a resume, so loadServiceInfo reuses this object and
        // its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.loadServiceInfo(this);
    }
}
