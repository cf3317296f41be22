/*
 * Turns attribute value beans into plain TextView chips for a TagFlowLayout. Each chip is inflated
 * from the enclosing AttrAdapter's activity, with the row's tag layout as parent but not attached,
 * so layout parameters still resolve.
 */
package app.fabric.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.MianliaoCategoryModel
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagAdapter

class AttrTagAdapter(val parentAdapter: AttrAdapter, val holder: AttrViewHolder, list: List<Any?>?) :
    TagAdapter<Any>(list) {
    override fun getView(parent: FlowLayout, position: Int, item: Any?): View {
        val bean = item as MianliaoCategoryModel.AttrBean.AttrValueBean
        val inflater = LayoutInflater.from(parentAdapter.activity)
        val view = inflater.inflate(R.layout.layout_search_tag_textview, holder.tagLayout, false)
        val tv = view as TextView
        tv.setBackgroundResource(0)
        // A null or empty value name falls back to a fixed label, so no chip is blank.
        tv.text = if (!TextUtils.isEmpty(bean.attr_value_name)) bean.attr_value_name else "示例商城"
        return tv
    }
}
