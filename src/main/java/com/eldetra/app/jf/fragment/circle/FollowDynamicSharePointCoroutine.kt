/*
 * Reports a share through the service held in lazySecondary, using weibo_id or an empty id when it
 * is null, and swallows any exception.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.net.GoodsDetailService

internal suspend fun sharePoint(fragment: FollowDynamicFragment, item: CircleItem, type: String) {
    try {
        val service = fragment.lazySecondary.value as GoodsDetailService
        val weiboId = item.weibo_id ?: ""
        service.requestSharePoint("", weiboId, type)
    } catch (e: Exception) {
        // a failed share report is ignored
    }
}
