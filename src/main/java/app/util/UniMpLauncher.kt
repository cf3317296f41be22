/*
 * Opens uni mini programs and serves the actions they send back to the app. openMiniProgram stores
 * the optional open configuration and the calling context, then either downloads the package or
 * opens the installed one and records it in openedApps. handleJsAction uses getCurrentContext to
 * find a live screen. All state sits in shared fields of this object, so a later call overwrites
 * what an earlier one stored.
 */
package app.util

import aimaterial.AiMaterialLauncher
import android.app.Activity
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.tools.UniBean
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

object UniMpLauncher {
    /**
     * Keyed by appid. A reopened app replaces its earlier entry but keeps its original insertion
     * position.
     */
    @JvmField
    val openedApps: LinkedHashMap<String, IUniMP> = LinkedHashMap()
    /**
     * Set by every openMiniProgram call before any check and cleared only after it is used to open
     * an installed app, so it stays set when the call returns early or downloads instead.
     */
    @JvmField
    var openConfig: UniMPOpenConfiguration? = null
    /**
     * Held weakly so this object does not keep the stored context alive.
     */
    @JvmField
    var activityRef: WeakReference<Context>? = null

    /**
     * The package path is <uni_appid>.wgt in the app's external downloads folder. bean.url is
     * passed both as the source and as the third argument, along with a WgtReleaseCallback holding
     * the file, bean and context.
     */
    @JvmStatic
    fun downloadWgt(bean: UniBean, context: Context) {
        val wgt = File(
            JFApplication.getInstance()
                .getAppContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            bean.uni_appid + ".wgt"
        )
        val url = bean.url
        Downloader.download(
            url,
            wgt.getAbsolutePath(),
            url,
            WgtReleaseCallback(wgt, bean, context)
        )
    }

    /**
     * Downloads unless the app is installed and its recorded version code equals bean.uni_version.
     * For example, an installed code of 102 with a bean version of 103 downloads again, while 103
     * and 103 opens the installed app. A null appid or a missing account returns before anything
     * opens, and a missing account first shows the login page.
     */
    @JvmStatic
    fun openMiniProgram(context: Context, bean: UniBean, config: UniMPOpenConfiguration?) {
        openConfig = config
        val appid = bean.uni_appid

        if (appid == null) return

        val account = JFApplication.getInstance().account
        if (account == null) {
            JYLoginActivity.startLoginPage(context)
            return
        }

        activityRef = WeakReference(context)

        val dcUniMPSDK = DCUniMPSDK.getInstance()
        if (!dcUniMPSDK.isExistsApp(appid)) {
            downloadWgt(bean, context)
        } else {
            val info = dcUniMPSDK.getAppVersionInfo(appid)
            if (info == null) {
                downloadWgt(bean, context)
            } else {
                val version = info.getString("code")
                if (bean.uni_version != version) {
                    downloadWgt(bean, context)
                } else {
                    if (openConfig != null) {
                        val mp = DCUniMPSDK.getInstance().openUniMP(context, appid, openConfig)
                        this.openedApps.put(appid, mp!!)
                        openConfig = null
                    } else {
                        val mp = DCUniMPSDK.getInstance().openUniMP(context, appid)
                        this.openedApps.put(appid, mp!!)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getCurrentContext(): Context? {
        val activity = JFApplication.getInstance().currentActivity
        if (activity != null) return activity

        val ref = activityRef
        if (ref != null) {
            val ctx = ref.get()
            if (ctx is Activity && !ctx.isFinishing && !ctx.isDestroyed) {
                return ctx
            }
        }
        return null
    }

    @JvmStatic
    fun handleJsAction(action: String?, any: Any?, modelCallback: DCUniMPJSCallback?) {
        when (action) {
            "getUserInfo" -> {
                val account = JFApplication.getInstance().getAccount()
                modelCallback!!.invoke(GsonUtils.toJson(account))
            }

            "handleCode" -> {
                JFApplication.getInstance().handleCode(any as Int)
            }

            "openActivity" -> {
                val dataObj = (any as JSONObject).getJSONObject("data")
                val context = getCurrentContext() ?: return
                DeepLinkRouter.openLink(
                    context,
                    dataObj.getString("ams_id"),
                    "",
                    dataObj.getString("type"),
                    dataObj.getString("url_id"),
                    dataObj.getString("url"),
                    dataObj.getString("title")
                )
            }

            "openKefuActivity" -> {
                // The page opens only when the account's kefu_url is non-empty; a null account
                // also counts as empty and shows the toast.
                if (TextUtils.isEmpty(
                        JFApplication.getInstance().account?.kefu_url
                    )
                ) {
                    CommonUtils.showFormattedToastAlt("暂无法联系客服，请重新登录后重试")
                } else {
                    val context = getCurrentContext() ?: return
                    JYWebH5Activity.startPage(context, "在线客服", "", 4, false)
                }
            }

            "openAIImagePage" -> {
                val context = getCurrentContext() ?: return
                AiMaterialLauncher.open(context, 0, 0)
            }
        }
    }
}
