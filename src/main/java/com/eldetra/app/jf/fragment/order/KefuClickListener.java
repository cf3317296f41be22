/*
 * Opens the customer-service web page for the order held in the clicked view's tag, passing
 * account and order details as query parameters. If the account has no service URL, it shows a
 * toast instead.
 */
package com.eldetra.app.jf.fragment.order;

import app.util.CommonUtils;

import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.model.OrderModel;

public final class KefuClickListener implements View.OnClickListener {
    public final DeliverselfOrderFragment fragment;

    public KefuClickListener(DeliverselfOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OrderModel orderModel = (OrderModel) view.getTag();

        if (!TextUtils.isEmpty(JFApplication.getInstance().getAccount().getKefu_url())) {
            // The nickname passes through String.valueOf before URL encoding, so a null nickname
            // is sent as the text null. The orderId comes from paysn, and messageType and
            // replyTheme are fixed values.
            JYWebH5Activity.startPage(fragment.getContext(), "Acme客服", JFApplication.getInstance().getAccount().getKefu_url() + "?midThird=" + JFApplication.getInstance().getAccount().getKefu_login_id() + "&accountThird=" + java.net.URLEncoder.encode(String.valueOf(JFApplication.getInstance().getAccount().getNickname())) + "&messageType=9&orderId=" + orderModel.getPaysn() + "&replyTheme=order", 4, false);
            return;
        }

        CommonUtils.showToast("暂时无法联系客服,请稍后重试!");
    }
}
