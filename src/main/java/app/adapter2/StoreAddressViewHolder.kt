package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the custom goods page's store list (store_pop_window_item): name, address and icon; a tap is handed to
 * the list's callback when it takes clicks.
 */
class StoreAddressViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    var nameView: TextView? = null
    var addressView: TextView? = null
    var imageView: ImageView? = null
    var callback: Any? = null

    override fun onClick(v: View) {
        (callback as? View.OnClickListener)?.onClick(v)
    }
}
