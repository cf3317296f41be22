/*
 * Fetches demand service info and copies service_qrcode into activity.keyword and service_mob into
 * activity.sortOrder, with null becoming an empty string. When show is true, it opens a
 * SeeMoreDialog built from those two values and keeps it in activity.emptyView. Failed responses,
 * null data and exceptions produce no feedback.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.bean.JYP3MDemandInfoBean
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.widgets.SeeMoreDialog

/**
 * 真正的协程版 loadDemandServiceInfo()。
 */
suspend fun loadDemandInfoCoroutine(activity: JYP3MDemandListActivity, show: Boolean) {
    try {
        val api = activity.service
        val resp: ApiResponse<JYP3MDemandInfoBean> = api.bazaarDemandInfoSuspend()
        if (resp.isSuccessResponse()) {
            val infoBean = resp.data
            if (infoBean != null) {
                activity.keyword = infoBean.service_qrcode ?: ""
                activity.sortOrder = infoBean.service_mob ?: ""
                if (show) {
                    // The constructor receives sortOrder (the mobile value) before keyword (the QR
                    // code value), so the argument order matters.
                    activity.emptyView = SeeMoreDialog(
                        activity,
                        activity,
                        activity.sortOrder,
                        activity.keyword
                    )
                    activity.emptyView?.show()
                }
            }
        }
    } catch (_: Exception) {
        // 失败时静默忽略
    }
}
