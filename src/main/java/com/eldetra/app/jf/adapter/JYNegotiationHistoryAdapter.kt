/*
 * Binds each refund negotiation log entry to a row: the description and time are always shown, and
 * the name and avatar are chosen from the entry's role and log_user.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYRefundDetailModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYNegotiationHistoryAdapter(layoutResId: Int, data: List<JYRefundDetailModel.LogsDTO>?) :
    BaseQuickAdapter<JYRefundDetailModel.LogsDTO, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: JYRefundDetailModel.LogsDTO) {
        helper.setText(R.id.content, item.des)
        helper.setText(R.id.time, item.time)
        // A null role is not equal to the empty string, so it falls to the final branch. An empty
        // role with a user gets the buyer icon; an empty role without one gets the platform icon
        // and a blank name.
        if (TextUtils.equals("", item.role) && !TextUtils.isEmpty(item.log_user)) {
            helper.setText(R.id.name, item.log_user)
            helper.setImageResource(R.id.logo, R.drawable.ic_buyer_default)
        } else if (TextUtils.equals("", item.role)) {
            helper.setText(R.id.name, "")
            helper.setImageResource(R.id.logo, R.drawable.ic_platform_default)
        } else {
            helper.setText(R.id.name, item.log_user)
            helper.setImageResource(R.id.logo, 0)
        }
    }
}
