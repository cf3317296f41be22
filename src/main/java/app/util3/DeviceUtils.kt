package app.util3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.eldetra.app.jf.JFApplication

/**
 * Screen sizes and dp/px conversion against the display metrics of the given context (the
 * system's when none is given), the pad check and the clipboard.
 */
object DeviceUtils {

    private fun resourcesOf(context: Context?): Resources = context?.resources ?: Resources.getSystem()

    @JvmStatic
    fun dpToPx(dp: Int, context: Context?): Int {
        val density = resourcesOf(context).displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun pxToDp(px: Int, context: Context?): Int {
        val density = resourcesOf(context).displayMetrics.density
        return (px / density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = resourcesOf(context).displayMetrics.widthPixels

    // A large or extra large screen counts as a pad.
    @JvmStatic
    fun isPad(): Boolean {
        val screenLayout = JFApplication.getInstance()!!.resources.configuration.screenLayout
        return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
