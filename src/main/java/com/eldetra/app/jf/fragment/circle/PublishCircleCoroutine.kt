/*
 * Uploads a circle post with its fields and multipart files on the IO dispatcher, then reads the
 * body as JSON after decoding unicode escapes. A msg of "success" posts a CircleEvent, shows a
 * toast and closes the fragment; any other msg is shown as an error toast.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.R
import com.eldetra.app.jf.event.CircleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.util.CommonUtils
import app.util.OrderFormatter
import java.io.File

suspend fun EditFragment.publishCircle(params: Map<String, String>, parts: List<okhttp3.MultipartBody.Part>) {
    try {
        val response = withContext(Dispatchers.IO) {
            releaseWeiboRequest(params, parts)
        }
        dismissLoadImg()
        // The local video directory and image file are removed once the upload returns, whatever
        // the server answered.
        if (hasVideo) {
            CommonUtils.deleteRecursively(File(videoPath).parentFile)
            imagePath?.let { CommonUtils.deleteRecursively(File(it)) }
        }
        val json = JSONObject(
            OrderFormatter.decodeUnicodeEscapes(withContext(Dispatchers.IO) { response.string() })
        )
        if ("success" == json.getString("msg")) {
            // broadcast a CircleEvent
            app.event.EventBus.getDefault().post(CircleEvent())
            CommonUtils.showFormattedToast("发布成功")
            finish()
        } else {
            CommonUtils.showErrorToast(json.getString("msg"))
        }
    } catch (e: Exception) {
        dismissLoadImg()
        CommonUtils.showResIdToast(R.string.server_err)
    }
}
