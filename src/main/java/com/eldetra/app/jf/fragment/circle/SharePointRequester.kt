/*
 * Reports a share of one circle item through the fragment's forward request, using an empty id
 * when weibo_id is null. Any exception is discarded.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.bean.CircleItem

class SharePointRequester(
    private val fragment: ZanCircleFragment,
    private val item: CircleItem,
    private val sharetype: String
) {
    suspend fun request() {
        try {
            fragment.lazyForwardRequest.value.requestSharePoint(
                "",
                item.weibo_id ?: "",
                sharetype
            )
        } catch (_: Exception) {
        }
    }
}
