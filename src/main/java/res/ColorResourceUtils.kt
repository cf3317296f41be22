package res

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/**
 * Colour resources read as state lists, so a selector colour follows the view's selected state.
 */
object ColorResourceUtils {

    @JvmStatic
    fun getColor(id: Int, context: Context): ColorStateList? {
        return ContextCompat.getColorStateList(context, id)
    }
}
