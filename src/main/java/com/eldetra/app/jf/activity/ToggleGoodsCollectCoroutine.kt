/*
 * Toggles a footprint item's favorite state through GoodsDetailService. is_collect flips between 1
 * and 0 only on a successful response, which is followed by a toast and a refresh of that adapter
 * row. Any other is_collect value is left unchanged.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.bean.FootprintBean
import com.eldetra.app.jf.net.GoodsDetailService
import app.util.CommonUtils

// 切换商品收藏状态，忽略所有异常
suspend fun toggleGoodsCollect(activity: JYFootprintActivity, bean: FootprintBean.GoodsBean, type: String, position: Int) {
    try {
        val service = activity.goodsLazy.value as GoodsDetailService
        val result = service.goodsCollectRxSuspend(bean.goodsId, type)
        if (result.isSuccessResponse()) {
            // The local flip follows the bean's previous value, not the type sent to the server.
            if (bean.is_collect == 1) {
                bean.is_collect = 0
                CommonUtils.showFormattedToast("取消成功")
            } else if (bean.is_collect == 0) {
                bean.is_collect = 1
                CommonUtils.showFormattedToast("收藏成功")
            }
            activity.mAdapter.notifyItemChanged(position)
        }
    } catch (e: Exception) {
    }
}
