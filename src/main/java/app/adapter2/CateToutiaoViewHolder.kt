package app.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A category cell of the headline screen; the adapter assigns both views when it creates the holder.
 */
class CateToutiaoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var clickView: View
    lateinit var titleView: TextView
}
