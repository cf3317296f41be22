/*
 * Serves two controls on JYDraftChannelActivity. Mode 0 closes the activity, and every other mode
 * opens RoughSketchVipCenterActivity on top of it.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.view.View
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchVipCenterActivity

class ActivityClickListener(val activity: JYDraftChannelActivity, val mode: Int)  : View.OnClickListener {
    override fun onClick(v: View) {
        val xActivity = activity
        when(mode) {
            0 -> {
                xActivity.finish()
            }
            else -> {
                xActivity.startActivity(Intent(xActivity, RoughSketchVipCenterActivity::class.java))
            }
        }
    }
}
