/*
 * Saves a sketch bitmap to the album off the main thread, then reports the download and shows a
 * success toast. The report runs as a separate coroutine in the activity's lifecycle scope rather
 * than as a child of withContext, so run does not wait for it.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.graphics.Bitmap
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import event.RechargeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.event.EventBus
import app.util.CommonUtils

class SaveSketchDispatchTask(
    private val activity: RoughSketchDetailActivity,
    private val resource: Bitmap
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            CommonUtils.saveBitmapToAlbum(activity, resource)
            val pictureId = activity.pictureId
            // An empty picture id skips the report, but the image is still saved and the toast
            // still shows.
            if (pictureId.isNotEmpty()) {
                // Report the download to the server once the image has been saved
                activity.lifecycleScope.launch {
                    try {
                        activity.pictureServiceLazy.value
                            .requestAddDownloadRecordSuspend(pictureId)
                        // The banner text is cleared and RechargeEvent is posted only after the
                        // server call returns. Exceptions at either stage are swallowed.
                        try {
                            (activity.mBinding.tvBannerBottomTiaoZhuanTv as TextView).text = ""
                            val event = RechargeEvent()
                            EventBus.getDefault().post(event)
                        } catch (e: Exception) {

                        }
                    } catch (e: Exception) {

                    }
                };
            }
        };
        CommonUtils.showFormattedToastAlt("画稿下载保存成功")
    }
}
