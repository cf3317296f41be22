/*
 * Toggles a filter value's chosen flag when its row is tapped and then redraws the list. The list
 * is reached through filterListener.provider.adapter rather than the holder's own adapter. That
 * adapter must therefore be the one showing this row, or the position will index a different list.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.widgets.ItemProviderHolder

/**
 *
 * Description: 二级分类类型筛选Item的ViewHolder
 *
 *
 */
class SecondFilterViewHolder(itemView: View, val filterListener: ItemProviderHolder?) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val nameText: TextView = itemView.findViewById(R.id.second_filter_name)!!
    val underline: TextView = itemView.findViewById(R.id.second_filter_underline)!!
    val okIcon: ImageView = itemView.findViewById(R.id.second_filter_ok)!!

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (filterListener != null) {
            val position: Int = adapterPosition
            // There is no position while the row is being removed or not yet laid out, and such
            // taps are dropped.
            if (position == RecyclerView.NO_POSITION) return
            val attrItemProvider = filterListener.provider
            if (!(attrItemProvider.adapter.values[position] as GoodModel.AttrBean.ValueBean).chosen) {
                (attrItemProvider.adapter.values[position] as GoodModel.AttrBean.ValueBean).chosen =
                    true
            } else {
                (attrItemProvider.adapter.values[position] as GoodModel.AttrBean.ValueBean).chosen =
                    false
            }
            // Rebinding every row repaints the underline, icon and text color from the new flag.
            attrItemProvider.adapter.notifyDataSetChanged()
        }
    }
}
