/*
 * Binds an auction tile: a square image container sized from the screen width, a Glide-loaded
 * picture with rounded top corners and the title. A block chosen by the state code then sets the
 * status badge, price text, bid count and time text. States "3", "2" and "1" each fill all four
 * text views and show the badge. Any other state hides the badge and clears the three texts below
 * it, so recycled tiles keep no old values.
 */
package com.eldetra.app.jf.adapter.auction

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import app.util.DateUtil
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.AuctionDetailModel
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.R.color
import richtext.ActivityNavigator

class JYAuctionHomeAdapter : BaseQuickAdapter<AuctionDetailModel, BaseViewHolder>(R.layout.adapter_auction_home_item) {

    override fun convert(holder: BaseViewHolder, model: AuctionDetailModel) {

        // Side of the square image tile. For example, ScreenUtils.getScreenWidth() of 1080 with 30dp = 90px gives (1080
        // - 90) / 2 = 495px.
        val itemImageWH = (ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(30, mContext)) / 2

        val imageContainer = holder.getView<FrameLayout>(R.id.fl_adapter_auction_home_image_container)
        val containerLayoutParams = imageContainer.layoutParams
        // The size is applied only when the container already has layout params. Both sides get
        // the same value, which makes the container square.
        containerLayoutParams?.apply {
            width = itemImageWH
            height = itemImageWH
            // Assigning the params back is what triggers a new layout. Changing width and height
            // on the object alone would not resize the view.
            imageContainer.layoutParams = this
        }

        val image = holder.getView<ImageView>(R.id.iv_adapter_auction_home_img)
        // The same drawable covers loading, load failure and a null au_img. GranularRoundedCorners
        // takes top-left, top-right, bottom-right and bottom-left in that order, so only the top
        // two corners are rounded by 2dp.
        Glide.with(image.context)
                .load(model.au_img)
                .placeholder(R.drawable.img_default_list_auction)
                .error(R.drawable.img_default_list_auction)
                .fallback(R.drawable.img_default_list_auction)
                .transform(GranularRoundedCorners(SizeUtils.dp2px(2f).toFloat(), SizeUtils.dp2px(2f).toFloat(), 0f, 0f))
                .into(image)
        holder.setText(R.id.tv_adapter_auction_home_title,
                if (!TextUtils.isEmpty(model.au_title)) model.au_title else "")

        when (model.state) {
            "3" -> {
                holder.setGone(R.id.tv_adapter_auction_home_status, true)
                holder.setText(R.id.tv_adapter_auction_home_status, "正在拍卖")
                holder.setBackgroundRes(R.id.tv_adapter_auction_home_status, R.drawable.ic_auction_home_status_3)
                // Live auctions show the current-price label in main_orange. "1" uses the same
                // color and label, while "2" shows the start-price label in blue.
                holder.setText(R.id.tv_adapter_auction_home_price,
                        ActivityNavigator.priceText(mContext, color.main_orange, "当前", model.au_price))
                // The bid count is blank when auPriceTimes is null or empty. For example, "5"
                // becomes "出价5次".
                holder.setText(R.id.tv_adapter_auction_home_price_times,
                        if (!TextUtils.isEmpty(model.auPriceTimes)) "出价%s次".format(model.auPriceTimes) else "")
                // parseInt cannot fail here because this branch runs only for "3". Live auctions
                // pass time_end, while "2" passes time_begin.
                holder.setText(R.id.tv_adapter_auction_home_start_times,
                        DateUtil.getOrderStatusText(Integer.parseInt(model.state), model.time_end))
            }
            "2" -> {
                holder.setGone(R.id.tv_adapter_auction_home_status, true)
                holder.setText(R.id.tv_adapter_auction_home_status, "未开始")
                holder.setBackgroundRes(R.id.tv_adapter_auction_home_status, R.drawable.ic_auction_home_status_2)
                holder.setText(R.id.tv_adapter_auction_home_price,
                        ActivityNavigator.priceText(mContext, R.color.color_blue_5388ff, "起拍", model.au_price))
                holder.setText(R.id.tv_adapter_auction_home_price_times,
                        "")
                holder.setText(R.id.tv_adapter_auction_home_start_times,
                        DateUtil.getOrderStatusText(Integer.parseInt(model.state), model.time_begin))
            }
            "1" -> {
                holder.setGone(R.id.tv_adapter_auction_home_status, true)
                holder.setText(R.id.tv_adapter_auction_home_status, "已结束")
                holder.setBackgroundRes(R.id.tv_adapter_auction_home_status, R.drawable.ic_auction_home_status_1)
                holder.setText(R.id.tv_adapter_auction_home_price,
                        ActivityNavigator.priceText(mContext, color.main_orange, "当前", model.au_price))
                holder.setText(R.id.tv_adapter_auction_home_price_times,
                        if (!TextUtils.isEmpty(model.auPriceTimes)) "出价%s次".format(model.auPriceTimes) else "")
                holder.setText(R.id.tv_adapter_auction_home_start_times,
                        "已结束")
            }
            else -> {
                // false hides the badge, and its text and background are left as they were.
                holder.setGone(R.id.tv_adapter_auction_home_status, false)
                holder.setText(R.id.tv_adapter_auction_home_price, "")
                holder.setText(R.id.tv_adapter_auction_home_price_times, "")
                holder.setText(R.id.tv_adapter_auction_home_start_times, "")
            }
        }


    }

}
