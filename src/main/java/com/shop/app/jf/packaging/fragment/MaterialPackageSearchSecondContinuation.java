/*
 * Stores the suspended state of loadGoodsList on a MaterialPackageSearchResultFragment, so the
 * call resumes where it paused.
 */
package com.shop.app.jf.packaging.fragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MaterialPackageSearchSecondContinuation extends ContinuationImpl {
    Object savedObject;
    final MaterialPackageSearchResultFragment fragment;
    int label;
    Object result;

    public MaterialPackageSearchSecondContinuation(final MaterialPackageSearchResultFragment fragment, final ContinuationImpl completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Setting the top bit of label marks a resume, so loadGoodsList reuses this object and its
        // saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.loadGoodsList(this);
    }
}
