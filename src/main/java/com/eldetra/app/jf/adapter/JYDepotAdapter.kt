/*
 * Binds depot rows: store, time, goods name, spec, a price line and the goods image, with a
 * half-transparent cover over scrapped goods. The constructor's status selects the mode. "1" is a
 * selection mode that shows a checkbox and hides the order row and both tags. "0" shows the owning
 * order number and the over and refund tags. Any other status leaves the checkbox, order row and
 * tags as the recycled view had them.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DepotBean
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYDepotAdapter(val status: String) : BaseQuickAdapter<DepotBean, BaseViewHolder>(R.layout.depot_item) {

    override fun convert(holder: BaseViewHolder, item: DepotBean) {
        val ivGoods = holder.getView<CustomRoundImageView>(R.id.iv_goods)
        val ivCover = holder.getView<CustomRoundImageView>(R.id.iv_goods_cover)
        val checkBox = holder.getView<CheckBox>(R.id.checkbox)

        holder.setText(R.id.store_name, item.store_name)
        holder.setText(R.id.time, item.created_time)
        holder.setText(R.id.tv_goods_name, item.goods_name)
        holder.setText(R.id.tv_goods_spec, item.spec_name)
        // Price 12.5 with num 2 renders as "¥ 12.5x2".
        holder.setText(R.id.tv_goods_price, String.format("¥ %s", item.price) + "x" + item.num)

        ImageLoader.load(item.goods_image, ivGoods)

        // Only the exact string "1" marks the item scrapped. In every other case the cover is
        // hidden, so a recycled row does not keep it.
        if (item.is_scrap != null && TextUtils.equals("1", item.is_scrap)) {
            ivCover.alpha = 0.5f
            ivCover.visibility = View.VISIBLE
        } else {
            ivCover.visibility = View.GONE
        }

        if (TextUtils.equals("1", status)) {
            checkBox.visibility = View.VISIBLE
            // The box only mirrors item.isChecked. A tap is delivered as a child click, and the
            // bean flag is what survives recycling.
            checkBox.isChecked = item.isChecked
            holder.setGone(R.id.order_ll, false)
            holder.setGone(R.id.over_tag, false)
            holder.setGone(R.id.refund_tag, false)

        } else if (TextUtils.equals("0", status)) {
            checkBox.visibility = View.GONE
            // The order row is hidden when order_sn is null or empty, and shown with its label
            // otherwise.
            if (TextUtils.isEmpty(item.order_sn)) {
                holder.setGone(R.id.order_ll, false)
            } else {
                holder.setGone(R.id.order_ll, true)
                SharedHelpers.setLabelledText("所属订单：", item.order_sn, holder, R.id.order_sn)
            }
            // over_tag shows only when is_over is "1", and refund_tag only when refund_status is
            // "2".
            holder.setGone(R.id.over_tag, TextUtils.equals("1", item.is_over))
            holder.setGone(R.id.refund_tag, TextUtils.equals("2", item.refund_status))
        }

        holder.addOnClickListener(R.id.checkbox)
    }
}
