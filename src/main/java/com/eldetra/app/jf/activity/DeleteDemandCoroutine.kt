/*
 * Deletes one demand by id through the activity's service. On success it resets paging and reloads
 * the list. Otherwise it shows the server message as a toast. An exception hides the refresh image
 * and shows a network retry hint.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils

/**
 * 协程版删除大集采需求。
 */
suspend fun deleteDemandCoroutine(activity: JYP3MDemandListActivity, id: String) {
    try {
        val api = activity.service
        val resp = api.bazaarDemandDelSuspend(id)
        activity.dismissRefreshImage()
        if (resp.isSuccessResponse()) {
            CommonUtils.showFormattedToastAlt("删除成功。")
            // Reloading starts again from page 1, so the deleted item cannot remain on a page that
            // was already loaded.
            activity.pageNumber = 1
            activity.addRefreshImage()
            activity.loadDemands()
        } else {
            CommonUtils.showFormattedToast(resp.msg)
        }
    } catch (_: Exception) {
        activity.dismissRefreshImage()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
