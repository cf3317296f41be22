/*
 * Opens a detail screen for one entry of a DeepSearchShopBean. actionType 0, 1 or 2 opens the
 * goods detail for one_id, two_id or three_id, and any other value opens the shop detail screen
 * with shopId passed as the "id" extra.
 */
package com.eldetra.app.jf.deepsearch

import android.content.Intent
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.bean.DeepSearchShopBean
import com.eldetra.app.jf.product.GoodsDetailActivity

class DeepSearchShopClickAction(
    private val adapter: DeepSearchChatAdapter,
    private val shop: DeepSearchShopBean,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> GoodsDetailActivity.openGoodsDetailActivity(adapter.activity, shop.one_id)
            1 -> GoodsDetailActivity.openGoodsDetailActivity(adapter.activity, shop.two_id)
            2 -> GoodsDetailActivity.openGoodsDetailActivity(adapter.activity, shop.three_id)
            else -> {
                val intent = Intent(adapter.activity, JYShopDetailNewActivity::class.java).apply {
                    putExtra("id", shop.shopId)
                }
                // Started from the adapter's activity, so no new-task flag is needed.
                adapter.activity.startActivity(intent)
            }
        }
    }
}
