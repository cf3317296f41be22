/*
 * Binds one purchase-history row: the plan name, the purchase time and the paid price. The time is
 * appended after a fixed label in a SpannableStringBuilder. HistoryTimeSpan styles only the time
 * part.
 */
package com.eldetra.app.jf.activity.roughSketch.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import format.PriceFormatter
import span.HistoryTimeSpan
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.SketchVipBuyHistoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SketchVipBuyHistoryAdapter : BaseQuickAdapter<SketchVipBuyHistoryBean, BaseViewHolder>(
    R.layout.adapter_sketch_vip_buy_history
) {
    override fun convert(holder: BaseViewHolder, item: SketchVipBuyHistoryBean) {

        holder.setText(
            R.id.adapter_buy_sketch_vip_history_tv_name,
            item.sketchVipName ?: ""
        )

        if (!TextUtils.isEmpty(item.sketchVipBuyTime)) {
            val builder = SpannableStringBuilder("开通时间 : ")
            val spannable = SpannableString(item.sketchVipBuyTime)
            // The span runs from 0 to the time's length on its own SpannableString, so once
            // appended it covers only the time, not the label. EXCLUSIVE_EXCLUSIVE stops it
            // spreading over text inserted at its edges.
            spannable.setSpan(
                HistoryTimeSpan(this),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(spannable)
            holder.setText(
                R.id.adapter_buy_sketch_vip_history_tv_time,
                builder
            )
        } else {
            // With no time, the label is dropped as well, which clears any text left over from a
            // recycled row.
            holder.setText(
                R.id.adapter_buy_sketch_vip_history_tv_time,
                ""
            )
        }

        holder.setText(
            R.id.adapter_buy_sketch_vip_history_tv_price,
            if (!TextUtils.isEmpty(item.sketchVipPrice)) PriceFormatter.concat(
                "￥",
                item.sketchVipPrice
            )
            else
                ""
        )

    }
}
