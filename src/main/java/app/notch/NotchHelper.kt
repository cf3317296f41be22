package app.notch

import android.content.Context
import android.os.Build
import android.view.Window
import android.view.WindowManager

/**
 * The screen notch of the ROMs that report it through the vendor's notch size utility: whether the
 * device has one, and laying a window out beside it.
 */
object NotchHelper {

    @JvmStatic
    fun hasNotch(context: Context): Boolean {
        return try {
            val util = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            util.getMethod("hasNotchInScreen").invoke(null) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun setNotchMode(window: Window?) {
        if (window == null || Build.VERSION.SDK_INT < 28) return
        val attributes = window.attributes
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = attributes
    }
}
