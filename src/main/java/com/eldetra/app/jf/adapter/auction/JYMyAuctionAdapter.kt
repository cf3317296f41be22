/*
 * Binds one row of a user's auction list, styled by the AuctionResultStatus given at construction.
 * Each item is cast to AuctionDetailModel and Glide loads its image. A pay-status badge shows only
 * in the YI_ZHONG_PAI list. The item's state string picks the price label, the color and which
 * timestamp feeds the time text. Each branch sets the badge visibility and both texts, so a
 * recycled row never keeps values from its previous item.
 */
package com.eldetra.app.jf.adapter.auction

import android.text.TextUtils
import android.widget.ImageView
import app.util.DateUtil
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.auction.AuctionResultStatus
import com.eldetra.app.jf.model.AuctionDetailModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import richtext.ActivityNavigator

/**
 * auctionType is fixed for the adapter instance, so one list shows one status; it is matched by
 * its index value.
 */
class JYMyAuctionAdapter(@JvmField val auctionType: AuctionResultStatus) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_my_auction_item) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        val auctionItem = item as AuctionDetailModel
        val ivImg = helper.getView<ImageView>(R.id.iv_adapter_my_auction_img)
        Glide.with(ivImg.context)
                .load(auctionItem.au_img)
                .placeholder(R.drawable.img_default_list_auction_mine)
                .error(R.drawable.img_default_list_auction_mine)
                .fallback(R.drawable.img_default_list_auction_mine)
                .dontAnimate()
                .into(ivImg)
        //是否缴费状态
        if (auctionType.index == AuctionResultStatus.YI_ZHONG_PAI.index) {
            // The badge is shown first; each branch below either sets its image or hides it again.
            helper.setGone(R.id.iv_adapter_my_auction_is_pay, true)
            if (auctionItem.getIsPay() != null) {
                // isPay "0", "1" and "2" each map to their own drawable; any other value hides the
                // badge rather than leaving a recycled row's old image in place.
                when (auctionItem.getIsPay()) {
                    "0"
                    -> helper.setImageResource(R.id.iv_adapter_my_auction_is_pay, R.drawable.ic_my_auction_is_pay_0)
                    "1"
                    -> helper.setImageResource(R.id.iv_adapter_my_auction_is_pay, R.drawable.ic_my_auction_is_pay_1)
                    "2"
                    -> helper.setImageResource(R.id.iv_adapter_my_auction_is_pay, R.drawable.ic_my_auction_is_pay_2)
                    else -> helper.setGone(R.id.iv_adapter_my_auction_is_pay, false)
                }
            } else {
                helper.setGone(R.id.iv_adapter_my_auction_is_pay, false)
            }
        } else {
            helper.setGone(R.id.iv_adapter_my_auction_is_pay, false)
        }

        helper.setText(R.id.tv_adapter_my_auction_title, if (!TextUtils.isEmpty(auctionItem.au_title)) auctionItem.au_title else "")
        // State "1" or "3" shows the orange "当前" price with the end time, and "2" shows the blue
        // "起拍" price with the begin time. Any other state blanks both texts. toInt runs only
        // inside these three branches, so it always gets a parsable digit.
        when (auctionItem.getState()) {
            "1"
            -> {
                helper.setText(R.id.tv_adapter_my_auction_price, ActivityNavigator.priceText(mContext, com.evvevik.app.framework.R.color.main_orange, "当前", auctionItem.au_price))
                helper.setText(R.id.tv_adapter_my_auction_time, DateUtil.getOrderStatusText(auctionItem.getState().toInt(), auctionItem.getTime_end()))
            }
            "2"
            -> {
                helper.setText(R.id.tv_adapter_my_auction_price, ActivityNavigator.priceText(mContext, R.color.color_blue_5388ff, "起拍", auctionItem.au_price))
                helper.setText(R.id.tv_adapter_my_auction_time, DateUtil.getOrderStatusText(auctionItem.getState().toInt(), auctionItem.getTime_begin()))
            }
            "3"
            -> {
                helper.setText(R.id.tv_adapter_my_auction_price, ActivityNavigator.priceText(mContext, com.evvevik.app.framework.R.color.main_orange, "当前", auctionItem.au_price))
                helper.setText(R.id.tv_adapter_my_auction_time, DateUtil.getOrderStatusText(auctionItem.getState().toInt(), auctionItem.getTime_end()))
            }
            else -> {
                helper.setText(R.id.tv_adapter_my_auction_price, "")
                helper.setText(R.id.tv_adapter_my_auction_time, "")
            }
        }
    }

}
