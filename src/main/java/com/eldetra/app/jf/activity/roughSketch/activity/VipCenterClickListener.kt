/*
 * Handles clicks in the VIP center: action 0 closes the activity, and any other value opens
 * BuySketchVipHistoryActivity.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.content.Intent
import android.view.View

/**
 * The action passed at construction fixes what every click on this listener does.
 */
class VipCenterClickListener(
    val activity: RoughSketchVipCenterActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            else -> activity.startActivity(
                Intent(
                    activity,
                    BuySketchVipHistoryActivity::class.java
                )
            )
        }
    }
}
