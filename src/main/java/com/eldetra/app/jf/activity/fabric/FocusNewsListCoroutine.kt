/*
 * Loads one page of news into JYFocusMarketActivity's adapter. tabIndex serves as a zero-based
 * page counter: it requests page tabIndex + 1 with a page size of "20". Failures are ignored.
 */
package com.eldetra.app.jf.activity.fabric

internal suspend fun JYFocusMarketActivity.fetchNewsList() {
    try {
        val service = this.service
        val responseBean = service.getFabricNewsListsSuspend(tabIndex + 1, "20")
        if (responseBean.isSuccessResponse) {
            val teamInfoBeans = responseBean.data
            // An empty result sets isScrolling to true only after the first page. An empty first
            // page leaves isScrolling unchanged.
            if (tabIndex != 0) {
                if (teamInfoBeans == null || teamInfoBeans.isNullOrEmpty()) {
                    isScrolling = true
                }
            }
            if (teamInfoBeans != null && !teamInfoBeans.isNullOrEmpty()) {
                // Example: tabIndex 0 clears the list, shows the page and moves tabIndex to 1.
                if (tabIndex == 0) {
                    adapter.items.clear()
                }
                ++tabIndex
                adapter.items.addAll(teamInfoBeans)
                adapter.notifyDataSetChanged()
            }
        }
    } catch (e: Exception) {
    }
}
