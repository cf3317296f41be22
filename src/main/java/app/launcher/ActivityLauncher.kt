package app.launcher

import android.content.Intent
import starter.ResultStarter

/**
 * Starts an activity for a result through a ResultStarter.
 */
object ActivityLauncher {
    @JvmStatic
    fun startForResult(starter: ResultStarter, intent: Intent, requestCode: Int) {
        starter.startActivityForResult(intent, requestCode)
    }
}
