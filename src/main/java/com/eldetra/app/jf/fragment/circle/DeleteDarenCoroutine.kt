/*
 * Asks the old API service to delete the followed entry with the given cid, then hides the loading
 * indicator once the call completes. Only a successful response whose data reads "success"
 * triggers resetAndReload. When the request or the cast throws, the indicator is hidden and a
 * network toast is shown.
 */
package com.eldetra.app.jf.fragment.circle

import app.util2.AppUtils
import app.util.CommonUtils

suspend fun FollowCircleFragment.deleteDaren(cid: String) {
    try {
        val r = dataSource.value as com.eldetra.app.jf.net.OldApiService
        val map = AppUtils.commonParams()
        val suspend = r.requestSuspend(map.apply {
            put("type", "user")
            put("part", "del_daren")
            put("cid", cid)
        })
        dismissLoadImg()
        if (suspend.isSuccessResponse) {
            // Null data and values of type com.google.gson.JsonNull are skipped; other data is compared
            // to "success".
            if (suspend.data?.takeIf { c -> c !is com.google.gson.JsonNull } != null) {
                try {
                    if ("success" == suspend.data.toString()) {
                        FollowCircleFragment.resetAndReload(this)
                    }
                } catch (e: Exception) {
                    CommonUtils.showFormattedToast("解析失败")
                }

            }
        }
    } catch (e: Exception) {
        dismissLoadImg()
        CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
    }
}
