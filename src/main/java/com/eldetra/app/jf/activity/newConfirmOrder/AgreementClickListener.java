/*
 * A Kotlin () -> Unit callback for the confirm-order screen that opens a web page in
 * JYWebH5Activity. Mode 0 shows the order agreement page, and any other mode shows the service
 * statement page.
 */
package com.eldetra.app.jf.activity.newConfirmOrder;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class AgreementClickListener implements Function0<Unit> {
    public final int mode;
    public final NewConfirmOrderActivity activity;

    public AgreementClickListener(NewConfirmOrderActivity newConfirmOrderActivity, int i) {
        this.mode = i;
        this.activity = newConfirmOrderActivity;
    }

    @Override
    public final Unit invoke() {
        Unit result = Unit.INSTANCE;
        NewConfirmOrderActivity newConfirmOrderActivity = this.activity;
        String str;
        // Both branches pass the same trailing arguments, 0 and false. Only the title and the
        // address differ, so a new page type needs just another case with its own pair.
        switch (mode) {
            case 0:
                int i = NewConfirmOrderActivity.DEFAULT_ORDER_TYPE;
                str = "http://www.shop.example/default.php?act=orderAgreement";
                JYWebH5Activity.startPage(newConfirmOrderActivity, "示例商城代发合作协议", str, 0, false);
                break;
            default:
                int i2 = NewConfirmOrderActivity.DEFAULT_ORDER_TYPE;
                str = "https://detail.shop.example/sales/801";
                JYWebH5Activity.startPage(newConfirmOrderActivity, "服务声明", str, 0, false);
        }
        // Both branches return the Unit singleton, as a () -> Unit caller expects.
        return result;
    }
}
