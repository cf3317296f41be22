/*
 * Backs a list or grid of ListModel options shown as text labels. Checked options get a left icon,
 * orange text and an orange background. updateItems replaces the content with all the options or
 * just the first three, then redraws. clearChecked only resets the flags, so the caller must
 * redraw. getView reuses convertView through a FilterItemViewHolder kept in the view's tag.
 */
package app.adapter2

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.fragment.app.FragmentActivity
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.order.ListModel
import com.evvevik.app.framework.R.color
import com.evvevik.app.framework.R.drawable

class FilterChooseItemAdapter(mContext: FragmentActivity) : BaseAdapter() {
    val activity = mContext
    var items = mutableListOf<ListModel>()

    /**
     * A null or empty list leaves the current items in place and skips the redraw, so the old
     * options stay on screen.
     */
    fun updateItems(list: List<ListModel>?, showAll: Boolean) {
        if (!list.isNullOrEmpty()) {
            items.run {
                clear()
                // When showAll is false only a prefix is kept; a 5-option list shows its first 3.
                if (showAll) addAll(list) else addAll(list.take(3))

            }
            notifyDataSetChanged()
        }
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = activity
        val holder: FilterItemViewHolder
        var view: View
        // A new row is inflated and its holder is stored in the tag; a recycled row reads its
        // holder back from the tag.
        if (convertView == null) {
            holder = FilterItemViewHolder()
            view = View.inflate(context, R.layout.item_choose_filter, null)
            holder.tv = view.findViewById(R.id.attr_name)!!
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as FilterItemViewHolder
        }
        val item = items[position]
        holder.tv.text = item.title
        if (item.isChecked) {
            val drawable = context.resources.getDrawable(R.mipmap.filter_ok)
            // setCompoundDrawables needs explicit bounds. A left edge of 10 with a right edge of
            // minimumWidth makes the drawn icon 10 pixels narrower than its minimum width.
            drawable.setBounds(10, 0, drawable.minimumWidth, drawable.minimumHeight)

            holder.tv.setCompoundDrawables(drawable, null, null, null)
            holder.tv.setTextColor(context.resources.getColor(color.main_orange))
            holder.tv.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_orange)
        } else {
            // All three styles are reset here, because a recycled view may still carry the checked
            // styling.
            holder.tv.setBackgroundResource(color.search_gray_bg)
            holder.tv.setTextColor(context.resources.getColor(color.color_dark))
            holder.tv.setCompoundDrawables(null, null, null, null)
        }
        return view
    }

    /**
     * Unchecks every item; the caller checks the new one and redraws.
     */
    fun clearChecked() {
        items.forEach { it.isChecked = false }
    }
}
