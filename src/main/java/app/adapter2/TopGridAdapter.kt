/*
 * Shows text tabs in a grid, each a third of the screen wide and 40dp tall. selectedIndex decides
 * which cell is marked selected, and a color state list turns that into its text color. expand
 * switches the arrow on the cell at position 2 between down and up. Callers change these fields
 * and then refresh the adapter to see the change.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.eldetra.app.jf.R
import app.util3.DeviceUtils
import base.BaseListAdapter

class TopGridAdapter(context: Context?, resource: Int) : BaseListAdapter(context, resource) {
    /**
     * Position of the highlighted cell, compared on every bind.
     */
    var selectedIndex = 0

    /**
     * Only affects the arrow drawn on position 2.
     */
    var expand = false

    override fun bindView(view: View, context: Context, position: Int) {
        val text = getItem(position) as String?
        val holder = view.tag as TitleHolder
        // When the item is null, the text and arrow are not updated, but the selected state below
        // still is.
        if (text != null) {
            holder.titleView.text = text

            if (position == 2) {
                if (!expand) {
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.xiala_org, 0
                    )
                } else {
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.xiangshang_org, 0
                    )
                }
            }
        }
        // The text color list set in createView turns this flag into the selected text color.
        if (selectedIndex == position) {
            holder.titleView.isSelected = true
        } else {
            holder.titleView.isSelected = false
        }
    }

    override fun createView(context: Context, postion: Int, root: ViewGroup): View? {
        // It is inflated without a parent, and the cast below needs the title's own parent in the
        // layout to be a RelativeLayout.
        val view = LayoutInflater.from(context)
            .inflate(com.evvevik.app.framework.R.layout.top_grid_rect_item, null)
        val holder: TitleHolder =
            TitleHolder()
        holder.titleView = view.findViewById(R.id.title)!!
        holder.titleView.textSize = 14f

        // For example, a screen 1080 pixels wide gives 360-pixel cells.
        val w = DeviceUtils.getScreenWidth(context) / 3
        var params = holder.titleView.layoutParams as RelativeLayout.LayoutParams
        params.width = w
        params.height =
            DeviceUtils.dpToPx(40, context)
        val pad = DeviceUtils.dpToPx(5, context)
        holder.titleView.setLayoutParams(params)
        holder.titleView.setTextColor(
            mContext.resources
                .getColorStateList(R.color.main_tab_main_header_flow_tag_text_color)
        )
        view.tag = holder
        return view
    }
}
