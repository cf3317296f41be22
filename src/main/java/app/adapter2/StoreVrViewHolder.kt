/*
 * Holds the views of one VR store row in a RecyclerView. The init block finds each child in
 * rootView once and casts it to its widget type, so a missing id or another widget class fails at
 * construction. rootView stays public so binding code can reach the whole row.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class StoreVrViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val checkVr: TextView
    val vrAddress: TextView
    val vrPhone: TextView
    val youxuanIcon: ImageView
    val vrName: TextView
    val vrLogo: ImageView

    init {
        checkVr = rootView.findViewById<View?>(R.id.check_vr) as TextView
        vrAddress = rootView.findViewById<View?>(R.id.vr_address) as TextView
        vrPhone = rootView.findViewById<View?>(R.id.vr_phone) as TextView
        youxuanIcon = rootView.findViewById<View?>(R.id.store_list_youxuan) as ImageView
        vrName = rootView.findViewById<View?>(R.id.store_list_vr_name) as TextView
        vrLogo = rootView.findViewById<View?>(R.id.store_list_item_vr_logo) as ImageView
    }
}
