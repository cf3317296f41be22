/*
 * Binds search keyword rows: each item must be a String and goes into the row's text view, with
 * null or empty text shown blank.
 */
package com.eldetra.app.jf.adapter.fabric

import android.text.TextUtils
import android.widget.TextView
import com.eldetra.app.jf.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYSearchFabricHeaderWordsAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_search_fabric_header_words_item) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        item as String
        helper.getView<TextView>(R.id.tv_adapter_search_fabric_header_item)
                .text = if (TextUtils.isEmpty(item)) "" else item
    }
}
