/*
 * Binds a list of attribute groups to rows that show a group title above a flow of tag chips for
 * that group's values. Each bind rebuilds the row's tag layout, gives it an AttrTagAdapter over
 * the group's values, and sends tag clicks to a ClickDispatcher that carries the holder and this
 * adapter. Because activity and items are lateinit, both must be assigned before the RecyclerView
 * asks for a count or a view.
 */
package app.fabric.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.MianliaoCategoryModel
import app.ui.listener.ClickDispatcher

class AttrAdapter : RecyclerView.Adapter<AttrViewHolder>() {
    lateinit var activity: FragmentActivity
    lateinit var items: List<*>
    lateinit var name: String
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AttrViewHolder, position: Int) {
        val attrBean = items[position] as MianliaoCategoryModel.AttrBean
        holder.titleView.text = attrBean.getAttr_name()
        val layout = holder.tagLayout
        // Recycled holders still hold the previous group's tags, so the layout is cleared first. A
        // group with null or empty values is left with no tags and no click listener.
        layout.removeAllViews()
        if (attrBean.getAttr_value() != null && attrBean.getAttr_value()!!
                .size > 0
        ) {
            val mAttrBeanList = attrBean.getAttr_value()
            layout.setAdapter(AttrTagAdapter(this, holder, mAttrBeanList))
            layout.setOnTagClickListener(
                ClickDispatcher(
                    24,
                    holder,
                    this
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttrViewHolder {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(
            R.layout.right_shell_fabric_category_item, parent,
            false
        )
        return AttrViewHolder(
            view
        )
    }
}
