/*
 * Holds a store row's name, address and image views. On creation it sends taps on the whole row to
 * ClickActionListener with code 26, and it keeps the MultiTypeHandler it was given as listener.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch6.MultiTypeHandler
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.circle.ClickActionListener

class StoreViewHolder(view: View, val listener: MultiTypeHandler) : RecyclerView.ViewHolder(view) {
    val name = view.findViewById<TextView>(R.id.item_name)!!
    val address = view.findViewById<TextView>(R.id.item_address)!!
    val image = view.findViewById<ImageView>(R.id.iv_img)!!

    init {
        view.setOnClickListener(ClickActionListener(this, 26))
    }
}
