/*
 * Binds each size option to a row where the user picks a quantity: size name, weight, member
 * price, stock, price and the current count in an edit field. The decrease button, the increase
 * button and the count field are registered as child click targets. Whatever item-child click
 * listener the adapter is given must therefore change specNum, and this adapter only shows specNum
 * as it stands on the next bind.
 */
package com.eldetra.app.jf.changeGoodsType.adapter

import format.StringFormatter

import android.text.TextUtils
import android.widget.EditText

import androidx.lifecycle.SharedHelpers

import format.PriceFormatter

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ChangePatternSizeModel.ChangeInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChangePatternSelectSizeAdapter :
    BaseQuickAdapter<ChangeInfoBean, BaseViewHolder>(R.layout.adapter_change_pattern_select_size) {
    override fun convert(holder: BaseViewHolder, item: ChangeInfoBean) {
        val etAmount = holder.itemView
            .findViewById<EditText>(R.id.adapter_change_pattern_select_size_etAmount)!!
        // setVisible(false) makes the size label invisible but keeps its space, so rows with and
        // without a size stay aligned.
        if (TextUtils.isEmpty(item.spName)) {
            holder.setVisible(R.id.adapter_change_pattern_select_size_tv_size, false)
        } else {
            holder.setVisible(R.id.adapter_change_pattern_select_size_tv_size, true)
            holder.setText(R.id.adapter_change_pattern_select_size_tv_size, item.spName)
        }
        // Only isCheckWeight exactly "1" picks the calibrated label, and empty, null or any other
        // value picks the estimate label. For example, weight "2.5" with "1" shows the calibrated
        // prefix before 2.5kg, and with "0" it shows the estimate prefix.
        if (TextUtils.isEmpty(item.isCheckWeight) || !TextUtils.equals("1", item.isCheckWeight)) {
            holder.setText(R.id.adapter_change_pattern_select_size_tv_weight, if (TextUtils.isEmpty(item.weight)) "" else StringFormatter.concat("预估：", item.weight, "kg"))
        } else {
            holder.setText(R.id.adapter_change_pattern_select_size_tv_weight, if (TextUtils.isEmpty(item.weight)) "" else StringFormatter.concat("校准：", item.weight, "kg"))
        }
        // The member price view is shown or hidden on every bind, so a recycled row never keeps a
        // member price from another item.
        if (!TextUtils.isEmpty(item.plusPrice)) {
            holder.setVisible(R.id.adapter_change_pattern_select_size_tv_vip_price, true)
            SharedHelpers.setLabelledText("会员￥", item.plusPrice, holder, R.id.adapter_change_pattern_select_size_tv_vip_price)
        } else {
            holder.setVisible(R.id.adapter_change_pattern_select_size_tv_vip_price, false)
        }
        // A count of zero or below shows as "0". The field is rewritten on every bind, so anything
        // typed without updating specNum is lost when the row is rebound.
        if (!TextUtils.isEmpty(item.specNum.toString()) && item.specNum > 0) {
            etAmount.setText(item.specNum.toString())
        } else {
            etAmount.setText("0")
        }
        // Stock and price are emptied rather than hidden when their values are empty.
        holder.setText(R.id.adapter_change_pattern_select_size_tv_stock,
                if (TextUtils.isEmpty(item.spStorage)) "" else PriceFormatter.concat("库存", item.spStorage))
        holder.setText(R.id.adapter_change_pattern_select_size_tv_price, if (TextUtils.isEmpty(item.specPrice)) "" else PriceFormatter.concat("￥", item.specPrice))
        holder.addOnClickListener(R.id.adapter_change_pattern_select_size_btnDecrease)
                .addOnClickListener(R.id.adapter_change_pattern_select_size_btnIncrease)
                .addOnClickListener(R.id.adapter_change_pattern_select_size_etAmount)
    }

}
