/*
 * Runs as a suspend extension on NewQualitySizeActivity. It makes one service call for the tag
 * list, then builds an id set for each type 2 item from sxbdpList against that item's goods
 * details, appends the matching remote tags to its goods bean, and refreshes the adapter once at
 * the end.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.text.TextUtils
import com.eldetra.app.jf.bean.WashingHangtag
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.net.ShoppingCartService

/**
 * Attaches to each item of type 2 the fetched tags whose sxbdp_id belongs to a sxbdpList entry
 * sharing a primary with one of that item's goods details. Any failure returns quietly and leaves
 * the adapter untouched.
 */
internal suspend fun NewQualitySizeActivity.loadSxbdpTags() {
    try {
        val response = (ServiceFactory(27).invoke() as ShoppingCartService).requestTagSxbdpSuspend()
        if (!response.isSuccessResponse()) {
            return
        }

        // The safe cast checks only that data is a MutableList, since the element type is erased
        // at runtime; any other type ends the method with no change.
        val remoteTagList = response.data as? MutableList<WashingHangtag> ?: return
        for (multiItem in adapter.data) {
            if (multiItem.itemType == 2) {
                val goodsBean = multiItem.goodsBean
                goodsBean?.dropInfoBean?.setSxbdp(remoteTagList)
                // Ids can repeat here. For example, two goods details whose primary is "P" and one
                // sxbdpList entry with primary "P" add that entry's id twice.
                val sxbdpIdList = mutableListOf<String>()
                if (!sxbdpList.isNullOrEmpty()) {
                    for (sxbdpBean in sxbdpList!!) {
                        for (detailBean in multiItem.goodsBean!!.goodsDetailList) {
                            if (TextUtils.equals(detailBean.getPrimary(orderType), sxbdpBean.primary)) {
                                sxbdpIdList.add(sxbdpBean.id)
                            }
                        }
                    }
                }

                // The set drops those duplicate ids, so each id is compared once per tag.
                val uniqueIdSet = sxbdpIdList.toHashSet()

                // Tags keep the order of remoteTagList and are appended after whatever sxbdp
                // already holds. The break stops after the first matching id, so a tag is added at
                // most once per item.
                for (tag in remoteTagList) {
                    if (uniqueIdSet.isEmpty()) {
                        continue
                    }
                    for (id in uniqueIdSet) {
                        if (!TextUtils.equals(id, tag.sxbdp_id)) {
                            continue
                        }
                        multiItem.goodsBean!!.sxbdp.add(tag)
                        break
                    }
                }
            }
        }

        // A single refresh covers every changed item and runs only when the whole loop finished
        // without an exception.
        adapter.notifyDataSetChanged()
    } catch (e: Exception) {
        // no-op
    }
}
