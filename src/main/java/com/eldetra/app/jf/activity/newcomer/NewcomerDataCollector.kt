/*
 * Builds the collectors that apply the view model's values to the activity: state 0 handles
 * loading values and any other state handles data. A loaded model is stored on the activity and
 * fills the banner, the quota line and the goods list. It also decides whether the quota-full text
 * shows or the countdown runs.
 */
package com.eldetra.app.jf.activity.newcomer

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import com.eldetra.app.jf.model.NewcomerChannelModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector
import span.TextSpanStyle

internal fun NewcomerDataCollector(activity: NewcomerChannelActivity, state: Int) = FlowCollector<Any?> { value ->
    val ic = activity
    if (state == 0) {
        // The value must be a Boolean or the cast throws; only false hides the refresh image.
        if (!(value as Boolean)) {
            ic.dismissRefreshImage()
        }
    } else {
        val channelModel = value as NewcomerChannelModel?
        channelModel?.let {
            ic.channelModel = it
            val bannerUrl = it.banner
            if (!bannerUrl.isNullOrEmpty()) {
                Glide.with(ic).load(it.banner).into(ic.mBinding.imageView as ImageView)
            }
            val message = "新人福利额度 ${it.quotaUsed}/${it.quotaTotal}件"
            // Example: 3 used of 5 gives 新人福利额度 3/5件 with start 7 and end 8, so only the used
            // count gets the orange span.
            val start = message.indexOf(it.quotaUsed.toString())
            val end = start + it.quotaUsed.toString().length
            val builder = SharedHolder(1).apply {
                append(TextSpanStyle(message.substring(0, start), Color.parseColor("#333333"), 14.0f))
                val orangeSpan = TextSpanStyle(message.substring(start, end), Color.parseColor("#FF5900"), 14.0f)
                orangeSpan.textStyle = 1
                append(orangeSpan)
                append(TextSpanStyle(message.substring(end), Color.parseColor("#333333"), 14.0f))
            }
            (ic.mBinding.contentView as TextView).text = builder.build()

            // A total of 0 never counts as full; 5 used of 5 does, and so does 6 of 5.
            ic.quotaFull = it.quotaTotal > 0 && it.quotaUsed >= it.quotaTotal
            if (ic.quotaFull) {
                ic.cancelCountdown()
                (ic.mBinding.iconView as LinearLayout).visibility = View.GONE
                (ic.mBinding.bannerView as TextView).visibility = View.VISIBLE
            } else {
                (ic.mBinding.bannerView as TextView).visibility = View.GONE
                (ic.mBinding.iconView as LinearLayout).visibility = View.VISIBLE
                // Each new model restarts the countdown from its own end time.
                ic.startCountdown()
            }

            // A null or empty goods list keeps the rows already shown.
            if (!it.goods.isNullOrEmpty()) {
                ic.mAdapter.setNewData(it.goods)
            }
        }
    }
}
