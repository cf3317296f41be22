package span

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes a piece of [textView]'s text run [onClick] when tapped; the piece keeps its own colour and
 * is not underlined.
 */
class TextClickSpan(textView: TextView, private val onClick: () -> Unit) : ClickableSpan() {

    init {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
