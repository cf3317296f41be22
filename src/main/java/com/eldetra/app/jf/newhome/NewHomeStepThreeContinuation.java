package com.eldetra.app.jf.newhome;

import coroutines.CoroutineFrame;

public final class NewHomeStepThreeContinuation extends CoroutineFrame {
    Object L$0;
    int label;
    Object result;
    final NewHomeViewModel this$0;

    public NewHomeStepThreeContinuation(NewHomeViewModel viewModel, CoroutineFrame frame) {
        super(frame);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return NewHomeViewModel.requestLikeProducts(this.this$0, this);
    }
}
