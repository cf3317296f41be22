/*
 * Binds downloadable draft rows: the price with a yen prefix, an optional labelled payment time, a
 * tag shown for state "2", and a thumbnail with rounded corners. The download button is registered
 * as a child click for the host to handle.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYDraftModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYDraftChannelDownloadAdapter : BaseQuickAdapter<JYDraftModel, BaseViewHolder>(R.layout.draft_channel_download_item) {

    override fun convert(holder: BaseViewHolder, item: JYDraftModel) {
        val imgShow = holder.getView<ImageView>(R.id.img_show)
        holder.setText(R.id.price, "¥ " + item.price)
        // The payment-time view is hidden when pay_time is null or empty, and otherwise shown with
        // its label.
        if (TextUtils.isEmpty(item.pay_time)) {
            holder.setGone(R.id.pay_time, false)
        } else {
            holder.setGone(R.id.pay_time, true)
            SharedHelpers.setLabelledText("支付时间：", item.pay_time, holder, R.id.pay_time)
        }
        holder.setGone(R.id.img_tag, TextUtils.equals("2", item.state))
        // The corner radius 6 is passed straight to the loader.
        ImageLoader.loadRoundedCorners(mContext, item.img_show, imgShow, 6)
        holder.addOnClickListener(R.id.download_btn)
    }

}
