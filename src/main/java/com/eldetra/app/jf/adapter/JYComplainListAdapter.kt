/*
 * Binds one complaint row per item: the complaint number with its label, the accused type, the
 * subject, and a state label whose text and colour both come from the same state code. When the
 * complaint has goods, the row also shows a horizontal strip of goods images and a bold total item
 * count. The nested ImageAdapter is created on each bind and given that item's goods list. Taps on
 * the number, the copy icon and the check view reach the host as child clicks, so the host must
 * register a child-click listener to act on them.
 */
package com.eldetra.app.jf.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ComplainListBean
import com.eldetra.app.jf.model.order.OrderGoods
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.R.color
import image.ImageLoader
import app.util.CommonUtils

class JYComplainListAdapter : BaseQuickAdapter<ComplainListBean, BaseViewHolder>(R.layout.adapter_complaint_list_item) {

    override fun convert(holder: BaseViewHolder, item: ComplainListBean?) {
        SharedHelpers.setLabelledText("投诉编号：", item?.complain_sn, holder, R.id.adapter_complaint_item_tv_create_time)
        holder.setText(R.id.adapter_complaint_item_content_tv_object, item?.accused_type)
        holder.setText(R.id.adapter_complaint_item_content_tv_content, item?.subject)
        // State codes "0", "1" and "2" each map to a fixed label. Any other value, null included,
        // sets an empty string so a recycled row does not keep an old label.
        holder.setText(R.id.adapter_complaint_item_tv_state,
                when (item?.state) {
                    "0" -> "待处理"
                    "1" -> "已处理"
                    "2" -> "已撤销"
                    else -> ""
                })
        // Colour follows the same codes: "0" uses the orange accent, "1" and "2" share the grey
        // hint colour, and anything else falls back to white.
        holder.setTextColor(R.id.adapter_complaint_item_tv_state, when (item?.state) {
            "0" -> CommonUtils.getColorById(color.main_orange)
            "1" -> CommonUtils.getColorById(color.edit_hint_99)
            "2" -> CommonUtils.getColorById(color.edit_hint_99)
            else -> Color.WHITE
        })
        if (item?.goods?.size!! > 0) {
            // In this adapter library setGone(id, true) makes the view visible and false hides it,
            // so the goods block shows only when the list is non-empty.
            holder.setGone(R.id.goods_image_ll, true)
            var recyclerView = holder.getView<RecyclerView>(R.id.image_container)
            // A new layout manager and adapter are attached on every bind, so a recycled row never
            // shows the previous complaint's images.
            recyclerView.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = ImageAdapter(R.layout.item_complain_goods_image, item.goods)
            // Sums goods_num over all goods, so quantities "2" and "3" give 5. toInt throws if a
            // quantity is not a plain integer string.
            var total = 0
            for (good in item.goods) {
                total += good.goods_num.toInt()
            }
            val goodsNumTv = holder.getView<TextView>(R.id.goods_num_tv)
            // The total is drawn bold in dark grey and the suffix in lighter grey; create()
            // applies the styled text to goodsNumTv.
            val spanBuilder = SpanUtils.with(goodsNumTv)
            spanBuilder.append(total.toString())
            spanBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_333333))
            spanBuilder.setBold()
            spanBuilder.append("件商品")
            spanBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
            spanBuilder.create()
        } else {
            holder.setGone(R.id.goods_image_ll, false)
        }
        holder.setGone(R.id.copy_iv, true)
        holder.addOnClickListener(R.id.adapter_complaint_item_tv_create_time, R.id.copy_iv, R.id.adapter_complaint_item_tv_check)
    }

    /**
     * Loads each goods image with a placeholder, using the outer adapter's context.
     */
    inner class ImageAdapter(layoutResId: Int, data: List<OrderGoods>) : BaseQuickAdapter<OrderGoods, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: OrderGoods?) {
            ImageLoader.loadWithPlaceholder(mContext, item?.goods_image, holder.getView<ImageView>(R.id.image))
        }
    }
}
