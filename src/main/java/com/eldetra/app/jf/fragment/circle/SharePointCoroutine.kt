/*
 * Reports a circle item's share for points and dismisses the loading image whether the request
 * succeeds or fails.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.bean.CircleItem

suspend fun TalentFragment.sharePoint(item: CircleItem, sharetype: String) {
    try {
        val goodService by lazyService
        goodService.requestSharePoint("", item.weibo_id ?: "", sharetype)
        dismissLoadImg()
    } catch (e: Exception) {
        dismissLoadImg()
    }
}
