package span

import android.text.style.ClickableSpan

/**
 * One piece of a styled text: its text, colour, size in sp and style (1 bold). A colour or size
 * of 0 leaves the text view's own. A click span makes the piece tappable.
 */
class TextSpanStyle @JvmOverloads constructor(
    @JvmField var text: CharSequence?,
    @JvmField var color: Int = 0,
    @JvmField var textSize: Float = 0f
) {
    @JvmField
    var textStyle: Int = 0

    @JvmField
    var clickSpan: ClickableSpan? = null
}
