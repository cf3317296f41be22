package app.listener3;

import app.bridge.DispatchHolder;

import android.text.TextUtils;

import com.eldetra.app.jf.activity.login.JYLoginActivity;

import org.json.JSONObject;

/**
 * Hands the carrier SDK's one-click answer to the login page on its UI thread. kind 0 is a token,
 * any other kind a failure: the page goes back to the SMS code login.
 */
public final class AuthResultTask implements Runnable {
    public final DispatchHolder holder;
    public final String result;
    public final int kind;

    public AuthResultTask(DispatchHolder holder, String result, int kind) {
        this.holder = holder;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        JYLoginActivity activity = (JYLoginActivity) this.holder.nodeMap;
        JSONObject json;
        try {
            json = new JSONObject(TextUtils.isEmpty(this.result) ? "{}" : this.result);
        } catch (Exception e) {
            json = new JSONObject();
        }
        String token = json.optString("token");
        if (this.kind == 0 && !TextUtils.isEmpty(token)) {
            // The carrier token goes to /login/account as the login's verify_mobile_code, the field
            // the other sign-ins (LoginAuthListener) empty; LoginApiCallback(2) stores the session.
            activity.dismissLoadingDialog();
            activity.mobile = "";
            activity.password = "";
            activity.smsCode = "";
            activity.verifyMobileCode = token;
            activity.registerPlace = activity.place;
            activity.registerPosition = activity.latilong;
            activity.requestLogin("", "", "", "", "", "", activity.verifyMobileCode, activity.registerPlace, activity.registerPosition, "");
            return;
        }
        // A success answer without a token (the carrier page only opened) needs nothing.
        if (this.kind == 0) {
            return;
        }
        activity.dismissLoadingDialog();
        activity.authHelper.quitLoginPage();
        activity.switchLoginMode(JYLoginActivity.MODE_SMS);
    }
}
