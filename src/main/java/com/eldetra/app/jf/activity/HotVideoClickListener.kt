/*
 * Maps a fixed index to one tap action on the hot video detail screen, reading the activity's
 * adModel at click time. Index 0 opens the detail of the first goods item, and index 1 opens the
 * shop page. Any other index switches the player in the binding to fullscreen.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.view.View
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.gsyvideoplayer.video.LandLayoutVideo

/**
 * Click handler of the hot video screen: opens the goods, the shop, or the fullscreen player.
 */
internal class HotVideoClickListener(
    private val activity: JYHotVideoDetailActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // A null adModel, a null goods_list or an empty list gives a null bean. A null or
                // empty id then skips navigation, so a tap without data does nothing.
                val bean = if (activity.adModel != null && activity.adModel!!.goods_list != null) {
                    activity.adModel!!.goods_list.firstOrNull()
                } else {
                    null
                }
                val goodsId = bean?.id
                if (!goodsId.isNullOrEmpty()) {
                    GoodsDetailActivity.openGoodsDetailActivity(v.context, goodsId, "")
                }
            }
            1 -> {
                // The comparison with false holds only when adModel and store_id are both non-null
                // and store_id is non-empty. The id is passed as the "id" extra.
                if (activity.adModel?.store_id?.isNullOrEmpty() == false) {
                    activity.startActivity(
                        Intent(
                            v.context,
                            JYShopDetailNewActivity::class.java
                        ).putExtra("id", activity.adModel!!.store_id)
                    )
                }
            }
            else -> {
                (activity.binding!!.h as LandLayoutVideo).startWindowFullscreen(activity, true, true)
            }
        }
    }
}
