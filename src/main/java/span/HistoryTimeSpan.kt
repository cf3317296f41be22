package span

import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldetra.app.jf.R

/**
 * Colours a purchase time in a history row with the list's secondary text colour, read from the
 * [adapter]'s context when the text is drawn.
 */
class HistoryTimeSpan(private val adapter: BaseQuickAdapter<*, *>) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        val context = adapter.mContext ?: return
        tp.color = ContextCompat.getColor(context, R.color.color_999999)
    }
}
