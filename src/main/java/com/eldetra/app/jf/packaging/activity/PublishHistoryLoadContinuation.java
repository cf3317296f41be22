package com.eldetra.app.jf.packaging.activity;

import S8.c_2;

public final class PublishHistoryLoadContinuation extends c_2 {

    Object savedValue;
    int label;
    Object result;
    final MaterialPackagePublishHistoryActivity this$0;

    public PublishHistoryLoadContinuation(MaterialPackagePublishHistoryActivity activity, c_2 completion) {
        super(completion);
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MaterialPackagePublishHistoryActivity.deletePublishInfo(this.this$0, null, this);
    }
}
