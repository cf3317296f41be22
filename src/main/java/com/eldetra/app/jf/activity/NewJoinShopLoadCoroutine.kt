/*
 * Loads page activity.currentPage of new stores from storeService and stops the refresh indicator.
 * On page 1 it clears the adapter and sets the banner, then appends the stores and advances the
 * page. An unsuccessful response shows its msg as a toast. An exception shows a network toast.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils

suspend fun loadNewJoinShops(activity: JYNewJoinShopActivity) {
    try {
        val myStore = activity.storeService
        val response = myStore.requestNewStoreSuspend(activity.currentPage)

        // Refresh is finished before the result is checked, so the indicator stops on both success
        // and error; the catch does the same for exceptions.
        activity.binding!!.refreshLayout.finishRefresh()
        if (response.isSuccessResponse()) {
            val data = response.data
            // Null data returns without advancing currentPage, so the next load requests the same
            // page.
            if (data == null) return

            if (activity.currentPage == 1) {
                activity.adapter.getData().clear()
                activity.adapter.notifyDataSetChanged()
                activity.banner?.g(data.getBanner())
            }
            activity.adapter.addData(data.getStore())

            // An empty page after the first sets isLoading to true; page 1 never sets it here.
            if (activity.currentPage != 1) {
                if (data.getStore()?.isEmpty() == true) {
                    activity.isLoading = true
                }
            }
            // The page advances only after a successful response with data; for example, after
            // page 1 loads, currentPage becomes 2.
            activity.currentPage++
        } else {
            val msg = response.msg
            CommonUtils.showFormattedToastAlt(msg)
        }
    } catch (e: Exception) {
        activity.binding!!.refreshLayout.finishRefresh()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
