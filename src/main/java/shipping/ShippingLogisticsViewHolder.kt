package shipping

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One shipment row of an order (company and tracking code); the adapter assigns both views when it
 * creates the holder.
 */
class ShippingLogisticsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var container: View
    lateinit var textView: TextView
}
