/*
 * Fills one withdrawal-history row from a WithDrawHistoryModel. It sets the creation time, a
 * status label and color chosen by the status code, and the amount from
 * MoneyUtil.formatPriceOrZero behind a "¥" sign. A failure-reason group is shown only when a
 * reason exists.
 */
package com.eldetra.app.jf.adapter

import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.View
import app.util.MoneyUtil
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.WithDrawHistoryModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WithDrawHistoryListAdapter : BaseQuickAdapter<WithDrawHistoryModel, BaseViewHolder>(R.layout.adapter_withdraw_history_list) {


    override fun convert(holder: BaseViewHolder, model: WithDrawHistoryModel) {
        val position = holder.adapterPosition

        holder.setText(R.id.withdraw_tv_create_time, model.created_time)

        // "0" uses the orange color, while "1" and "2" share color_333333. Any other code sets
        // neither the text nor the color.
        when (model.status) {
            "0" -> {
                holder.setText(R.id.withdraw_tv_state, "审核中")
                holder.setTextColor(R.id.withdraw_tv_state, ContextCompat.getColor(mContext, R.color.color_login_btn_ff8300))
            }
            "1" -> {
                holder.setText(R.id.withdraw_tv_state, "提现成功")
                holder.setTextColor(R.id.withdraw_tv_state, ContextCompat.getColor(mContext, R.color.color_333333))
            }
            "2" -> {
                holder.setText(R.id.withdraw_tv_state, "提现失败")
                holder.setTextColor(R.id.withdraw_tv_state, ContextCompat.getColor(mContext, R.color.color_333333))
            }

        }

        holder.setText(R.id.withdraw_tv_value, "¥${MoneyUtil.formatPriceOrZero(model.price)}")

        var fail_reason = model.fail_reason
        // Visibility is set in both branches, so a recycled row hides a reason left by an earlier
        // item. A null reason counts as empty here.
        if (!TextUtils.isEmpty(fail_reason)) {
            //有缘由显示ui
            holder.getView<View>(R.id.group)
                    .visibility = View.VISIBLE

            holder.setText(R.id.tv_withdraw_warning, model.fail_reason)
        } else {
            holder.getView<View>(R.id.group)
                    .visibility = View.GONE
        }

    }
}
