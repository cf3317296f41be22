/*
 * Shows category titles in a left-hand list and keeps one of them highlighted. createView inflates
 * a row and stores its TitleHolder in the view tag, and bindView reads that holder back to set the
 * title, the text color and the selected state from the model. updateSelection marks each model by
 * comparing its name with the chosen model's name, records the matching index and refreshes the
 * list. Selection lives on the models themselves, so bindView only shows what updateSelection last
 * set.
 */
package app.adapter2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.CategoryNewModel
import base.BaseListAdapter

/**
 *
 * 左边标题栏适配器
 *
 */
class CategoryItemAdapter : BaseListAdapter {
    /**
     * Index of the last row whose name matched in updateSelection. It keeps its old value,
     * starting at 0, when nothing matches.
     */
    var selectedIndex: Int = 0

    constructor(context: Context?, resource: Int) : super(context, resource)

    override fun createView(context: Context, postion: Int, root: ViewGroup): View? {
        val convertView =
            LayoutInflater.from(mContext).inflate(R.layout.category_layout_goods_left_name_item, root, false)
        val holder = TitleHolder()
        // The `!!` throws if the row layout has no title view, so a bad layout fails here rather
        // than in bindView.
        holder.titleView = convertView.findViewById<TextView>(R.id.title_left_item)!!
        convertView.tag = holder
        return convertView
    }

    public override fun bindView(view: View, context: Context, pos: Int) {
        // The view must come from createView, since only those views carry a TitleHolder tag.
        val holder = view.tag as TitleHolder
        val model = getItem(pos) as CategoryNewModel
        holder.titleView.text = model.name
        holder.titleView.setTextColor(
            if (model.isSelected)
                context.resources.getColor(com.evvevik.app.framework.R.color.white)
            else
                context.resources.getColor(R.color.color_333333)
        )
        // Also sets the view's selected flag, so state-based backgrounds follow the same selection
        // as the text color.
        holder.titleView.isSelected = model.isSelected
    }

    fun updateSelection(selectedModel: CategoryNewModel?) {
        // A null choice changes neither the models nor selectedIndex.
        if (selectedModel == null) return
        try {
            val count = dataList.size
            // Names decide the match, so duplicates are all selected. For example, with names A,
            // B, B and B chosen, rows 1 and 2 are selected and selectedIndex ends at 2.
            for (i in 0..<count) {
                val model = getItem(i) as CategoryNewModel?
                if (model != null) {
                    model.setSelected(
                        TextUtils.equals(
                            model.getName(),
                            selectedModel.getName()
                        )
                    )
                    if (model.isSelected) {
                        selectedIndex = i
                    }
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
