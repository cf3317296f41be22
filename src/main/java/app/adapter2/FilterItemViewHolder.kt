/*
 * Caches one filter option's label view in the row's tag.
 */
package app.adapter2

import android.widget.TextView

class FilterItemViewHolder {
    lateinit var tv: TextView
}
