package com.eldetra.app.jf.packaging.activity;

import S8.c_2;

public final class SearchResultLoadContinuation extends c_2 {

    int label;
    Object result;
    final JYMaterialPackageSearchResultActivity this$0;

    public SearchResultLoadContinuation(JYMaterialPackageSearchResultActivity activity, c_2 completion) {
        super(completion);
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return JYMaterialPackageSearchResultActivity.loadServiceInfo(this.this$0, this);
    }
}
