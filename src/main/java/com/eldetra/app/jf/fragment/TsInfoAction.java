package com.eldetra.app.jf.fragment;


import com.eldetra.app.jf.pay.dialog.TSGoodsDialog;

public final class TsInfoAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final TsInfo info;

    public TsInfoAction(TsInfo fragment, int mode) {
        this.mode = mode;
        this.info = fragment;
    }

    @Override
    public final Object invoke() {
        // Mode 0 copies the content text; every other mode opens the goods dialog. Each branch
        // returns the same kotlin.Unit.INSTANCE value.
        switch (this.mode) {
            case 0:
                // copy the trimmed text and confirm with a toast
                com.blankj.utilcode.util.ClipboardUtils.copyText(kotlin.text.StringsKt.trim((CharSequence) this.info.getBinding().orderTvCopy.getText().toString()).toString());
                com.blankj.utilcode.util.ToastConfig.showShort("\u590d\u5236\u6210\u529f");
                return kotlin.Unit.INSTANCE;
            default:
                // The dialog is shown on the child fragment manager, so it belongs to this
                // fragment.
                new TSGoodsDialog().showDialog("", this.info.getChildFragmentManager());
                return kotlin.Unit.INSTANCE;
        }
    }
}
