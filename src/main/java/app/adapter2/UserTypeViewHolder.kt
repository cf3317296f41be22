/*
 * Makes user-type items a single choice. A tap clears isSelected on every bean in the fragment's
 * second label model, selects the tapped bean, stores its name as the fragment's searchText, and
 * refreshes the fragment's shopAdapter. The fragment is reached through listener.target.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.LabelBean
import com.eldetra.app.jf.fragment.LabelSetFragmentV466
import com.eldetra.app.jf.model.LabelModel
import app.dispatch2.TypedDispatcher

class UserTypeViewHolder(itemView: View, val listener: TypedDispatcher?) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    val icon: ImageView = itemView.findViewById(R.id.user_type_item_iv)!!
    val nameText: TextView = itemView.findViewById(R.id.user_type_item_tv)!!

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // With no listener, taps do nothing.
        if (listener != null) {
            val position: Int = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // target must be a LabelSetFragmentV466, since any other object throws
            // ClassCastException here.
            val labelFragment = listener.target as LabelSetFragmentV466
            // Clears every entry first, so at most one stays selected after the tap. The tapped
            // position must index this same list.
            for (i in 0 until (labelFragment.labelModels[1] as LabelModel).list.size) {
                ((labelFragment.labelModels[1] as LabelModel).list[i] as LabelBean).isSelected =
                    false
            }
            if (((labelFragment.labelModels[1] as LabelModel).list[position] as LabelBean).isSelected) {
                ((labelFragment.labelModels[1] as LabelModel).list[position] as LabelBean).isSelected =
                    false
            } else {
                ((labelFragment.labelModels[1] as LabelModel).list[position] as LabelBean).isSelected =
                    true
                labelFragment.searchText =
                    ((labelFragment.labelModels[1] as LabelModel).list[position] as LabelBean).name
            }
            // Rebinding all rows makes both the cleared and the new selection visible.
            labelFragment.shopAdapter.notifyDataSetChanged()
        }

    }
}
