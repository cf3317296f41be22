/*
 * Handles taps and long presses on buyer-show grid items. A tap on an image entry collects the
 * usable image and cover URLs from the activity's showList and passes them to U_2.n with the
 * tapped entry's index; a tap on a video entry opens the video activity. A long press offers to
 * save the entry's image or video through the activity's save dialog.
 */
package com.eldetra.app.jf.activity.buyerShow

import android.content.Intent
import android.view.View
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYTouTiaoVideoActivity
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xiaomi.push.U_2

class BuyerShowItemClickListener(val activity: BuyerShowDetailActivity) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items that are null or not BuyerShow entries are ignored.
        val temp = adapter.data[position] as? GoodDetailModel.BuyerShow
        val buyModel: GoodDetailModel.BuyerShow
        if (temp != null) {
            buyModel = temp
        } else {
            return
        }

        if (buyModel.type == "2") {
            val list = ArrayList<String>()
            var current = position
            if (activity.showList != null) {
                for (item in activity.showList!!) {
                    // Matched by identity, current becomes the index the tapped entry's URL takes
                    // in list: a video with a cover, then an image, then the tapped image give
                    // indices 0, 1 and 2, so current is 2. If the entry is never found, current
                    // keeps the adapter position.
                    if (item === buyModel) current = list.size
                    if (item!!.type == "1") {
                        if (item.video_cover != null && item.video_cover!!.isNotEmpty()) {
                            list.add(item.video_cover.toString())
                        }
                    } else if (item.type == "2") {
                        if (item.goods_images != null && item.goods_images!!.isNotEmpty()) {
                            list.add(item.goods_images.toString())
                        }
                    }
                }
            }
            if (list.isNotEmpty()) {
                val listSize = list.size

                val list2 = ArrayList<ImageInfo>(listSize)
                for (url in list) {
                    list2.add(ImageInfo(url, ""))
                }

                // The index is clamped to the last URL, since skipped entries can make list
                // shorter than the adapter position.
                U_2.n(activity, list2, current.coerceAtMost(listSize - 1), false)
            }
        } else if (buyModel.type == "1") {
            val image_url: String = buyModel.video_cover
            val url: String = buyModel.video_url
            val intent = Intent(activity, JYTouTiaoVideoActivity::class.java)
            intent.putExtra("show_type", "visualSense")
            intent.putExtra("video_image_url", image_url)
            intent.putExtra("video_url", url)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.em_activity_open, 0)
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val temp = adapter.data[position] as? GoodDetailModel.BuyerShow
        val buyModel: GoodDetailModel.BuyerShow
        if (temp != null) {
            buyModel = temp
        } else {
            return false
        }

        // Type "2" saves an image as dialog type 1; every other type is treated as a video and
        // saved as type 2.
        if (buyModel.type == "2") {
            if (buyModel.goods_images == null || buyModel.goods_images!!.isEmpty()) {
                CommonUtils.showFormattedToast("无法获取图片地址")
                // Returning false on a missing URL reports the long press as not handled.
                return false
            }
            val imageUrl = buyModel.goods_images.toString()

            activity.showSaveDialog(1, imageUrl)

        } else {
            if (buyModel.video_url == null || buyModel.video_url!!.isEmpty()) {
                CommonUtils.showFormattedToast("无法获取视频地址")
                return false
            }

            activity.showSaveDialog(2, buyModel.video_url.toString())
        }
        // Returns true once the dialog is shown.
        return true
    }

}
