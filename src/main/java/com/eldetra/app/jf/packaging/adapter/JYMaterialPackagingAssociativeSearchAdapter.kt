/*
 * Shows search suggestion strings, one per row, and colors the first place the current keyword
 * appears so it stands out from the rest of the text.
 */
package com.eldetra.app.jf.packaging.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * keyword is read on each bind, so changing it affects only rows bound after the change.
 */
class JYMaterialPackagingAssociativeSearchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_adapter_v2) {
    /**
     * 搜索关键字
     */
    var keyword: String? = null

    override fun convert(baseViewHolder: BaseViewHolder, s: String) {
        val pos = baseViewHolder.adapterPosition
        val textView = baseViewHolder.getView<TextView>(R.id.search_adapter_v2_text)
        var str = if (s.isEmpty()) "" else s
        // A holder with no valid position, -1, is hidden instead of bound.
        if (pos >= 0) {
            baseViewHolder.itemView.visibility = View.VISIBLE
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_gray_search_v2, 0)

            //如果没有关键字或不包含关键字，则直接返回，不设置匹配的颜色样式
            if (TextUtils.isEmpty(keyword) || !str.contains(keyword!!)) {
                textView.text = str
                return
            }
            var prefix: String? = null
            var highlight: String? = null
            var suffix: String? = null
            var index: Int
            try {
                //查找关键字的位置
                index = str.indexOf(keyword!!)
                // Example: keyword "box" in "paper box lid" gives prefix "paper ", highlight "box"
                // and suffix " lid". Later occurrences of the keyword stay uncolored.
                val size = keyword!!.length
                //按照关键字前、当前、后劈开成3个字符串
                prefix = str.substring(0, index)
                val endLength = index + size
                highlight = str.substring(index, endLength)
                suffix = str.substring(endLength)
                // SpanUtils colors the segment appended just before each setForegroundColor call.
                // create() builds the spans and sets them on textView, so no separate setText is
                // needed.
                val builder = SpanUtils.with(textView)
                builder.append(prefix)
                builder.setForegroundColor(Color.parseColor("#666666"))
                builder.append(highlight)
                builder.setForegroundColor(Color.parseColor("#FF5900"))
                builder.append(suffix)
                builder.setForegroundColor(Color.parseColor("#666666"))
                builder.create()
            } catch (e: Exception) {
                // Any exception while splitting or styling falls back to the plain text.
                textView.text = str
            }
        } else {
            baseViewHolder.itemView.visibility = View.GONE
        }
    }
}
