/*
 * Performs one UI step for JYCollectFeedbacksActivity, chosen by mode. Mode 0 ends loading and
 * re-enables the submit button, and mode 1 shows a loading dialog created once and kept in
 * pendingRequest. Any other mode posts a DispatchRunnable built with 10 to the UI thread, but only
 * when there are media paths.
 */
package com.eldetra.app.jf.activity

import android.widget.Button
import com.eldetra.app.jf.widgets.LoadingDialog
import app.dispatch4.DispatchRunnable

internal class CollectFeedbacksRunnable(
    private val activity: JYCollectFeedbacksActivity,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.dismissRefreshImage()
                (activity.binding!!.a as Button).isEnabled = true
                (activity.binding!!.a as Button).text = "提交"
            }

            1 -> {
                if (activity.pendingRequest == null) {
                    synchronized(activity) {
                        // The null check is repeated inside the lock so two callers cannot each
                        // create a dialog.
                        if (activity.pendingRequest == null) {
                            activity.pendingRequest = LoadingDialog(activity)
                        }
                    }
                }
                activity.pendingRequest?.show()
                // The listener is set on each show, replacing any earlier one on the dialog.
                activity.pendingRequest?.setOnCancelListener(CollectFeedbacksCancelListener(activity))
            }

            else -> {
                if (activity.collectMediaPaths().isNotEmpty()) {
                    activity.runOnUiThread(
                        DispatchRunnable(
                            10,
                            activity,
                            emptyList<Any>(),
                        ),
                    )
                }
            }
        }
    }
}
