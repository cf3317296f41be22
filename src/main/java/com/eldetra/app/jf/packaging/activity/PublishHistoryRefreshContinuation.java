package com.eldetra.app.jf.packaging.activity;

import S8.c_2;

public final class PublishHistoryRefreshContinuation extends c_2 {
    int label;
    Object result;
    final MaterialPackagePublishHistoryActivity this$0;

    public PublishHistoryRefreshContinuation(MaterialPackagePublishHistoryActivity this$0, c_2 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return MaterialPackagePublishHistoryActivity.loadPublishHistory(this.this$0, this);
    }
}
