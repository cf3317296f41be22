package span

import android.graphics.drawable.Drawable

/**
 * An image piece of a styled text, drawn at its own size. [alignment] is the image span's vertical
 * alignment: 0 bottom, 1 baseline, 2 centre.
 */
open class SpanImage(@JvmField val drawable: Drawable) {
    @JvmField
    var alignment: Int = 0
}
