package app.util

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.eldetra.app.jf.JFApplication

/**
 * Permissions asked from the activity in front. When all are held already, onGranted runs at
 * once; otherwise they are requested under requestCode and the user repeats the action once
 * they are granted.
 */
object PermissionHelper {

    @JvmStatic
    fun requestPermissions(permissions: Array<String>, requestCode: Int, onGranted: Function0<*>?) {
        val activity = JFApplication.getInstance()?.currentActivity ?: return
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted?.invoke()
        } else {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        }
    }
}
