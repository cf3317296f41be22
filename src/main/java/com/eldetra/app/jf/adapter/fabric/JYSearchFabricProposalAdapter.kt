/*
 * Binds search suggestion rows: each item must be a ProductItem, and its title fills the row's
 * single text view, with a null or empty title shown blank.
 */
package com.eldetra.app.jf.adapter.fabric

import android.text.TextUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.ProductItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYSearchFabricProposalAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_search_fabric_proposal_item) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        item as ProductItem
        helper.setText(
            R.id.tv_adapter_search_fabric_proposal_text,
            if (!TextUtils.isEmpty(item.title)) item.title else ""
        )
    }
}
