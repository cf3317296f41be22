/*
 * Saves a bitmap to the album on the IO dispatcher, then shows a toast on the caller's context
 * once saving has finished.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CommonUtils

class VipSaveBitmapDispatchTask(
    private val activity: RoughSketchVipCenterActivity,
    private val resource: Bitmap
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            CommonUtils.saveBitmapToAlbum(activity, resource)
        };
        CommonUtils.showFormattedToastAlt("")
    }
}
