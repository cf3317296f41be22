/*
 * A click with type 0 lets orientationUtils resolve the orientation change, and any other type
 * acts as a back press on the video activity.
 */
package com.eldetra.app.jf.activity

import android.view.View

class VideoClickListener(
    val activity: JYTouTiaoVideoActivity,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.orientationUtils.resolveByClick()
            }
            else -> {
                activity.onBackPressed()
            }
        }
    }
}
