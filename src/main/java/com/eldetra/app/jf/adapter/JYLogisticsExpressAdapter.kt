/*
 * Draws a logistics timeline with one status update and its time per row; the first data row is
 * colored main_orange and marked with iv_new, and later rows use color_333333 with the v_old
 * marker.
 */
package com.eldetra.app.jf.adapter

import androidx.core.content.ContextCompat
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.order.LogisticsExpressDetailResultMsg
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYLogisticsExpressAdapter : BaseQuickAdapter<LogisticsExpressDetailResultMsg, BaseViewHolder>(R.layout.adapter_logistics_express_item) {

    public override fun convert(helper: BaseViewHolder, item: LogisticsExpressDetailResultMsg?) {
        val result = item!!
        try {
            // Subtracting the header rows turns the adapter position into an index into data.
            val layoutPosition = helper.layoutPosition - headerLayoutCount
            var mColor = ContextCompat.getColor(mContext, if (layoutPosition == 0) com.evvevik.app.framework.R.color.main_orange else R.color.color_333333);
            // With three entries, index 0 shows iv_new and makes the short line INVISIBLE so its
            // space stays, index 1 shows v_old with both lines, and index 2, the last, has its
            // long and bottom lines GONE.
            helper.setGone(R.id.iv_new, layoutPosition == 0 && data.size > 0)
                    .setGone(R.id.v_old, layoutPosition != 0 && data.size > 1)
                    .setVisible(R.id.v_short_line, layoutPosition != 0)
                    .setGone(R.id.v_long_line, layoutPosition != data.size - 1)
                    .setGone(R.id.v_bottom_line, layoutPosition != data.size - 1)
                    .setTextColor(R.id.tv_info, mColor)
                    .setTextColor(R.id.tv_date, mColor)
                    .setText(R.id.tv_info, result.status)
                    .setText(R.id.tv_date, result.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
