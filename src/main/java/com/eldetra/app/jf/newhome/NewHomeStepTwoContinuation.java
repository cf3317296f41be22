package com.eldetra.app.jf.newhome;

import coroutines.CoroutineFrame;

public final class NewHomeStepTwoContinuation extends CoroutineFrame {
    Object L$0;
    int label;
    Object result;
    final NewHomeViewModel this$0;

    public NewHomeStepTwoContinuation(NewHomeViewModel viewModel, CoroutineFrame frame) {
        super(frame);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return NewHomeViewModel.requestIndexFloor(this.this$0, this);
    }
}
