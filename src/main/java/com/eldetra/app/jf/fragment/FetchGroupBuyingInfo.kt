/*
 * Loads the latest group-buying order info into the account tab's card, or hides the card on a
 * failed or empty reply.
 */
package com.eldetra.app.jf.fragment

import android.view.View

/**
 * 查询个人中心团购订单信息并刷新团购卡片，结束后清除请求标记并停止刷新。
 */
suspend fun NewTabAccountFragment.fetchGroupBuyingInfo() {
    try {
        val body = groupBuyingService.getLatestInfoOnOrdersForGroupBuyingSuspend()
        val goods = body.data
        if (body.isSuccessResponse() && goods != null) {
            // Kept on the fragment so the countdown ticker reads the same goods.
            groupBuyingGoods = goods
            bindGroupBuyingGoods(goods)
        } else {
            binding?.tabAccountGroupBuyingContainer?.visibility = View.GONE
        }
    } catch (e: Exception) {
        // An exception leaves the card's visibility as it was.
        e.printStackTrace()
    } finally {
        // Runs after success, failure or exception alike.
        requestingAccount = false
        finishRefresh()
    }
}
