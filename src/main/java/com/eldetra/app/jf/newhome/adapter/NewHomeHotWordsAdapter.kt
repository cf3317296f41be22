/*
 * Binds each hot-word tag: it casts the item to ADModel, shows its title or an empty string, sets
 * an 8 dp end margin and attaches a click handler built with action code 29, the holder and the
 * model.
 */
package com.eldetra.app.jf.newhome.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.ADModel
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ui.handler.ClickActionHandler

class NewHomeHotWordsAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.new_home_item_hot_word_tag) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val adModel = item as ADModel
        val tvHotWord = holder.getView<TextView>(R.id.tv_hot_word)
        tvHotWord.text = adModel.title ?: ""
        
        // 设置右边距
        val layoutParams = tvHotWord.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            layoutParams.marginEnd = SizeUtils.dp2px(8f)
        }
        // The params are assigned back so that the new margin takes effect on the recycled view.
        tvHotWord.layoutParams = layoutParams
        
        // A new handler is set on every bind, so a recycled view never keeps the previous item's
        // click.
        holder.itemView.setOnClickListener(ClickActionHandler(29, holder, adModel))
    }
}
