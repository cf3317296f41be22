package app.device

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.WindowManager

/**
 * The screen notch of the ROMs that report one through the ro.miui.notch property: whether the
 * device has one, whether the user lets apps draw beside it, and laying a window out beside it.
 */
object ActivityNavigator {

    @JvmStatic
    fun isSupported(context: Context): Boolean {
        return try {
            val systemProperties = context.classLoader.loadClass("android.os.SystemProperties")
            val getInt = systemProperties.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            getInt.invoke(null, "ro.miui.notch", 0) == 1
        } catch (e: Exception) {
            false
        }
    }

    // The notch area is not blacked out by the user's setting.
    @JvmStatic
    fun isEnabled(context: Context): Boolean = Settings.Global.getInt(context.contentResolver, "force_black", 0) == 0

    @JvmStatic
    fun applyImmersive(activity: Activity?) {
        if (activity == null || Build.VERSION.SDK_INT < 28) return
        val attributes = activity.window.attributes
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        activity.window.attributes = attributes
    }
}
