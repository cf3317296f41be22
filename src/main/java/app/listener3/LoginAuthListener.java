/*
 * Receives the outcome of a third-party authorization started from the login screen and, on
 * success, fills the activity's login fields and calls requestLogin. Type 0 dismisses the loading
 * dialog, toasts through the activity and sends the returned unionid; any other type needs
 * SHARE_MEDIA.BYTEDANCE and sends the open_id. Cancel and error only show a toast.
 */
package app.listener3;

import app.util.CommonUtils;

import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public final class LoginAuthListener implements UMAuthListener {

    // 0 for WeChat authorization, otherwise TikTok authorization.
    public final int type;

    public final JYLoginActivity activity;

    private void handleStart(SHARE_MEDIA media) {
    }

    private void handleEnd(SHARE_MEDIA media) {
    }

    @Override // com.umeng.socialize.UMAuthListener
    public final void onCancel(SHARE_MEDIA media, int action) {
        JYLoginActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // Type 0 also dismisses the loading dialog and toasts through the activity; other
                // types toast through CommonUtils only.
                activity.dismissLoadingDialog();
                activity.showBaseToast("授权取消");
                return;
            default:
                CommonUtils.showToastNormal("授权取消");
                return;
        }
    }

    @Override // com.umeng.socialize.UMAuthListener
    public final void onComplete(SHARE_MEDIA media, int action, Map<String, String> map) {
        JYLoginActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.dismissLoadingDialog();
                // A null map counts as failure and shows the account-info failure toast instead.
                if (map != null) {
                    activity.showBaseToast("微信授权成功");
                    activity.loginType = "wechat";
                    // Mobile, password and code fields are blanked, so the request carries the
                    // authorization id along with place and position.
                    activity.mobile = "";
                    activity.password = "";
                    activity.smsCode = "";
                    activity.verifyMobileCode = "";
                    activity.registerUuid = map.get("unionid");
                    // Place and position come from the activity's last stored location values,
                    // which may still be unset.
                    activity.registerPlace = activity.place;
                    activity.registerPosition = activity.latilong;
                    // Arguments run type, username, password, mobile, SMS code, uuid, verify code,
                    // place, position, then a last slot left empty here.
                    activity.requestLogin(activity.loginType, activity.username, activity.password, activity.mobile, activity.smsCode, activity.registerUuid, activity.verifyMobileCode, activity.registerPlace, activity.registerPosition, "");
                    return;
                }
                activity.showBaseToast("微信帐号信息获取失败");
                return;
            default:
                // Both conditions are needed; any other media or a null map falls to the failure
                // toast.
                if (media.equals(SHARE_MEDIA.BYTEDANCE) && map != null) {
                    activity.loginType = "tiktok";
                    activity.mobile = "";
                    activity.password = "";
                    activity.smsCode = "";
                    activity.verifyMobileCode = "";
                    activity.openid = map.get("open_id");
                    activity.registerPlace = activity.place;
                    activity.registerPosition = activity.latilong;
                    // Every credential slot is an empty string and the open_id goes in the final
                    // argument, where the other path passes "".
                    activity.requestLogin(activity.loginType, "", "", "", "", "", "", activity.registerPlace, activity.registerPosition, activity.openid);
                    return;
                }
                CommonUtils.showToastNormal("抖音授权获取失败");
                return;
        }
    }

    @Override // com.umeng.socialize.UMAuthListener
    public final void onError(SHARE_MEDIA media, int action, Throwable error) {
        JYLoginActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.dismissLoadingDialog();
                activity.showBaseToast("微信授权失败");
                return;
            default:
                CommonUtils.showToastNormal("抖音授权失败");
                return;
        }
    }

    @Override // com.umeng.socialize.UMAuthListener
    public final void onStart(SHARE_MEDIA media) {
        // Nothing to do when authorization starts.
    }

    public LoginAuthListener(JYLoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
