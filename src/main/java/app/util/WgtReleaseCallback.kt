/*
 * After a download succeeds, releases the wgt package into the run path of the mini-program named
 * by uniBean.uni_appid. A ClickDispatcher bound to the context and app id is passed as the release
 * callback.
 */
package app.util

import android.content.Context
import app.ui.listener.ClickDispatcher
import com.eldetra.app.jf.tools.UniBean
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.io.File

class WgtReleaseCallback(val wgtFile: File, val uniBean: UniBean, val context: Context) : DownloadCallback() {

    override fun onSuccess(file: File) {
        //下载成功，进行release释放wgt
        val absolutePath = wgtFile.absolutePath
        val appId = uniBean.uni_appid
        val configuration = UniMPReleaseConfiguration()
        configuration.wgtPath = absolutePath
        configuration.password = ""
        DCUniMPSDK.getInstance().releaseWgtToRunPath(appId, configuration, ClickDispatcher(
            3,
            context,
            appId
        ))

    }

    override fun onFailed(e: Throwable) {
        //没下载到数据
    }
}
