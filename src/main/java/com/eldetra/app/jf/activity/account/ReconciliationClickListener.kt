/*
 * Click handler for the reconciliation screen, with its behaviour fixed by mode at construction.
 * Mode 0 only posts a DispatchRunnable to the activity's handler. Any other mode closes the filter
 * dialog, shows the loading image, resets paging to the first page and reloads with the dialog's
 * filter values.
 */
package com.eldetra.app.jf.activity.account

import android.text.TextUtils
import android.view.View
import app.jf.dispatch2.DispatchRunnable

/**
 * 筛选此对账 Listener
 *
 * mode=0：向 handler 投递任务
 * 其他：应用筛选条件并刷新数据
 */
class ReconciliationClickListener(
    val activity: NewJYAccountReconciliationDetailActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (mode == 0) {
            activity.handler.post(
                DispatchRunnable(
                    activity,
                    12
                )
            )
            return
        }

        // In a non-zero mode payDialog must already be set, or the !! throws before any reload
        // starts.
        activity.payDialog!!.dismiss()
        activity.addRefreshImage()
        activity.pageIndex = 0

        // 添加筛选
        if (!TextUtils.isEmpty(
                activity.payDialog!!.startDate
            ) && !TextUtils.isEmpty(
                activity.payDialog!!.endDate
            ) && !TextUtils.isEmpty(activity.payDialog!!.rangeType)
        ) {
            activity.startDate = ""
            activity.endDate = activity.payDialog!!.rangeType
            activity.keyword = activity.payDialog!!.startDate
            activity.category = activity.payDialog!!.endDate
            activity.loadReconciliationData(
                activity.pageIndex,
                activity.startDate,
                activity.endDate,
                activity.keyword,
                activity.category
            )
        } else if (!TextUtils.isEmpty(
                activity.payDialog!!.rangeType
            ) && !TextUtils.isEmpty(activity.payDialog!!.dateType)
        ) {
            activity.startDate = activity.payDialog!!.dateType
            activity.endDate = activity.payDialog!!.rangeType
            activity.keyword = ""
            activity.category = ""
            activity.loadReconciliationData(
                activity.pageIndex,
                activity.startDate,
                activity.endDate,
                "",
                ""
            )
        }
    }
}
