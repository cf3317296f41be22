/*
 * Handles a tap on a brand name in the brand drawer list: it makes the tapped row the only
 * selected brand and passes its corpid to the owning fragment. The fragment is reached by casting
 * the listener's target to BrandCategoryDrawerFragment. Its adapter's items are updated in place
 * and then redrawn.
 */
package app.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.fragment.BrandCategoryDrawerFragment
import com.eldetra.app.jf.model.BrandModel

class BrandDrawerViewHolder(itemView: View, val listener: AiCreateListener?) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {

    val nameView: TextView = itemView.findViewById(R.id.brand_cate_drawer_item)!!

    init {
        nameView.setOnClickListener(this)
    }

    /**
     * With no listener the tap does nothing. A position of NO_POSITION (-1) matches no row, so
     * every item is cleared, getOrNull returns null, and selectedClassId becomes the empty string.
     */
    override fun onClick(v: View) {
        listener?.let {
            val pos = getBindingAdapterPosition()
            val fragment: BrandCategoryDrawerFragment = it.target as BrandCategoryDrawerFragment
            if (fragment.adapter != null) {
                fragment.adapter?.let {
                    val items = it.items as List<*>?
                    if (items != null) {
                        // only the clicked brand stays selected
                        var p = 0
                        for (obj in items) {
                            val item = obj as BrandModel
                            if (p == pos) {
                                item.isSelected = true
                            } else {
                                item.isSelected = false
                            }
                            p++
                        }
                    }
                }
            }
            // Each row's flag has changed, so the whole list is redrawn.
            fragment.adapter?.notifyDataSetChanged()
            val data: BrandModel? = (fragment.adapter?.items as List<*>?)?.getOrNull(pos) as BrandModel?
            fragment.selectedClassId = data?.corpid ?: ""
        }
    }
}
