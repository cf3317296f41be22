/*
 * Draws a vertical step timeline for a refund, where each string in the data is one step's text.
 * The constructor's currentPosition splits the rows into finished, current and pending steps. Each
 * bind restyles the dot, the text, the subtitle and the connector line below the dot, so a
 * recycled row never keeps another step's look.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * currentPosition is the index of the active step and is compared with each row's layoutPosition;
 * it is fixed for the adapter's life.
 */
class JYRefundDetailStatusAdapter(
    data: ArrayList<String>?,
    private val currentPosition: Int
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.refund_detail_status_item, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val describe = helper.getView<TextView>(R.id.status_describe)
        val vertical = helper.getView<View>(R.id.status_vertical)
        helper.setText(R.id.status_describe, item)
        // Rows before the active step are finished: orange dot and orange connector, dark 14sp
        // text, subtitle hidden and an 18dp connector.
        if (helper.layoutPosition < currentPosition) {
            helper.setBackgroundRes(R.id.status_circle, R.drawable.circle_fd5902_solid)
            helper.setBackgroundColor(
                R.id.status_vertical,
                mContext.resources.getColor(com.evvevik.app.framework.R.color.main_orange)
            )
            describe.setTextColor(mContext.resources.getColor(R.color.color_333333))
            describe.textSize = 14f
            helper.setGone(R.id.status_describe_subtitle, false)
            vertical.setLayoutParams(LinearLayout.LayoutParams(SizeUtils.dp2px(1f), SizeUtils.dp2px(18f)))
        } else if (helper.layoutPosition == currentPosition) {
            // On the active row the dot is orange but the connector stays grey, because the next
            // step is not reached yet; the text grows to 16sp and turns orange.
            helper.setBackgroundRes(R.id.status_circle, R.drawable.circle_fd5902_solid)
            helper.setBackgroundColor(
                R.id.status_vertical,
                mContext.resources.getColor(R.color.gary_line_e2)
            )
            describe.setTextColor(mContext.resources.getColor(com.evvevik.app.framework.R.color.main_orange))
            describe.textSize = 16f
            // Only when the active step is "寄回商品" does the subtitle show, and the connector
            // stretches to 40dp so it spans the extra line; other active steps use the normal
            // 18dp.
            if (TextUtils.equals("寄回商品", item)) {
                helper.setGone(R.id.status_describe_subtitle, true)
                vertical.setLayoutParams(LinearLayout.LayoutParams(SizeUtils.dp2px(1f), SizeUtils.dp2px(40f)))
            } else {
                helper.setGone(R.id.status_describe_subtitle, false)
                vertical.setLayoutParams(LinearLayout.LayoutParams(SizeUtils.dp2px(1f), SizeUtils.dp2px(18f)))
            }
        } else {
            // Rows after the active step are pending: grey dot, grey connector and light 14sp
            // text.
            helper.setBackgroundRes(R.id.status_circle, R.drawable.circle_bebebe_solid)
            helper.setBackgroundColor(
                R.id.status_vertical,
                mContext.resources.getColor(R.color.gary_line_e2)
            )
            describe.setTextColor(mContext.resources.getColor(R.color.color_999999))
            describe.textSize = 14f
            helper.setGone(R.id.status_describe_subtitle, false)
            vertical.setLayoutParams(LinearLayout.LayoutParams(SizeUtils.dp2px(1f), SizeUtils.dp2px(18f)))
        }
        // This runs after the branches above and decides the connector's visibility: with 4 steps,
        // rows 0 to 2 show a line below the dot and row 3 has none.
        helper.setGone(R.id.status_vertical, helper.layoutPosition != data.size - 1)
    }

}
