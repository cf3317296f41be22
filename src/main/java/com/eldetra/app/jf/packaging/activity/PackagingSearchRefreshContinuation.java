package com.eldetra.app.jf.packaging.activity;

import S8.c_2;

public final class PackagingSearchRefreshContinuation extends c_2 {

    int label;
    Object result;
    final JYMaterialPackagingSearchActivity this$0;

    public PackagingSearchRefreshContinuation(JYMaterialPackagingSearchActivity $this, c_2 completion) {
        super(completion);
        this.this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return JYMaterialPackagingSearchActivity.loadHotWords(this.this$0, this);
    }
}
