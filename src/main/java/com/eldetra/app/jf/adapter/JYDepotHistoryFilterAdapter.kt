/*
 * Renders depot history filter chips, switching each chip between an orange selected style and a
 * grey unselected style according to the bean's isChecked flag.
 */
package com.eldetra.app.jf.adapter

import androidx.core.content.ContextCompat
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYDepotHistoryFilterBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.R.color

/**
 * Both branches set the background and the text colour, so a recycled chip never mixes the two
 * styles. Selection changes show only after the data is rebound.
 */
class JYDepotHistoryFilterAdapter(layoutResId: Int, data: List<JYDepotHistoryFilterBean>?) : BaseQuickAdapter<JYDepotHistoryFilterBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: JYDepotHistoryFilterBean) {
        holder.setText(R.id.tv_item, item.desc)
        if (item.isChecked) {
            holder.setBackgroundRes(R.id.tv_item, R.drawable.radius_18_fff8f5)
            holder.setTextColor(R.id.tv_item, ContextCompat.getColor(mContext, color.main_orange))
        } else {
            holder.setBackgroundRes(R.id.tv_item, R.drawable.bg_radius_18_solid_fafafa)
            holder.setTextColor(R.id.tv_item, ContextCompat.getColor(mContext, R.color.color_666))
        }
    }
}
