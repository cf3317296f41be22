/*
 * Drives a ViewPager2 page callback in one of two modes, chosen by the constructor used. In mode 0
 * it serves the home banner: while scrolling it blends the colors of the current and next banners
 * and passes the result to the view holder's statTracker, and on selection it stores the position
 * and logs a banner view event. In mode 1 it serves the goods detail header: on selection it
 * relabels and checks the video, gallery or color tab, toggles the find-similar icon and then
 * syncs the picture selection. The untyped data and target fields hold different objects in each
 * mode and are cast back inside the callbacks.
 */
package com.eldetra.app.jf.newhome.adapter

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.SharedHelpers
import androidx.viewpager2.widget.ViewPager2
import com.eldetra.app.jf.view.GoodsDetailHeaderView
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent

class BannerPageChangeListener : ViewPager2.OnPageChangeCallback {
    /**
     * Mode 0 stores the banner in data and the view holder in target; the callbacks cast them back
     * in that arrangement.
     */
    constructor(target: NineOneCommonBanner, category: NewHomeItemViewHolder) {
        this.data = target
        this.target = category
        this.mode = 0
    }

    /**
     * Mode 1 stores the header view in target and the page list in data; the list's size is the
     * denominator of the color tab label.
     */
    constructor(target: GoodsDetailHeaderView, data: List<Any>) {
        this.data = data
        this.target = target
        this.mode = 1
    }

    /**
     * Picks which casts the callbacks make: 0 means banner and holder, 1 means header view and
     * list; onPageScrolled does nothing in mode 1.
     */
    private val mode: Int
    private val data: Any
    private val target: Any

    override fun onPageScrolled(index: Int, offset: Float, offsetPixels: Int) {
        if (mode == 0) {
            val target = this.target as NewHomeItemViewHolder
            val callback = target.statTracker
            // A failed cast or a malformed color string lands in the catch, which still hands the
            // holder a color.
            try {
                val banner = data as NineOneCommonBanner
                val bannerData = banner.data
                // The blend runs only with at least two banners and both indices in range. It
                // blends from page index toward the following page by offset, so offset 0 gives
                // exactly page index's color.
                if (bannerData != null && bannerData.size > 1 && bannerData.size > target.selectedPosition && bannerData.size > index) {
                    val itemResult = bannerData[index].color
                    // The modulo wraps the last page to the first, so with 3 banners, index 2
                    // blends toward index 0.
                    val itemEnd = bannerData[(index + 1) % bannerData.size].color
                    if (!itemResult.isNullOrEmpty() && !itemEnd.isNullOrEmpty()) {
                        val r = ArgbEvaluator().evaluate(
                            offset,
                            Color.parseColor(itemResult),
                            Color.parseColor(itemEnd)
                        ) as Int
                        // The blended ARGB int goes to the holder's callback on every scroll frame
                        // in which both colors are present.
                        callback.invoke(r)
                    }
                }
            } catch (e: Exception) {
                // Fallback blends a fixed pair of colors by the same offset; any error here is
                // swallowed, so scrolling never throws.
                try {
                    val r = ArgbEvaluator().evaluate(
                        offset,
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#ffe8db")
                    ) as Int
                    callback.invoke(r)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        if (mode == 0) {
            (target as NewHomeItemViewHolder).selectedPosition = position
            val banner = data as NineOneCommonBanner
            val bannerData = banner.data
            if (bannerData != null && bannerData.isNotEmpty() && bannerData.size > position) {
                val itemModel = bannerData[position]
                // The event is sent only when the banner has both a non-empty ams_id and a
                // non-empty title.
                if (itemModel != null && itemModel.ams_id?.isNotEmpty() == true && itemModel.title?.isNotEmpty() == true) {
                    val itemId: String? = itemModel.ams_id
                    val itemName: String? = itemModel.title
                    val baseContext = Utils.getApp().applicationContext
                    if (baseContext != null && !TextUtils.isEmpty(itemName)) {
                        val params = HashMap<String, Any?>()
                        if (!TextUtils.isEmpty(itemId)) {
                            params["AMSId"] = itemId
                        }
                        // The title is sent under the ItemId key, and the ams_id under AMSId.
                        params["ItemId"] = itemName
                        MobclickAgent.onEventObject(
                            baseContext,
                            "homepage_banner_view",
                            params
                        )
                    }
                }
            }
        } else {
            val defValue = GoodsDetailHeaderView.defaultValue
            val target = target as GoodsDetailHeaderView
            val rbResult: RadioButton?
            val list = data as List<*>
            // With a video, page 0 is the video, pages 1 to n are the n images and later pages are
            // colors; with 4 images, page 4 is image 4/4 and page 5 is color 1.
            if (target.dataBean.video != null && target.dataBean.video?.video_url?.isNotEmpty() == true) {
                when {
                    position == 0 -> {
                        target.flag = false
                        rbResult = target.getRadioButton(0)
                        rbResult?.text = "  视频 "
                        rbResult?.maxLines = 1
                        val rbComment = target.getRadioButton(1)
                        rbComment?.text = " 图集 "
                        if ((target.dataBean.goods_col_img?.size ?: 0) > 1) {
                            val rbBrand = target.getRadioButton(2)
                            rbBrand?.text = " 颜色 "
                        }
                        // The find-similar icon is hidden on the video page and shown on every
                        // other page.
                        target.binding.ivFindSimilar.visibility = View.GONE
                    }
                    // The bound is inclusive because the video shifts the images up by one, so the
                    // last image sits at position n.
                    position <= target.dataBean.goods_image_more.size -> {
                        rbResult = target.getRadioButton(1)
                        if (rbResult != null) {
                            rbResult.maxLines = 1
                            if (position == target.dataBean.goods_image_more.size) {
                                // The flag is true only on the last image page.
                                target.flag = true
                            } else {
                                target.flag = false
                            }
                            // The position is used unshifted here because page 0 is the video, so
                            // image pages already count from 1.
                            rbResult.text = SharedHelpers.prefixedNumber(position, " 图集", "/")
                                .append(target.dataBean.goods_image_more.size).append(" ").toString()
                        }
                        if ((target.dataBean.goods_col_img?.size ?: 0) > 1) {
                            val rbBrand = target.getRadioButton(2)
                            rbBrand?.text = " 颜色 "
                        }
                        target.binding.ivFindSimilar.visibility = View.VISIBLE
                    }
                    else -> {
                        target.flag = false
                        if ((target.dataBean.goods_col_img?.size ?: 0) > 1) {
                            rbResult = target.getRadioButton(2)
                            // The color number subtracts the image count; with 4 images, position
                            // 5 gives color 1.
                            rbResult?.text = ("  颜色" + (position - target.dataBean.goods_image_more.size) + "/" + list.size + " ")
                            rbResult?.maxLines = 1
                            val rbComment = target.getRadioButton(1)
                            rbComment?.text = " 图集 "
                        } else {
                            rbResult = target.getRadioButton(1)
                            rbResult?.text = " 图集 "
                        }
                        target.binding.ivFindSimilar.visibility = View.VISIBLE
                    }
                }
            } else {
                // Without a video, images fill pages 0 to n-1 and are numbered position + 1; tab 0
                // is the gallery and tab 1 is color.
                if (position < target.dataBean.goods_image_more.size) {
                    rbResult = target.getRadioButton(0)
                    if (rbResult != null) {
                        rbResult.maxLines = 1
                        // The last image sets the flag; with 4 images that is position 3.
                        if (position + 1 == target.dataBean.goods_image_more.size) {
                            target.flag = true
                        } else {
                            target.flag = false
                        }
                        rbResult.text = SharedHelpers.prefixedNumber(position + 1, " 图集", "/")
                            .append(target.dataBean.goods_image_more.size).append(" ").toString()
                    }
                    if ((target.dataBean.goods_col_img?.size ?: 0) > 1) {
                        val rbComment = target.getRadioButton(1)
                        rbComment?.text = (" 颜色 ")
                    }
                } else {
                    target.flag = false
                    if ((target.dataBean.goods_col_img?.size ?: 0) > 1) {
                        rbResult = target.getRadioButton(1)
                        rbResult?.text =
                            (" 颜色" + (position + 1 - target.dataBean.goods_image_more.size) + "/" + list.size + " ")
                        rbResult?.maxLines = 1
                        val rbBrand = target.getRadioButton(0)
                        rbBrand?.text = " 图集 "
                    } else {
                        // Without a color tab, pages past the images fall back to checking the
                        // gallery tab.
                        rbResult = target.getRadioButton(0)
                    }
                }
            }
            // Whichever tab the branch chose is checked; nothing is checked if getRadioButton
            // returned null.
            rbResult?.isChecked = true
            // The picture selection is synced after the tabs are updated, for every page in mode
            // 1.
            GoodsDetailHeaderView.syncPicSelection(target, position)
        }
    }
}
