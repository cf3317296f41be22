/*
 * Holds the two texts, icon and background of a label item, which LabelAdapter fills and marks as
 * selected in its mode 0. Taps go to one ClickActionListener created per holder with this holder
 * and the code 27.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import app.ui.dispatch.MultiRoleHandler

class SetLikeViewHolder(itemView: View, val listener: MultiRoleHandler?) : RecyclerView.ViewHolder(itemView) {
    val topText: TextView = itemView.findViewById(R.id.set_like_item_top)!!
    val bottomText: TextView = itemView.findViewById(R.id.set_like_item_bottom)!!
    val icon: ImageView = itemView.findViewById(R.id.set_like_item_iv)!!
    /**
     * Its selected state is what shows the item as chosen.
     */
    val background: RelativeLayout = itemView.findViewById(R.id.set_like_item_bg)!!

    init {

        itemView.setOnClickListener(
            ClickActionListener(
                this,
                27
            )
        )
    }
}
