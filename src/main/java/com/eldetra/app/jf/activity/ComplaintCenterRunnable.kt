/*
 * Runnable used by the complaint center page, with behaviour chosen by kind. Kind 0 posts a
 * DispatchRunnable with code 11 to the UI thread once media has been picked. Any other kind ends
 * the refresh image and re-enables the submit button with its label reset.
 */
package com.eldetra.app.jf.activity

import android.widget.Button
import app.dispatch4.DispatchRunnable

class ComplaintCenterRunnable(activity: JYComplaintCenterActivity, kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Nothing is posted while no media paths are held.
                if (!activity.mediaPaths().isEmpty())
                    activity.runOnUiThread(DispatchRunnable(11, emptyList<Any>(), activity))
            }

            else -> {
                activity.dismissRefreshImage()
                (activity.binding!!.headerView as Button).isEnabled = true
                (activity.binding!!.headerView as Button).text = "提交"
            }

        }
    }
    private val activity: JYComplaintCenterActivity = activity
    private val kind: Int = kind
}
