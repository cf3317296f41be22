/*
 * Binds one row of a price-reminder list. Each item is cast to AuctionDetailModel, Glide loads its
 * image, and its title and current price fill two text views. BaseQuickAdapter supplies the list
 * data, view recycling and inflation.
 */
package com.eldetra.app.jf.adapter.auction

import android.widget.ImageView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.AuctionDetailModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import richtext.ActivityNavigator

class JYAuctionMinePriceReminderAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_auction_mine_price_reminder_item) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        val auctionItem = item as AuctionDetailModel
        val ivImg = helper.getView<ImageView>(R.id.iv_adapter_auction_mine_price_reminder_img)
        // One default drawable covers loading, load errors and a null URL; dontAnimate makes
        // recycled rows swap images without a fade.
        Glide.with(ivImg.context)
                .load(auctionItem.au_img)
                .placeholder(R.drawable.img_default_list_auction_mine)
                .error(R.drawable.img_default_list_auction_mine)
                .fallback(R.drawable.img_default_list_auction_mine)
                .dontAnimate()
                .into(ivImg)

        helper.setText(R.id.tv_adapter_auction_mine_price_reminder_title, if (auctionItem.au_title != null) auctionItem.au_title else "")
        // A null or empty price leaves the text blank and skips the call to priceText.
        helper.setText(R.id.tv_adapter_auction_mine_price_reminder_price, if (auctionItem.au_price == null || auctionItem.au_price.isEmpty()) "" else ActivityNavigator.priceText(mContext, com.evvevik.app.framework.R.color.main_orange, "当前", auctionItem.au_price))

    }
}
