package com.eldetra.app.jf.activity

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * The notification page's tip: [mode] 0 (close icon) hides the tip, 1 (open-notification text)
 * opens the system notification settings of this app.
 */
class NotificationCenterClickListener(
    val activity: JYNotificationCenterActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.binding!!.notificationCenterRlTip.visibility = View.GONE
            else -> {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                activity.startActivity(intent)
            }
        }
    }
}
