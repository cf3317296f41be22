/*
 * A click handler on the logistics detail screen that acts on one shipping code. Kinds 0 and 2
 * copy the code to the clipboard and show a confirmation toast. Kind 1 and every other value open
 * an in-app web page for that shipment.
 */
package com.eldetra.app.jf.activity;

import android.view.View;

import app.util.OrderFormatter;
import app.util.CommonUtils;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;

public final class LogisticsClickListener implements View.OnClickListener {
    public final int kind;
    public final JYLogisticsDetailActivity activity;
    /**
     * Set at construction, this value is either copied or appended to the page address.
     */
    public final String shippingCode;

    public LogisticsClickListener(JYLogisticsDetailActivity activity, final String shippingCode, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.shippingCode = shippingCode;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                OrderFormatter.copyToClipboard(activity, shippingCode);
                CommonUtils.showToast("已复制到剪贴板");
                break;
            case 1:
                // The code is appended to the query exactly as given, with no encoding, so it must
                // already be URL-safe.
                JYWebH5Activity.startPage(activity, "查看物流单",
                        "https://www.mall.example/newweb/index.php?tpl=wap&url=weixin&act=userviewmd&shipping_code=" + shippingCode,
                        11, false);
                break;
            case 2:
                OrderFormatter.copyToClipboard(activity, shippingCode);
                CommonUtils.showToast("已复制到剪贴板");
                break;
            default:
                JYWebH5Activity.startPage(activity, "查看物流单",
                        "https://www.mall.example/newweb/index.php?tpl=wap&url=weixin&act=userviewmd&shipping_code=" + shippingCode,
                        11, false);
        }
    }
}
