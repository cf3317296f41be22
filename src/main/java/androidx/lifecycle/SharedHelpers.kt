package androidx.lifecycle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseViewHolder
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.net.RetrofitHelper
import com.umeng.analytics.MobclickAgent
import span.TextSpanStyle

/**
 * Small helpers the app shares across screens: text into views, parameter maps, intents,
 * bundles, sizes scaled to the screen and the shared view-model stores.
 */
object SharedHelpers {

    /** True when no account is signed in with an appid. */
    @JvmStatic
    fun isNotSignedIn(): Boolean {
        return TextUtils.isEmpty(JFApplication.getInstance()!!.getAccount()!!.appid)
    }

    /** True when the text of the view, trimmed, is empty. */
    @JvmStatic
    fun isTextEmpty(view: View?): Boolean {
        return TextUtils.isEmpty((view as TextView).text.toString().trim())
    }

    @JvmStatic
    fun <K, V> mapOfTwo(key1: K, value1: V, key2: K, value2: V): HashMap<K, V> {
        val map = HashMap<K, V>()
        map[key1] = value1
        map[key2] = value2
        return map
    }

    /** Appends the finished piece to the builder and starts the next piece with text. */
    @JvmStatic
    fun appendAndStartNext(builder: SharedHolder, done: TextSpanStyle, text: String?): TextSpanStyle {
        builder.append(done)
        return TextSpanStyle(text)
    }

    /** Creates the shared view-model store kept under key and records it there. */
    inline fun <reified T : Any> createStore(key: String, stores: MutableMap<String, in T>): T {
        val store = T::class.java.getDeclaredConstructor().newInstance()
        stores[key] = store
        return store
    }

    @JvmStatic
    fun newIntent(action: String): Intent {
        return Intent(action)
    }

    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic
    fun <T> createService(helper: RetrofitHelper, service: Class<T>): T {
        return helper.getService()!!.create(service)
    }

    @JvmStatic
    fun withSuffix(value: Long, suffix: String): String {
        return value.toString() + suffix
    }

    @JvmStatic
    fun textString(view: View): String {
        return (view as TextView).text.toString()
    }

    @JvmStatic
    fun appendMessage(e: Throwable, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    /** Prefix, then the number, then the separator: " 图集" 3 "/" gives " 图集3/". */
    @JvmStatic
    fun prefixedNumber(number: Int, prefix: String, separator: String): StringBuilder {
        return StringBuilder(prefix).append(number).append(separator)
    }

    @JvmStatic
    fun concatFive(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): String {
        return StringBuilder().append(a).append(b).append(c).append(d).append(e).toString()
    }

    @JvmStatic
    fun <K, V> requestParams(key1: K, value1: V, key2: K, value2: V): HashMap<K, V> {
        return mapOfTwo(key1, value1, key2, value2)
    }

    @JvmStatic
    fun startActivity(context: Context, activity: Class<*>) {
        context.startActivity(Intent(context, activity))
    }

    /** Looks the view up in the holder (it must be there) and sets its visibility. */
    @JvmStatic
    fun setVisibility(holder: BaseViewHolder, viewId: Int, expression: String, visibility: Int) {
        val view = holder.getView<View>(viewId)
        requireNotNull(view) { expression }
        view.visibility = visibility
    }

    @JvmStatic
    fun setPrefixedText(prefix: String, text: Any?, view: TextView?) {
        view!!.text = prefix + text
    }

    /** Writes the label and its value; a null or empty value writes the label alone. */
    @JvmStatic
    fun setLabelledText(prefix: String, text: Any?, holder: BaseViewHolder, viewId: Int) {
        holder.setText(viewId, if (text == null || text.toString().isEmpty()) prefix else prefix + text)
    }

    /** Reports an analytics event with its parameters. */
    @JvmStatic
    fun reportEvent(event: String, params: Map<String, Any?>) {
        val context = Utils.getApp().applicationContext
        if (context != null) {
            MobclickAgent.onEventObject(context, event, HashMap(params))
        }
    }

    /** Width in pixels of a part that is `part` of `whole` units of the screen width. */
    @JvmStatic
    fun screenWidthPart(part: Int, whole: Int): Int {
        return ScreenUtils.getScreenWidth() * part / whole
    }
}

/** The service of the given type from the app's Retrofit. */
fun <T> RetrofitHelper.createService(service: Class<T>): T = SharedHelpers.createService(this, service)

/** The text of the view. */
fun View.textString(): String = SharedHelpers.textString(this)
