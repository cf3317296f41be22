/*
 * Binds each ReconciliationLog into a row of a BaseQuickAdapter list, with the same row pattern as
 * the point list but carrying money values. Both the amount and the balance pass through
 * MoneyUtil.formatPrice, and the balance also gets a currency label prefix. The lg_icon image is
 * loaded with Glide, or hidden when absent.
 */
package com.eldetra.app.jf.adapter.newAccount

import android.view.View
import android.widget.ImageView

import app.util.MoneyUtil

import format.PriceFormatter

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ReconciliationLog
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NewJYReconciliationAdapter : BaseQuickAdapter<ReconciliationLog, BaseViewHolder>(R.layout.item_reconciliation_adapter) {
    public override fun convert(holder: BaseViewHolder, item: ReconciliationLog) {
        item.run {
            holder.setText(R.id.tv_new_crash_detail_create_time,item.lgAddTime.orEmpty())
            holder.setText(R.id.tv_new_crash_detail_title,item.lgDesc.orEmpty())
            // Formatting runs only for a non-empty amount; null or empty gives empty text and
            // never reaches MoneyUtil.
            holder.setText(R.id.tv_new_crash_detail_value,if (item.lgAvAmount.isNullOrEmpty()) "" else MoneyUtil.formatPrice(item.lgAvAmount))
            // The balance is formatted before the prefix is attached, and an absent balance drops
            // the whole label.
            holder.setText(R.id.tv_new_crash_detail_point_balance,if (item.balance.isNullOrEmpty()) "" else PriceFormatter.concat("余额：￥", MoneyUtil.formatPrice(item.balance)))
            val imgView = holder.getView<ImageView>(R.id.img_new_crash_detail_img_state)
            // The icon becomes INVISIBLE rather than GONE, which keeps its slot, and visibility is
            // reset on every bind because the holder may come from another row.
            if (item.lg_icon.isNullOrEmpty()) {
                imgView.visibility = View.INVISIBLE
            }else{
                imgView.visibility = View.VISIBLE
                Glide.with(mContext)
                        .load(item.lg_icon)
                        .error(R.mipmap.image_load)
                        .transform(RoundedCorners(SizeUtils.dp2px(4.0f)))
                        .dontAnimate()
                        .into(imgView)
            }
        }
    }
}
