/*
 * Binds an auction row. The title bar background, state label, price text and time text follow the
 * state code, then the picture is loaded with Glide and the title is set. States "3", "2" and "1"
 * map to their own background drawables, and unknown states only clear the three texts.
 */
package com.eldetra.app.jf.adapter.auction

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.DateUtil
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.AuctionDetailModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.R.color
import richtext.ActivityNavigator

class JYAuctionMineAdapter : BaseQuickAdapter<AuctionDetailModel, BaseViewHolder>(R.layout.adapter_auction_mine_item) {

    override fun convert(holder: BaseViewHolder, model: AuctionDetailModel) {
        val titleLayout: LinearLayout = holder.getView(R.id.ll_adapter_auction_mine_title_cotnainer)

        // "3" and "1" pass time_end to DateUtil.getOrderStatusText, and "2" passes time_begin. In
        // each branch Integer.parseInt receives only "1", "2" or "3", so it cannot throw.
        when (model.state) {
            "3" -> {
                titleLayout.setBackgroundResource(R.drawable.shape_auction_mine_adapter_title_bg_state_3)
                holder.setText(R.id.tv_adapter_auction_mine_state, "进行中")
                holder.setText(R.id.tv_adapter_auction_mine_price,
                        ActivityNavigator.priceText(mContext, color.main_orange, "当前", model.au_price))
                holder.setText(R.id.tv_adapter_auction_mine_time,
                        DateUtil.getOrderStatusText(Integer.parseInt(model.state), model.time_end))
            }
            "2" -> {
                titleLayout.setBackgroundResource(R.drawable.shape_auction_mine_adapter_title_bg_state_2)
                holder.setText(R.id.tv_adapter_auction_mine_state, "未开始")
                holder.setText(R.id.tv_adapter_auction_mine_price,
                        ActivityNavigator.priceText(mContext, R.color.color_blue_5388ff, "起拍", model.au_price))
                holder.setText(R.id.tv_adapter_auction_mine_time,
                        DateUtil.getOrderStatusText(Integer.parseInt(model.state), model.time_begin))
            }
            "1" -> {
                titleLayout.setBackgroundResource(R.drawable.shape_auction_mine_adapter_title_bg_state_1)
                holder.setText(R.id.tv_adapter_auction_mine_state, "已结束")
                holder.setText(R.id.tv_adapter_auction_mine_price,
                        ActivityNavigator.priceText(mContext, color.main_orange, "当前", model.au_price))
                holder.setText(R.id.tv_adapter_auction_mine_time,
                        DateUtil.getOrderStatusText(Integer.parseInt(model.state), model.time_end))
            }
            else -> {
                holder.setText(R.id.tv_adapter_auction_mine_state, "")
                holder.setText(R.id.tv_adapter_auction_mine_price,"")
                holder.setText(R.id.tv_adapter_auction_mine_time,"")
            }
        }
        val image = holder.getView<ImageView>(R.id.iv_adapter_auction_mine_img)
        // One drawable covers loading, failure and a null au_img. dontAnimate turns off Glide's
        // transition when the image appears, and unlike JYAuctionHomeAdapter no corner transform
        // is applied.
        Glide.with(image.context)
                .load(model.au_img)
                .placeholder(R.drawable.img_default_list_auction_mine)
                .error(R.drawable.img_default_list_auction_mine)
                .fallback(R.drawable.img_default_list_auction_mine)
                .dontAnimate()
                .into(image)
        // A null or empty title is written as an empty string, which clears any title left on a
        // recycled row.
        holder.setText(R.id.tv_adapter_auction_mine_title,
                if (!TextUtils.isEmpty(model.au_title)) model.au_title else "")
    }

}
