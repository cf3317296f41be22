package format

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Small shared steps of the screens: joining text, the width of one of [count] columns, and the
 * start of a request or a fragment transaction.
 */
object StringFormatter {

    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }

    // The number between a prefix and a suffix, e.g. "共" 3 "件".
    @JvmStatic
    fun format(number: Int, prefix: String?, suffix: String?): String = concat(prefix, number, suffix)

    // The width of one of count columns once marginDp (the margins and gaps together, in dp) is
    // taken from totalWidth.
    @JvmStatic
    fun splitWidth(marginDp: Float, totalWidth: Int, count: Int): Int {
        val margin = (marginDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        return (totalWidth - margin) / count
    }

    // A request runs on the io scheduler; callers choose where its result is observed.
    @JvmStatic
    fun <T : Any> prepare(observable: Observable<T>?, name: String): Observable<T> {
        checkNotNull(observable) { name }
        return observable.subscribeOn(Schedulers.io())
    }

    @JvmStatic
    fun beginTransaction(fragmentManager: FragmentManager, host: FragmentManager): FragmentTransaction {
        return host.beginTransaction()
    }
}
