/*
 * Binds each JYKefuModel row by showing its userid in item_kefu_name; no child click listeners are
 * registered.
 */
package com.eldetra.app.jf.adapter

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYKefuModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYChooseKefuAdapter : BaseQuickAdapter<JYKefuModel, BaseViewHolder>(R.layout.item_kefu) {
    override fun convert(holder: BaseViewHolder, item: JYKefuModel) {
        holder.setText(R.id.item_kefu_name,item.userid)
    }
}
