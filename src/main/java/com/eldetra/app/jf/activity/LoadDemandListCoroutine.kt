/*
 * Loads one page of demands at activity.pageNumber. It uses the search endpoint when from is "all"
 * and the demand log otherwise. The loading flag, refresh layout and refresh image are reset
 * before the result is checked, so every outcome ends the loading state. A page with non-null
 * lists goes to applyDemandPage. A success with no lists shows the message as a toast, if there is
 * one.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.bean.JYP3MDemandModel
import com.eldetra.app.jf.net.ApiResponse
import app.util.CommonUtils

/**
 * 真正的协程版 loadDemands()。
 */
suspend fun loadDemandListCoroutine(activity: JYP3MDemandListActivity) {
    try {
        val api = activity.service
        val resp: ApiResponse<JYP3MDemandModel> = if (activity.from == "all") {
            // The search is sent with an empty keyword, the literal "2" and a null last argument.
            api.bazaarSearchDemandSuspend("", activity.pageNumber, "2", null)
        } else {
            api.bazaarDemandLogSuspend(activity.pageNumber)
        }
        activity.isLoading = false
        activity.binding!!.refreshLayout.finishRefresh()
        activity.dismissRefreshImage()
        if (resp.isSuccessResponse()) {
            val model = resp.data
            if (model != null && model.lists != null) {
                JYP3MDemandListActivity.applyDemandPage(activity, model)
            } else {
                val msg = resp.msg
                if (msg != null && msg.isNotEmpty()) {
                    CommonUtils.showFormattedToast(msg)
                }
            }
        } else {
            // On pageNumber 1 there is nothing to add to, so load-more is switched off. If page 3
            // fails, only the load-more is marked failed and the rows already shown stay.
            if (activity.pageNumber == 1) {
                activity.mAdapter.setEnableLoadMore(false)
            } else {
                activity.mAdapter.loadMoreFail()
            }
        }
    } catch (_: Exception) {
        activity.isLoading = false
        activity.binding!!.refreshLayout.finishRefresh()
        activity.dismissRefreshImage()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
        // The exception path repeats the same page-dependent handling as a failed response, and
        // also shows a network hint.
        if (activity.pageNumber == 1) {
            activity.mAdapter.setEnableLoadMore(false)
        } else {
            activity.mAdapter.loadMoreFail()
        }
    }
}
