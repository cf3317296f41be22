/*
 * Serves one of two kinds of list rows, and the constructor used fixes the kind for the adapter's
 * whole life. One kind is a category row with a name, an icon and a selection marker; the other is
 * a menu row with an icon, a white title and a count badge. newView inflates the row and stores
 * its child views in the view's tag, and bindView reads them back from that tag to fill them from
 * the item at the position. The two methods must therefore agree on the holder type for each mode.
 */
package app.fabric.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.MianliaoCategoryModel
import com.evvevik.app.framework.R as FrameworkR
import com.xiaomi.push.B0_2
import image.ImageLoader
import base.BaseListAdapter
import menu.ToolbarItem
import more.MoreViewHolder
import java.util.ArrayList

// viewType 0: category list items, viewType 1: "more" menu items
class ShellCategoryAdapter : BaseListAdapter {
    /**
     * Holds the B0_2 passed to the menu constructor, since menu rows take their inflater from it.
     * It stays null in category mode.
     */
    var source: Any? = null
    val viewType: Int

    /**
     * Menu mode copies the given items into mList at once, and a null list throws
     * NullPointerException.
     */
    constructor(source: B0_2, context: Context?, list: List<*>?) : super(
        context, 1
    ) {
        viewType = 1
        this.source = source
        mList.addAll(list!!)
    }

    /**
     * Category mode adds no items here.
     */
    constructor(context: Context?) : super(context, 1) {
        viewType = 0
    }

    override fun newView(context: Context, position: Int, parent: ViewGroup?): View {
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(mContext).inflate(
                    R.layout.left_shell_fabric_category_item, parent,
                    false
                )
                val tag: ItemViews = ItemViews()
                tag.title = view.findViewById(R.id.tv_title)
                tag.image = view.findViewById(R.id.iv_img)
                tag.viewline = view.findViewById(R.id.view_line)
                view.tag = tag
                return view
            }

            else -> {
                // Menu rows inflate with the LayoutInflater taken from source's c member rather
                // than with mContext.
                val inflater: LayoutInflater = (source as B0_2).c as LayoutInflater
                val view: View = inflater.inflate(FrameworkR.layout.more_item, parent, false)
                val holder: MoreViewHolder = MoreViewHolder()
                holder.imageView = view.findViewById<View>(FrameworkR.id.img) as ImageView?
                holder.numView = view.findViewById<View>(FrameworkR.id.num) as TextView?
                holder.titleView = view.findViewById<View>(FrameworkR.id.title) as TextView?
                (holder.titleView as TextView).setTextColor(Color.WHITE)
                view.tag = holder
                return view
            }
        }
    }

    override fun bindView(view: View, context: Context, position: Int) {
        when (viewType) {
            0 -> {
                val item: ItemViews = view.tag as ItemViews
                val category = getItem(position) as MianliaoCategoryModel?
                item.title.text = category?.getCatname()
                // A null item or an unselected category gets a white background and a hidden
                // marker line. Both branches set both values, so a recycled row never keeps the
                // look of an earlier selection.
                if (category != null && category.isSelected()) {
                    view.setBackgroundColor(context.resources.getColor(R.color.color_fff7f7))
                    item.viewline.visibility = View.VISIBLE
                } else {
                    view.setBackgroundColor(context.resources.getColor(FrameworkR.color.white))
                    item.viewline.visibility = View.GONE
                }
                val imgUrl = category?.getImg()
                ImageLoader.load(imgUrl, item.image)
                item.title.isPressed = true
            }

            else -> {
                val action = getItem(position) as ToolbarItem
                val tag: MoreViewHolder = view.tag as MoreViewHolder
                tag.titleView.setText(action!!.title)
                // A count of zero hides the badge. Counts above 99 are capped in the text, so 150
                // shows as 99+ while 5 shows as 5.
                if (action!!.count == 0) {
                    tag.numView.visibility = View.GONE
                } else {
                    val text: String? =
                        if (action!!.count > 99) "99+" else "" + action!!.count
                    tag.numView.text = text
                    tag.numView.visibility = View.VISIBLE
                }
                tag.imageView.setImageResource(action.iconRes)
            }
        }
    }

    /**
     * The category row picked last; the list click handler unselects it when another is picked.
     */
    var selected: Any? = null
}
