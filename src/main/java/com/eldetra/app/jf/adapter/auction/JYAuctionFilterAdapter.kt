/*
 * Shows each AuctionItemState as a text item. A null label becomes an empty string, and checked is
 * copied to the view's selected state on every bind, so no selection carries over through
 * recycling.
 */
package com.eldetra.app.jf.adapter.auction

import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.auction.AuctionItemState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYAuctionFilterAdapter : BaseQuickAdapter<AuctionItemState, BaseViewHolder>(R.layout.adapter_auction_filter_item) {

    override fun convert(holder: BaseViewHolder, item: AuctionItemState) {
        val textView: TextView = holder.getView(R.id.tv_adapter_auction_filter_item)

        textView.text = item.label ?: ""
        textView.isSelected = item.checked
    }
}
