/*
 * Routes the reply of one of the login screen's network requests back into JYLoginActivity,
 * picking the handling by the type given at construction. Login successes save the token in MMKV
 * under "AccessToken", then either open JFActivity with the fetched advert or call
 * onLoginFinished. The type 3 path stores and preloads the advert that those successes hand on,
 * and clears advRequested. The default path starts the SMS-code countdown on the get-code button.
 * Only type 2 overrides error handling; other types defer to the base callback.
 */
package app.listener3;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.bean.JYAdvert;
import com.eldetra.app.jf.bean.NewLoginSuccessBean;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mmkv.MMKV;

public final class LoginApiCallback extends ApiResponseCallback {

    // Selects which login request this callback handles.
    public final int type;

    public final JYLoginActivity activity;

    @Override
    @SuppressLint("CheckResult")
    public final void handleData(ApiResponse response) {
        JYLoginActivity activity = this.activity;
        switch (this.type) {
            // A success or a non-empty message switches the activity to mode 1, and the message is
            // also toasted. A failure with an empty message leaves the mode unchanged.
            case 0:
                activity.dismissLoadingDialog();
                if (response.isSuccessResponse()) {
                    activity.switchLoginMode(1);
                    return;
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    activity.switchLoginMode(1);
                    CommonUtils.showToastNormal(response.getMsg());
                    return;
                } else {
                    return;
                }
            case 1:
                activity.dismissLoadingDialog();
                if (response.getData() != null) {
                    NewLoginSuccessBean loginSuccess = (NewLoginSuccessBean) response.getData();
                    // The stored value joins token type and access token with one space: type
                    // "Bearer" and token "abc" give "Bearer abc".
                    MMKV.defaultMMKV().encode("AccessToken", loginSuccess.getToken_type() + " " + loginSuccess.getAccess_token());
                    // The advert page opens only when the advert request has finished
                    // (advRequested cleared by type 3) and gave an advert; otherwise login
                    // finishes directly.
                    if (!activity.advRequested && activity.advert != null) {
                        JFActivity.startFromLogin(JYLoginActivity.getPageContext(activity), activity.advert, R.anim.ps_anim_down_out);
                        return;
                    } else {
                        activity.onLoginFinished();
                        return;
                    }
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    CommonUtils.showToast(response.getMsg());
                    return;
                } else {
                    return;
                }
            case 2:
                activity.dismissLoadingDialog();
                NewLoginSuccessBean userLogin = (NewLoginSuccessBean) response.getData();
                // A null payload or an empty access token stops here with only a log entry, so no
                // token is stored and the auth page is not closed.
                if (userLogin == null || CommonUtils.isEmptyText(userLogin.getAccess_token())) {
                    CommonUtils.logErrorArgs("JYLoginActivity", "getUser_id() == null");
                    return;
                }
                MMKV.defaultMMKV().encode("AccessToken", userLogin.getToken_type() + " " + userLogin.getAccess_token());
                ADModel ad = userLogin.getNewcomer_notice_img();
                if (!(ad == null || TextUtils.isEmpty(ad.getImg()))) {
                    JFApplication.getInstance().setNewcomerNoticeImg(ad);
                }
                // The auth helper's registered view and XML configs are removed, its page closed
                // and its listener cleared before navigating on.
                activity.authHelper.removeAuthRegisterViewConfig();
                activity.authHelper.removeAuthRegisterXmlConfig();
                activity.authHelper.quitLoginPage();
                activity.authHelper.setAuthListener(null);
                if (!activity.advRequested && activity.advert != null) {
                    // Same choice as type 1, but the response's is-new flag is also passed to
                    // JFActivity.
                    JFActivity.startFromLoginWithNew(JYLoginActivity.getSessionContext(activity), activity.advert, R.anim.ps_anim_down_out, userLogin.getIs_new());
                    return;
                } else {
                    activity.onLoginFinished();
                    return;
                }
            case 3:
                // Cleared whether or not an advert came back, so a later success with advert still
                // null goes straight to onLoginFinished.
                activity.advRequested = false;
                JYAdvert advert = (JYAdvert) response.getData();
                if (advert != null) {
                    activity.advert = advert;
                    if (!TextUtils.isEmpty(advert.getImg())) {
                        // Preloads the image into Glide's caches with every disk strategy, ahead
                        // of the advert page showing it.
                        Glide.with(activity).load(activity.advert.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                    }
                }
                // With an account already held, JFActivity opens at once; activity.advert can
                // still be null here when no advert was returned.
                if (JFApplication.getInstance().getAccount() != null) {
                    JFActivity.startFromLogin(JYLoginActivity.getLoginContext(activity), activity.advert, R.anim.ps_anim_down_out);
                    return;
                }
                return;
            default:
                activity.dismissLoadingDialog();
                // The get-code button is made clickable again before the result is checked, so a
                // failed send allows another try.
                activity.viewBinding.tvGetCode.setClickable(true);
                // Expects the data to be a Gson JsonObject carrying a string "Message"; only the
                // exact value "OK" starts the countdown.
                if (((com.google.gson.JsonObject) response.getData()).get("Message").getAsString().equals("OK")) {
                    TextView textView = activity.viewBinding.tvGetCode;
                    // 60000 ms in 1000 ms steps ticks about once a second for a minute; textView
                    // must be set before start because onTick writes to it, and the timer is kept
                    // on the activity.
                    SmsCodeCountDownTimer timer = new SmsCodeCountDownTimer(60000L, 1000L);
                    timer.textView = textView;
                    activity.countDownTimer = timer;
                    timer.start();
                    return;
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    CommonUtils.showToastNormal(response.getMsg());
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public void handleError(int status, String msg) {
        JYLoginActivity activity = this.activity;
        switch (this.type) {
            case 2:
                activity.dismissLoadingDialog();
                PhoneNumberAuthHelper phoneNumberAuthHelper = activity.authHelper;
                // The auth page is closed on any type 2 failure when a helper exists.
                if (phoneNumberAuthHelper != null) {
                    phoneNumberAuthHelper.quitLoginPage();
                }
                // These two status codes switch the activity to mode 4 instead of showing the
                // message.
                if (status == 10252 || status == 10362) {
                    activity.switchLoginMode(4);
                    return;
                }
                if (!CommonUtils.isEmptyText(msg)) {
                    CommonUtils.showToast(msg);
                    return;
                }
                return;
            default:
                super.handleError(status, msg);
                return;
        }
    }

    public LoginApiCallback(JYLoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
