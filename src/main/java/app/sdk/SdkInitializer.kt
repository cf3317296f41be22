package app.sdk

import android.content.Context
import android.text.TextUtils
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/**
 * Starts the SDKs that may only run once the user agreed to the privacy policy (JFApplication's
 * initThirdPartyService). Umeng push registers the device; its token is kept as the application's
 * device token, which the login and account screens upload (/login/savedevice) and use for the
 * push alias.
 */
object SdkInitializer {

    @JvmStatic
    fun init(context: Context, debug: Boolean) {
        PushAgent.getInstance(context).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                if (!TextUtils.isEmpty(deviceToken)) {
                    JFApplication.getInstance()?.setDeviceToken(deviceToken)
                }
                if (debug) {
                    CommonUtils.logDebugArgs("SdkInitializer", "push registered: %s", deviceToken)
                }
            }

            override fun onFailure(errCode: String?, errDesc: String?) {
                CommonUtils.logErrorArgs("SdkInitializer", "push register failed: %s %s", errCode, errDesc)
            }
        })
    }
}
