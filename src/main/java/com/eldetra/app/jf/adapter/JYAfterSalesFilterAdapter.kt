/*
 * Binds after-sales filter chips that show item.value, with isSelected choosing the chip style.
 */
package com.eldetra.app.jf.adapter

import androidx.core.content.ContextCompat

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.RefundInitModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYAfterSalesFilterAdapter :
    BaseQuickAdapter<RefundInitModel, BaseViewHolder>(R.layout.item_after_sales_filter) {
    override fun convert(holder: BaseViewHolder, item: RefundInitModel) {
        holder.setText(R.id.tv_item,item.value)
        // Both branches set background and text color, so a recycled chip never keeps the other
        // state's style. Selected uses the ffebd6 background with main_orange text; unselected
        // uses the fafafa background with color_333333.
        if(item.isSelected){
            holder.setBackgroundRes(R.id.tv_item,R.drawable.radius_15_ffebd6)
            holder.setTextColor(R.id.tv_item,ContextCompat.getColor(mContext,com.evvevik.app.framework.R.color.main_orange))
        }else{
            holder.setBackgroundRes(R.id.tv_item,R.drawable.bg_radius_15_solid_fafafa)
            holder.setTextColor(R.id.tv_item,ContextCompat.getColor(mContext,R.color.color_333333))
        }
    }
}
