/*
 * Runs one no-argument web request on the main thread, chosen by an action code fixed when
 * JsBridge posts it. Each case first checks that the bridge has a listener, reading it when the
 * task runs rather than when it was posted. Cases that need an account cast the listener to
 * JsActionHandler to reach its context and send users without an account to login. Two cases flip
 * stored "0"/"1" switches in MMKV, and unknown codes fall back to reloading.
 */
package app.jsbridge;

import app.util.CommonUtils;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketPostDemandActivity;
import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.model.PersonModel;
import com.tencent.mmkv.MMKV;

public final class JsActionTask implements Runnable {

    /**
     * Codes 0 to 6 each have a case; any other code, such as the 7 posted by plus_pay, takes the
     * default branch.
     */
    public final int action;
    public final JsBridge bridge;

    public JsActionTask(JsBridge bridge,int action) {
        this.action = action;
        this.bridge = bridge;
    }

    @Override
    public void run() {

        switch (action){
            case 0:
                if (bridge.listener != null){
                    // The listener must be a JsActionHandler here, since its context is read
                    // directly.
                    JsActionHandler handler = (JsActionHandler) bridge.listener;
                    if (JFApplication.getInstance().getAccount() == null) {
                        JYLoginActivity.startLoginPage(handler.context);
                    } else {
                        app.event.EventBus.getDefault().post(new RefreshMainEvent(300));
                    }
                }
                break;
            case 1:
                if (bridge.listener != null) {
                    MMKV kv = MMKV.defaultMMKV();
			// A missing key reads as "1", so the first toggle stores "0"; any stored value other
			// than "1" becomes "1".
			String advertisingState = kv.decodeString("advertisingState", "1");
			advertisingState = TextUtils.equals("1", advertisingState) ? "0" : "1";
			kv.encode("advertisingState", advertisingState);
                }
                break;
            case 2:
                if (bridge.listener != null) {
                    MMKV kv = MMKV.defaultMMKV();
			// Same toggle as the advertising switch, on its own key.
			String directedPush = kv.decodeString("directedPush", "1");
			directedPush = TextUtils.equals("1", directedPush) ? "0" : "1";
			kv.encode("directedPush", directedPush);
                }
                break;
            case 3:
                if (bridge.listener != null) {
                    JsActionHandler handler = (JsActionHandler) bridge.listener;
                    PersonModel account = JFApplication.getInstance().getAccount();
                    Context context = handler.context;
                    if (account == null) {
                        JYLoginActivity.startLoginPage(context);
                    } else if (context != null) {
                        SharedHelpers.startActivity(context, JYThreeMarketPostDemandActivity.class);
                    }
                }
                break;
            case 4:
                if (bridge.listener != null) {
                    JsActionHandler handler = (JsActionHandler) bridge.listener;
                    PersonModel account = JFApplication.getInstance().getAccount();
                    Context context = handler.context;
                    if (account == null) {
                        JYLoginActivity.startLoginPage(context);
                    } else if (context != null) {
                        SharedHelpers.startActivity(context, NewVerifyActivity.class);
                    }
                }
                break;
            case 5:
                if (bridge.listener != null) {
                    // Going back finishes the host only when it is an Activity.
                    bridge.listener.goBack();
                }
                break;
            case 6:
                if (bridge.listener != null) {
                    JsActionHandler handler = (JsActionHandler) bridge.listener;
                    PersonModel account = JFApplication.getInstance().getAccount();
                    Context context = handler.context;
                    if (account == null) {
                        JYLoginActivity.startLoginPage(context);
                    } else if (context != null) {
                        // Reads show_sign_in from private preferences, default "1", and saves the
                        // opposite: "1" becomes "0", anything else becomes "1".
                        if (!TextUtils.equals(context.getSharedPreferences("app_preference", 0).getString("show_sign_in", "1"), "1")) {
                            CommonUtils.saveSignInFlag(context, "1");
                        } else {
                            CommonUtils.saveSignInFlag(context, "0");
                        }
                    }
                }
                break;
            default:
                if (bridge.listener != null) {
                    // Reload sends a logged-out user to login, or runs the share-menu task inside
                    // the web activity.
                    bridge.listener.reload();
                }
        }

    }
}
