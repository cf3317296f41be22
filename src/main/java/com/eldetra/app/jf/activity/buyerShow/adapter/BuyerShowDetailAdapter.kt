/*
 * Each row binds one buyer show into a single image view, plus an overlay view that only type "1"
 * rows with a cover ever show. The Glide request is chosen by type and targets either
 * ViewBitmapTarget or ViewBitmapTargetAlt, both given the same size computed from the screen
 * width. Every missing-image path falls through to showPlaceholder, which reuses the
 * ViewBitmapTarget path.
 */
package com.eldetra.app.jf.activity.buyerShow.adapter

import format.StringFormatter
import app.ui.bitmap.ViewBitmapTarget
import app.ui.bitmap.ViewBitmapTargetAlt
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodDetailModel
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Binds each buyer show by its type. "1" loads the video cover and shows the overlay view. "2"
 * loads the goods images and hides the overlay. Any other type, or an empty URL, shows the
 * placeholder image and hides the overlay.
 */
class BuyerShowDetailAdapter : BaseQuickAdapter<GoodDetailModel.BuyerShow, BaseViewHolder>(
    R.layout.adapter_buyer_show_detail
) {
    override fun convert(
        holder: BaseViewHolder,
        buyerShow: GoodDetailModel.BuyerShow
    ) {
        val buyerShowAdapterView: View = holder.getView(R.id.img_buyer_show_adapter)
        val buyerShowAdapterShow: View = holder.getView(R.id.img_buyer_show_adapter_show)
        // The size is recomputed on every bind from the current screen width and passed to
        // whichever target or placeholder load runs below.
        val imageSize: Int = StringFormatter.splitWidth(33.0f, ScreenUtils.getScreenWidth(), 2)
        // Holders are recycled, so the overlay is hidden first; otherwise a row reused from a type
        // "1" item would keep showing it.
        buyerShowAdapterShow.visibility = View.GONE
        when (buyerShow.type) {
            "1" -> {
                // A null cover is treated the same as an empty one and gets the placeholder with
                // the overlay left hidden.
                if (!buyerShow.video_cover.isNullOrEmpty()) {
                    Glide.with(buyerShowAdapterView.context)
                        .asBitmap()
                        .load(buyerShow.video_cover)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fallback(R.mipmap.image_load)
                        .error(R.mipmap.image_load)
                        .centerCrop()
                        .into(ViewBitmapTarget(buyerShowAdapterView, imageSize))
                    buyerShowAdapterShow.visibility = View.VISIBLE
                } else {
                    showPlaceholder(buyerShowAdapterView, imageSize)
                }
            }

            "2" -> {
                if (!buyerShow.goods_images.isNullOrEmpty()) {
                    Glide.with(buyerShowAdapterView.context)
                        .asBitmap()
                        .load(buyerShow.goods_images)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fallback(R.mipmap.image_load)
                        .error(R.mipmap.image_load)
                        .centerCrop()
                        .into(ViewBitmapTargetAlt(buyerShowAdapterView, imageSize))
                    buyerShowAdapterShow.visibility = View.GONE
                } else {
                    showPlaceholder(buyerShowAdapterView, imageSize)
                }
            }

            else -> showPlaceholder(buyerShowAdapterView, imageSize)
        }
    }

    /**
     * The bundled placeholder resource is loaded through the same ViewBitmapTarget and size with
     * center crop, so it is laid out like a real cover.
     */
    private fun showPlaceholder(view: View, size: Int) {
        Glide.with(view.context)
            .asBitmap()
            .load(R.mipmap.image_load)
            .centerCrop()
            .into(ViewBitmapTarget(view, size))
    }

}
