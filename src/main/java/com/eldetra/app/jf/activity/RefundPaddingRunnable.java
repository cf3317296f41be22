package com.eldetra.app.jf.activity;

/**
 * This must run after the tab text (selectedSpec or sizeText) is laid out, since TextView.getLayout() returns null before the
 * first layout.
 */
public final class RefundPaddingRunnable implements Runnable {
    public final int mode;
    public final SelectRefundGoodsActivity activity;
    public RefundPaddingRunnable(SelectRefundGoodsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.firstTabMargin = (int) ((android.widget.TextView) activity.getBinding().selectedSpec).getLayout().getPrimaryHorizontal(0);
                break;
            default:
                int gap = (int) ((android.widget.TextView) activity.getBinding().sizeText).getLayout().getPrimaryHorizontal(0);
                // Example: a text offset of 30 and k() of 1080 give a second margin of 30 + 540 =
                // 570.
                activity.secondTabMargin = gap + com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / 2;
                break;
        }
    }
}
