/*
 * Kotlin no-argument callback that opens the fragment's voucher popup for one order and passes the
 * stored CommonNextTextView along. Mode 0 shows the order's voucher_91 data as NINE_ONE, and any
 * other mode shows voucher_promotion as PROMOTION. Both branches return Unit because Function0
 * must return a value.
 */
package com.eldetra.app.jf.fragment;

import com.eldetra.app.jf.bean.OrderBean;
import com.eldetra.app.jf.view.CommonNextTextView;

import voucher.VoucherType;

public final class VoucherPayAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final OrderTabFragment fragment;
    public final OrderBean orderBean;
    public final CommonNextTextView view;

    public VoucherPayAction(OrderTabFragment fragment, OrderBean orderBean, CommonNextTextView commonNextTextView, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.orderBean = orderBean;
        this.view = commonNextTextView;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.fragment.getVoucherHandler().showVoucherPopup(this.orderBean.getVoucher_91(), VoucherType.NINE_ONE, this.view);
                return kotlin.Unit.INSTANCE;
            default:
                this.fragment.getVoucherHandler().showVoucherPopup(this.orderBean.getVoucher_promotion(), VoucherType.PROMOTION, this.view);
                return kotlin.Unit.INSTANCE;
        }
    }
}
