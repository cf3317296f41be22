/*
 * Binds each share option to a row, showing its name as text and its logo as a drawable resource
 * id.
 */
package com.eldetra.app.jf.adapter

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYSharePopBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYSharePopAdapter(layoutResId: Int, data: MutableList<JYSharePopBean>?) :
    BaseQuickAdapter<JYSharePopBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: JYSharePopBean) {
        helper.setText(R.id.share_item_tv, item.name)
        helper.setImageResource(R.id.share_item_iv, item.logo)
    }

}
