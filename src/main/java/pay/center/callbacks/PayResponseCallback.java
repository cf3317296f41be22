/*
 * One callback class serves several requests, and responseType, fixed at construction, picks the
 * branch. Type 0 loads account info and works out the balance owed. Type 1 starts a WeChat payment
 * from a prepay order. Type 2 hands a pay request of type "04" to PayBridge. Type 3 starts Alipay
 * from the response. Any other type, including 4, treats the response as the final payment result.
 * On error, types 1, 3 and 4 show the message, close the loading dialog and re-enable binding.d,
 * while every other type defers to ApiResponseCallback.handleError.
 */
package pay.center.callbacks;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.WXPayBean;
import com.eldetra.app.jf.model.AccountMainModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import com.eldetra.app.jf.pay.JYPaySuccessActivity;
import com.alibaba.fastjson.JSONException;
import com.google.android.material.search.FifteenViews;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import app.pay.bridge.PayBridge;
import app.pay.bridge.PayRequest;

public final class PayResponseCallback extends ApiResponseCallback {
    public final int responseType;
    public final JYNewPayCenterWithChargeActivity activity;

    public PayResponseCallback(JYNewPayCenterWithChargeActivity activity, int responseType) {
        this.responseType = responseType;
        this.activity = activity;
    }

    @Override
    public void handleError(int code, String msg) {
        switch (this.responseType) {
            case 1: {
                // A toast appears only when the server sent message text; the cleanup below runs
                // either way.
                if (!CommonUtils.isEmptyText(msg)) {
                    CommonUtils.showToast(msg);
                }
                JYNewPayCenterWithChargeActivity activity = this.activity;
                activity.dismissLoadingDialog();
                FifteenViews binding = activity.binding;
                // binding is checked for null because the response can arrive after the activity's
                // views are gone.
                if (binding != null) {
                    ((Button) binding.d).setEnabled(true);
                }
                break;
            }
            case 3: {
                if (!CommonUtils.isEmptyText(msg)) {
                    CommonUtils.showToast(msg);
                }
                JYNewPayCenterWithChargeActivity activity = this.activity;
                activity.dismissLoadingDialog();
                FifteenViews binding = activity.binding;
                if (binding != null) {
                    ((Button) binding.d).setEnabled(true);
                }
                break;
            }
            case 4: {
                if (!CommonUtils.isEmptyText(msg)) {
                    CommonUtils.showToast(msg);
                }
                JYNewPayCenterWithChargeActivity activity = this.activity;
                activity.dismissLoadingDialog();
                FifteenViews binding = activity.binding;
                if (binding != null) {
                    ((Button) binding.d).setEnabled(true);
                }
                break;
            }
            default:
                // Types 0 and 2 and any value over 4 keep the superclass's default error handling.
                super.handleError(code, msg);
        }
    }

    @Override
    public final void handleData(ApiResponse response) {
        JYNewPayCenterWithChargeActivity activity = this.activity;
        switch (this.responseType) {
            case 0: {
                activity.dismissLoadingDialog();
                AccountMainModel data = (AccountMainModel) response.getData();
                if (data != null) {
                    // accountInfo is replaced only when data is present; a null payload leaves the
                    // previous account info and shows no toast.
                    activity.accountInfo = data;
                    if (activity.binding != null && !TextUtils.isEmpty(data.getBalance())) {
                        activity.balance = activity.accountInfo.getBalance();
                        if (new BigDecimal(activity.balance).compareTo(BigDecimal.valueOf(0L)) < 0) {
                            ((TextView) activity.binding.i).setVisibility(View.VISIBLE);
                            ((TextView) activity.binding.j).setVisibility(View.VISIBLE);
                            ((TextView) activity.binding.j).setText("\u00A5" + new BigDecimal(activity.balance).abs());
                            activity.balancePayAmount = new BigDecimal(activity.balance).abs().toString();
                        } else {
                            ((TextView) activity.binding.i).setVisibility(View.GONE);
                            ((TextView) activity.binding.j).setVisibility(View.GONE);
                            activity.balancePayAmount = "0.00";
                        }
                        // refreshPayView receives the amount owed just worked out, so it runs only
                        // on this branch and not when the toast path is taken.
                        JYNewPayCenterWithChargeActivity.refreshPayView(activity, activity.balancePayAmount);
                    } else {
                        // Reached when the views are gone or the balance text is empty, even
                        // though accountInfo was already updated above.
                        CommonUtils.showToastNormal("\u83B7\u53D6\u7528\u6237\u4F59\u989D\u5931\u8D25");
                    }
                }
                break;
            }
            case 1: {
                // The WXPayBean cast happens before the try, so only the JSONException thrown
                // while building the request is caught below.
                WXPayBean data = (WXPayBean) response.getData();
                activity.dismissLoadingDialog();
                try {
                    FifteenViews binding = activity.binding;
                    if (binding != null) {
                        ((Button) binding.d).setEnabled(true);
                    }
                    // The API is created and registered with the app id from this response each
                    // time, before checking the installed WeChat version.
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, data.getData().getAppid(), true);
                    api.registerApp(data.getData().getAppid());
                    // lowest WeChat SDK version that supports payment
                    if (api.getWXAppSupportAPI() >= 570425345) {
                        PayReq req = new PayReq();
                        req.appId = data.getData().getAppid();
                        req.partnerId = data.getData().getPartnerid();
                        req.prepayId = data.getData().getPrepayid();
                        req.nonceStr = data.getData().getNoncestr();
                        req.timeStamp = String.valueOf(data.getData().getTimestamp());
                        req.packageValue = data.getData().getPackageX();
                        req.extData = "app data";
                        req.sign = data.getData().getSign();
                        // sendReq only hands the request to the WeChat app; the payment outcome
                        // comes back through WeChat's own callback, not here.
                        api.sendReq(req);
                    } else {
                        CommonUtils.showToast("\u5F53\u524D\u5FAE\u4FE1\u7248\u672C\u4E0D\u652F\u6301\u652F\u4ED8\u529F\u80FD");
                    }
                } catch (JSONException e2) {
                    // A fastjson JSONException while reading the order fields shows the generic
                    // system error and leaves the button usable.
                    e2.printStackTrace();
                    CommonUtils.showResIdToast(R.string.system_error);
                    FifteenViews binding = activity.binding;
                    if (binding != null) {
                        ((Button) binding.d).setEnabled(true);
                    }
                }
                // Runs after both the success and the error path, so the loading dialog is closed
                // and binding.d is enabled however the try block ended.
                activity.dismissLoadingDialog();
                FifteenViews binding = activity.binding;
                if (binding != null) {
                    ((Button) binding.d).setEnabled(true);
                }
                break;
            }
            case 2: {
                ((Button) activity.binding.d).setEnabled(true);
                PayRequest payRequest = new PayRequest();
                payRequest.payType = "04";
                // The response data is cast to JsonObject, then read under "data" and then "appPayRequest".
                // The string form of that inner value becomes payData, sent with pay type "04".
                payRequest.payData = ((JsonObject) ((JsonObject) ((JsonObject) response.getData()).get("data")).get("appPayRequest")).toString();
                // The bridge instance comes from the activity context, and processPay carries on
                // with the payment from there.
                PayBridge.getInstance(this.activity).processPay(payRequest);
                break;
            }
            case 3: {
                // A non-null payload is converted back to a JSON string with GsonUtils and passed
                // to startAlipayFromResponse. Without a payload, the server message is shown if
                // there is one; otherwise nothing happens.
                if (response.getData() != null) {
                    JYNewPayCenterWithChargeActivity.startAlipayFromResponse(activity, com.blankj.utilcode.util.GsonUtils.toJson(response.getData()));
                    break;
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    CommonUtils.showToast(response.getMsg());
                    break;
                } else {
                    break;
                }
            }
            default: {
                // The payload is read as a String. When isEmptyText says it has content, the
                // activity's own finish handling runs. Otherwise JYPaySuccessActivity opens with
                // fromWhere and picId, and this activity finishes.
                if (!CommonUtils.isEmptyText((String) response.getData())) {
                    JYNewPayCenterWithChargeActivity.handlePayFinished(activity);
                } else {
                    JYPaySuccessActivity.startWithId(JYNewPayCenterWithChargeActivity.getResultContext(this.activity), activity.fromWhere, activity.picId);
                    activity.finish();
                }
                // Cleanup runs after either outcome, including after finish(), so binding is
                // checked again.
                activity.dismissLoadingDialog();
                FifteenViews binding = activity.binding;
                if (binding != null) {
                    ((Button) binding.d).setEnabled(true);
                }
                break;
            }
        }
    }
}
