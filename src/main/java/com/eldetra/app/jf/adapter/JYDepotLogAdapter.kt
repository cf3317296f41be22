/*
 * Binds one depot log entry per row, showing its description and creation time exactly as the bean
 * holds them, with no formatting or click handling.
 */
package com.eldetra.app.jf.adapter

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DepotLogBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYDepotLogAdapter : BaseQuickAdapter<DepotLogBean, BaseViewHolder>(R.layout.item_depot_log) {

    override fun convert(holder: BaseViewHolder, item: DepotLogBean) {
        holder.setText(R.id.desc, item.des)
        holder.setText(R.id.time, item.created_time)
    }
}
