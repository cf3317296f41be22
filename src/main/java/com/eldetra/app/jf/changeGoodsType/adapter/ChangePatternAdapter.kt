/*
 * Binds each change option to a row with a title, a content line and an icon, and colours the
 * title orange or dark to show whether the option is selected.
 */
package com.eldetra.app.jf.changeGoodsType.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ChangePatternItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChangePatternAdapter
    : BaseQuickAdapter<ChangePatternItem, BaseViewHolder>(R.layout.adapter_select_change_goods_item) {
    override fun convert(holder: BaseViewHolder, item: ChangePatternItem) {
        val view = holder.getView<ImageView>(R.id.adapter_select_change_goods_iv)
        val title = holder.getView<TextView>(R.id.adapter_select_change_goods_tv_title)
        title.text = if (TextUtils.isEmpty(item.title)) "" else item.title
        // The icon follows the row's adapterPosition, not the item: row 0 gets the type icon, row
        // 1 the size icon, and every later row the other-goods icon, so reordering the data
        // changes which icon an item shows.
        when (holder.adapterPosition) {
            0 -> view.setImageResource(R.drawable.ic_different_type)
            1 -> view.setImageResource(R.drawable.ic_different_size)
            else -> view.setImageResource(R.drawable.ic_other_goods)
        }
        holder.setText(R.id.adapter_select_change_goods_tv_content,
                if (TextUtils.isEmpty(item.content)) "" else item.content)
        // Comparing with true means a null selected is treated like false, so the title gets the
        // default dark colour.
        if (item.selected == true) {
            title.setTextColor(mContext.resources.getColor(com.evvevik.app.framework.R.color.main_orange))
        } else {
            title.setTextColor(mContext.resources.getColor(R.color.color_333333))
        }
    }
}
