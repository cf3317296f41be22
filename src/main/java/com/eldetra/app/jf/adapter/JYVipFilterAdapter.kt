/*
 * Renders each JYVipFilterBean as a name chip whose background and text color follow its isChecked
 * flag. The adapter only reads the flag, so a selection change must update the beans and rebind to
 * show.
 */
package com.eldetra.app.jf.adapter

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYVipFilterBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYVipFilterAdapter : BaseQuickAdapter<JYVipFilterBean, BaseViewHolder>(R.layout.item_vip_filter) {

    override fun convert(holder: BaseViewHolder, bean: JYVipFilterBean) {
        holder.setText(R.id.name, bean.name)

        // Both branches set the background and the color, so a recycled chip never keeps the other
        // state's look.
        if (bean.isChecked) {

            holder.setBackgroundRes(R.id.name, R.drawable.orange_side_17dp_round_solid_orange)
            holder.setTextColor(R.id.name, mContext.resources.getColor(com.evvevik.app.framework.R.color.orange_ff5900))
        } else {

            holder.setBackgroundRes(R.id.name, R.drawable.f5_solide_17dp_round)
            holder.setTextColor(R.id.name, mContext.resources.getColor(R.color.color_333333))
        }
    }
}
