/*
 * Runs one of two actions for the group-buying final payment screen, chosen by the type number
 * given at construction, and is called as a no-argument function. Type 0 reads the payment passed
 * to the activity under the "finalPayment" extra, going through ApiCompat on API 33 and above. Any
 * other type reads the activity's lazily held payment. If that payment has a non-blank id and at
 * least one goods entry, it opens the order confirmation screen for it.
 */
package com.eldetra.app.jf.groupbuying;

import kotlin.Unit;

import app.util.ApiCompat;
import app.util.CommonUtils;

import android.content.Intent;
import android.os.Build;

import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity;
import com.eldetra.app.jf.bean.GroupBuyingGoods;
import com.eldetra.app.jf.bean.GroupBuyingPayment;

import java.util.Collection;


public final class FinalPaymentAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final GroupBuyingFinalPaymentActivity activity;

    public FinalPaymentAction(GroupBuyingFinalPaymentActivity groupBuyingFinalPaymentActivity, int i) {
        this.type = i;
        this.activity = groupBuyingFinalPaymentActivity;
    }

    @Override
    public final Object invoke() {
        GroupBuyingFinalPaymentActivity groupBuyingFinalPaymentActivity = this.activity;
        int i = this.type;

        switch (i) {
            case 0:
                int i2 = GroupBuyingFinalPaymentActivity.DEFAULT_CODE;
                // Type 0 returns the payment itself, which is null when the extra is absent,
                // rather than Unit, so callers get a GroupBuyingPayment back.
                return Build.VERSION.SDK_INT >= 33 ? (GroupBuyingPayment) ApiCompat.getFinalPaymentExtra(groupBuyingFinalPaymentActivity.getIntent())
                        : (GroupBuyingPayment) groupBuyingFinalPaymentActivity.getIntent().getParcelableExtra("finalPayment");

            default:
                int i3 = GroupBuyingFinalPaymentActivity.DEFAULT_CODE;
                GroupBuyingPayment groupBuyingPayment = groupBuyingFinalPaymentActivity.paymentLazy.getValue();
                // A null payment ends silently with no toast; only a blank id or an empty or null
                // goods list shows the message.
                if (groupBuyingPayment != null) {
                    String id = groupBuyingPayment.getId();
                    if (id != null && !kotlin.text.StringsKt.isBlank(id)) {
                        Collection<GroupBuyingGoods> goods = groupBuyingPayment.getGoods();
                        if (goods == null || goods.isEmpty()) {
                            CommonUtils.showFormattedToast("无法获取包邮拼单信息或商品信息,请稍后再试");
                        } else {
                            Intent intent = new Intent(groupBuyingFinalPaymentActivity, NewConfirmOrderActivity.class);
                            intent.putExtra("is_byp", "1");
                            intent.putExtra("bypArrear", "bypArrear");
                            intent.putExtra("byp_order_id", groupBuyingPayment.getId());

                            groupBuyingFinalPaymentActivity.startActivity(intent);
                        }
                    } else {
                        CommonUtils.showFormattedToast("无法获取包邮拼单信息或商品信息,请稍后再试");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
