/*
 * Binds one buyer-show cell in a goods detail list. Each cell is sized to a square derived from
 * the screen width, then shows either a video cover or a goods image depending on the item's type.
 */
package com.eldetra.app.jf.adapter.goodsDetail

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodDetailModel
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import format.StringFormatter

class BuyerShowAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_goods_detail_buyer_show) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val buyerShowModel = item as GoodDetailModel.BuyerShow
        val container = holder.getView<View>(R.id.adapter_goods_detail_buyer_show_rl_root) as RelativeLayout
        // p is computed from the screen width and the count 4, with 55F also passed in. A result
        // of 0 leaves the cell at its layout size.
        val p = StringFormatter.splitWidth(55F, ScreenUtils.getScreenWidth(), 4)
        if (p != 0) {
            val layoutParams = container.layoutParams
            // Only RecyclerView.LayoutParams are resized. Width and height both get p, which gives
            // the 1:1 cell.
            if (layoutParams is RecyclerView.LayoutParams) {
                layoutParams.height = p
                layoutParams.width = p
                container.layoutParams = layoutParams
            }
        }
        val imageView = holder.getView<View>(R.id.adapter_goods_detail_buyer_show_cri_goods) as ImageView
        // 视频显示视频封面 图片显示商品图片，图片比例（1:1）
        when (buyerShowModel.type) {
            "1" -> {
                if (!buyerShowModel.video_cover.isNullOrEmpty()) {
                    Glide.with(imageView).load(buyerShowModel.video_cover).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView)
                }
            }
            "2" -> {
                if (!buyerShowModel.goods_images.isNullOrEmpty()) {
                    Glide.with(imageView).load(buyerShowModel.goods_images).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView)
                }
            }
        }
    }
}
