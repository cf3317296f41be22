/*
 * Fetches the fabric banner, ends the activity's refresh whether the call succeeds or throws, and
 * passes the data to headerBanner only when it is non-empty.
 */
package com.eldetra.app.jf.activity.fabric

import com.eldetra.app.jf.net.FabricService

internal suspend fun loadFabricBanner(activity: JYShellFabricActivity) {
    try {
        val response = (activity.lazyViewModel.value as FabricService).getFabricBannerSuspend()
        JYShellFabricActivity.finishRefreshWhenReady(activity)
        val data = response.data
        if (!data.isNullOrEmpty()) {
            activity.headerBanner?.g(data)
        }
    } catch (e: Exception) {
        JYShellFabricActivity.finishRefreshWhenReady(activity)
    }
}
