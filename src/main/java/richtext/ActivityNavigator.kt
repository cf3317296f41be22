package richtext

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/**
 * Auction price texts: a label followed by the price in the given colour, e.g. "当前¥100".
 */
object ActivityNavigator {

    @JvmStatic
    fun priceText(context: Context, colorRes: Int, label: String?, price: String?): CharSequence {
        val builder = SpannableStringBuilder(label ?: "")
        val start = builder.length
        builder.append("¥").append(price ?: "")
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
