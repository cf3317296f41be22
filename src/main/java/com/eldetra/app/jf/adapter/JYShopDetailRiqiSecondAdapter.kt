/*
 * Binds one month cell inside the two-column year grid. It gives each cell a fixed height with
 * mirrored side margins, and routes title taps back to JYShopDetailRiqiCateAdapter as child
 * clicks.
 */
package com.eldetra.app.jf.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodsTypeMonth
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util3.DeviceUtils

class JYShopDetailRiqiSecondAdapter :
    BaseQuickAdapter<GoodsTypeMonth, BaseViewHolder>(R.layout.shop_detail_cate_second_item) {
    override fun convert(helper: BaseViewHolder, item: GoodsTypeMonth) {
        val viewById = helper.getView<LinearLayout>(R.id.root_ll)
        // Each cell fills its column width and is 38dp tall.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtils.dpToPx(38, mContext)
        )
        // Even positions take a 3dp right margin and odd ones a 3dp left margin, which leaves a
        // 6dp gap between the two columns; every cell keeps a 6dp bottom margin.
        if (helper.layoutPosition % 2 == 0) {
            params.setMargins(
                0,
                0,
                DeviceUtils.dpToPx(3, mContext),
                DeviceUtils.dpToPx(6, mContext)
            )
        } else {
            params.setMargins(
                DeviceUtils.dpToPx(3, mContext),
                0,
                0,
                DeviceUtils.dpToPx(6, mContext)
            )
        }
        viewById.setLayoutParams(params)
        helper.setText(R.id.title, item.name)
        helper.addOnClickListener(R.id.title)
    }
}
