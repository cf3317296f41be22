/*
 * Holds the views of one shop row in a RecyclerView list, found once when the holder is built so
 * binding code can reach them without repeated lookups.
 */
package app.adapter2

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class ShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val shopName: TextView
    val recycler: RecyclerView
    val titleBar: View
    val storeVoucher: TextView
    val messageInput: EditText
    val wycIcon: ImageView
    val messageBoxOverlay: ViewGroup

    /**
     * Each lookup is cast to a fixed widget type, so a layout that lacks one of these ids, or uses
     * another widget type, fails when the holder is constructed.
     */
    init {
        shopName = view.findViewById<View?>(R.id.item_shop_name) as TextView
        recycler = view.findViewById<View>(R.id.recycler) as RecyclerView
        titleBar = view.findViewById<View?>(R.id.title_bar)!!

        storeVoucher = view.findViewById<View?>(R.id.store_vouncher) as TextView
        messageInput = view.findViewById<View?>(R.id.confrim_order_list_adapter_type_message_et_input) as EditText
        wycIcon = view.findViewById<View?>(R.id.icon_wyc) as ImageView
        messageBoxOverlay = view.findViewById<View?>(R.id.message_box_overlay) as ViewGroup
    }
}
