/*
 * Handles responses for several unrelated requests in one callback class, with the request chosen
 * by the int passed to the constructor. handleData and handleError each switch on that value to
 * show a toast, write a log line, sign the user out, or do nothing. Error values without a case of
 * their own fall back to the base class's handleError.
 */
package com.eldetra.app.jf.activity;

import android.text.TextUtils;

import app.event.EventBus;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.event.SignOutEvent;
import com.eldetra.app.jf.net.ApiResponse;
import com.tencent.mmkv.MMKV;

public final class SimpleResponseHandler extends ApiResponseCallback {
    // selects which request this callback handles
    public final int type;

    /**
     * Any int is accepted; a value with no case does nothing in handleData and goes to the base
     * handleError.
     */
    public SimpleResponseHandler(int i) {
        this.type = i;
    }

    private final void onAccountResponse(ApiResponse apiResponse) {
    }

    private final void onAddressResponse(ApiResponse apiResponse) {
    }

    private final void onCouponResponse(ApiResponse apiResponse) {
    }

    private final void onErrorCode(int i, String msg) {
    }

    private final void onOrderResponse(ApiResponse apiResponse) {
    }

    private final void onPointsResponse(ApiResponse apiResponse) {
    }

    private final void onProfileResponse(ApiResponse apiResponse) {
    }

    private final void onRefundResponse(ApiResponse apiResponse) {
    }

    private final void onShareResponse(ApiResponse apiResponse) {
    }

    @Override // app.util.ApiResponseCallback
    public final void handleData(ApiResponse apiResponse) {
        switch (this.type) {
            case 0:
                // Both code branches show the same toast, so the message is shown whenever it is
                // non-empty, whatever the code.
                String msg = apiResponse.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    if (apiResponse.getCode() != 200) {
                        CommonUtils.showToastNormal(msg);
                        break;
                    } else {
                        CommonUtils.showToastNormal(msg);
                        break;
                    }
                }
                break;
            case 1:
                CommonUtils.logDebugArgs("主页面-JFActivity", apiResponse.getMsg());
                break;
            case 2:
                // Types 2 and 5 stay silent on success and on an empty message; only a failed
                // response that carries text is toasted.
                if (apiResponse.isSuccessResponse() || TextUtils.isEmpty(apiResponse.getMsg())) {
                    return;
                }
                CommonUtils.showToastNormal(apiResponse.getMsg());
                return;
            case 3:
                return;
            case 4:
                // On success the stored AccessToken is overwritten with an empty string and the
                // application account is cleared before SignOutEvent(true) is posted, so
                // subscribers run after the local sign-out state is already in place.
                if (apiResponse.isSuccessResponse()) {
                    MMKV.defaultMMKV().encode("AccessToken", "");
                    JFApplication.getInstance().setAccount(null);
                    EventBus.getDefault().post(new SignOutEvent(true));
                    return;
                }
                return;
            case 5:
                if (apiResponse.isSuccessResponse() || TextUtils.isEmpty(apiResponse.getMsg())) {
                    return;
                }
                CommonUtils.showToastNormal(apiResponse.getMsg());
                return;
            case 6:
                // Types 6 and 7 always toast: the fixed share-reward text when the server message
                // is empty, otherwise the server message.
                if (TextUtils.isEmpty(apiResponse.getMsg())) {
                    CommonUtils.showToast("分享成功!积分+10");
                    return;
                } else {
                    CommonUtils.showToast(apiResponse.getMsg());
                    return;
                }
            case 7:
                if (TextUtils.isEmpty(apiResponse.getMsg())) {
                    CommonUtils.showToast("分享成功!积分+10");
                    return;
                } else {
                    CommonUtils.showToast(apiResponse.getMsg());
                    return;
                }
            // Types 8 to 10 ignore the data.
            case 8:
            case 9:
            case 10:
                return;
            case 11:
                String msg2 = apiResponse.getMsg();
                if (!TextUtils.isEmpty(msg2)) {
                    CommonUtils.showToast(msg2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // app.util.ApiResponseCallback
    public void handleError(int i, String str) {
        // Error handling does not mirror the data cases one to one. Type 1 only logs, types 6, 7
        // and 15 toast a non-empty message, and type 8 ignores the error. Every other value,
        // including types 12 to 14 and unknown ones, goes to the base handleError.
        switch (this.type) {
            case 0:
                super.handleError(i, str);
                return;
            case 1:
                // The log tag is the same one type 1 uses for data, so both outcomes land under
                // one tag.
                CommonUtils.logDebugArgs("主页面-JFActivity", str);
                return;
            case 2:
                super.handleError(i, str);
                return;
            case 3:
                super.handleError(i, str);
                return;
            case 4:
                super.handleError(i, str);
                return;
            case 5:
                super.handleError(i, str);
                return;
            case 6:
                if (!TextUtils.isEmpty(str)) {
                    CommonUtils.showToastNormal(str);
                    return;
                }
                return;
            case 7:
                if (!TextUtils.isEmpty(str)) {
                    CommonUtils.showToastNormal(str);
                    return;
                }
                return;
            case 8:
                return;
            case 9:
                super.handleError(i, str);
                return;
            case 10:
                super.handleError(i, str);
                return;
            case 11:
                super.handleError(i, str);
                return;
            case 12:
            case 13:
            case 14:
            default:
                super.handleError(i, str);
                return;
            case 15:
                if (!TextUtils.isEmpty(str)) {
                    CommonUtils.showToast(str);
                    return;
                }
                return;
        }
    }
}
