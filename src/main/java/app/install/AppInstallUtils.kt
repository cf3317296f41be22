/*
 * Wraps the system calls for checking an activity and for starting share and view intents. Every
 * entry returns quietly on a null context, except openFile. shareImage and shareImages build a
 * send intent that grants read access to the uris and pass it to startChooser, which adds a new
 * task flag only when the context is not an activity.
 */
package app.install

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Whether another app's screen is installed, and the system chooser for sharing or opening files
 * with the apps that are.
 */
object AppInstallUtils {

    @JvmStatic
    fun isComponentAvailable(context: Context?, component: ComponentName): Boolean {
        if (context == null) return false
        return try {
            // The returned info is discarded; only whether the lookup throws matters.
            context.packageManager.getActivityInfo(component, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun shareImage(context: Context?, uri: Uri, title: String?) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the chosen app read content uris it has no permission of its own for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startChooser(context, intent, title)
    }

    @JvmStatic
    fun shareImages(context: Context?, uris: List<Uri>) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "image/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startChooser(context, intent, null)
    }

    // An empty type is taken from the uri's content.
    @JvmStatic
    fun openFile(context: Context, uri: Uri, type: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        // For a uri the resolver cannot type, the type is null and only the uri is matched.
        intent.setDataAndType(uri, if (type.isNullOrEmpty()) context.contentResolver.getType(uri) else type)
        // New task is always added, so any context, not only an activity, can start the viewer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun startChooser(context: Context, intent: Intent, title: String?) {
        val chooser = Intent.createChooser(intent, title)
        if (context !is android.app.Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
