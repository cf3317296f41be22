/*
 * Binds goods options to rows with an image, a price, an optional member price, a detail line and
 * a count field. selectMode is fixed when the adapter is built and decides the text layout. Mode 0
 * shows goodsName as the title, a member price and specName as detail. Any other mode hides the
 * title, leaves the member price view untouched and shows spName as detail. Quantity changes come
 * through the child click targets registered at the end of convert.
 */
package com.eldetra.app.jf.changeGoodsType.adapter

import image.ImageLoader

import android.text.TextUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.SharedHelpers

import format.PriceFormatter

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ChangePatternSizeModel.ChangeInfoBean
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChangePatternSelectTypeAdapter(@JvmField val selectMode: Int) : BaseQuickAdapter<ChangeInfoBean, BaseViewHolder>(R.layout.adapter_change_pattern_select_type) {
    override fun convert(holder: BaseViewHolder, item: ChangeInfoBean) {
        val view = holder.itemView.findViewById<CustomRoundImageView>(R.id.adapter_change_pattern_select_type_civ_goods)!!
        val type_tv = holder.itemView.findViewById<TextView>(R.id.adapter_change_pattern_select_type_tv_size)!!
        // The cast assumes the size text sits in a RelativeLayout, and any other parent throws
        // ClassCastException. The 4dp top margin is reapplied on every bind.
        val layoutParams = type_tv.layoutParams
        val layoutParams1 = layoutParams as RelativeLayout.LayoutParams
        layoutParams1.topMargin = SizeUtils.dp2px(4f)
        type_tv.layoutParams = layoutParams1
        ImageLoader.load(item.spImage, view)
        // Outside mode 0 the size text is invisible, not gone, so it still takes up its space in
        // the row.
        when (selectMode) {
            0 -> {
                holder.setVisible(R.id.adapter_change_pattern_select_type_tv_size, true)
                holder.setText(R.id.adapter_change_pattern_select_type_tv_size, if (TextUtils.isEmpty(item.goodsName)) "" else item.goodsName)
            }
            else -> holder.setVisible(R.id.adapter_change_pattern_select_type_tv_size, false)
        }
        holder.setText(R.id.adapter_change_pattern_select_type_tv_price, if (TextUtils.isEmpty(item.specPrice)) "" else PriceFormatter.concat("￥", item.specPrice))
        if (selectMode == 0) {
            // setGone removes the member price view from the layout when plusPrice is empty,
            // leaving no gap. It is re-shown on every bind that has a value, so recycled rows stay
            // correct.
            if (!TextUtils.isEmpty(item.plusPrice)) {
                holder.setVisible(R.id.adapter_change_pattern_select_type_tv_plus_price, true)
                SharedHelpers.setLabelledText("会员￥", item.plusPrice, holder,
                        R.id.adapter_change_pattern_select_type_tv_plus_price)
            } else {
                holder.setGone(R.id.adapter_change_pattern_select_type_tv_plus_price, true)
            }
            // In mode 0 the detail line comes from specName. The other branch uses spName instead,
            // and both remove the line when their field is empty.
            if (!TextUtils.isEmpty(item.specName)) {
                holder.setVisible(R.id.adapter_change_pattern_select_type_tv_detail, true)
                holder.setText(R.id.adapter_change_pattern_select_type_tv_detail, item.specName)
            } else {
                holder.setGone(R.id.adapter_change_pattern_select_type_tv_detail, true)
            }
        } else {
            if (!TextUtils.isEmpty(item.spName)) {
                holder.setVisible(R.id.adapter_change_pattern_select_type_tv_detail, true)
                holder.setText(R.id.adapter_change_pattern_select_type_tv_detail, item.spName)
            } else {
                holder.setGone(R.id.adapter_change_pattern_select_type_tv_detail, true)
            }
        }
        // As in the size adapter, a count of zero or below shows "0". The field always reflects
        // specNum at bind time.
        holder.itemView.findViewById<EditText>(R.id.adapter_change_pattern_select_type_et)!!
                .setText(if (TextUtils.isEmpty(item.specNum.toString()) || item.specNum <= 0) "0" else item.specNum.toString())
        // These child click ids are what an item-child click listener receives to adjust the count
        // for this row.
        holder.addOnClickListener(R.id.adapter_change_pattern_select_type_btnDecrease)
                .addOnClickListener(R.id.adapter_change_pattern_select_type_btnIncrease)
                .addOnClickListener(R.id.adapter_change_pattern_select_type_et)
    }

}
