/*
 * Binds bottom advertisement images, sizing each view before loading item.img through ImageLoader
 * with corner value 10.
 */
package com.eldetra.app.jf.adapter

import image.ImageLoader

import android.widget.ImageView
import android.widget.LinearLayout

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.AdvBaseModel
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYAccountBottomAdvertisementAdapter :
    BaseQuickAdapter<AdvBaseModel, BaseViewHolder>(R.layout.item_account_bottom_advertisement) {
    override fun convert(holder: BaseViewHolder, item: AdvBaseModel) {

        // The height is half of (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(34f)), scaled by 110/173 with integer division.
        // For example, if the difference is 1012, then 506 * 110 / 173 = 321.
        val rl = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(34f)) / 2 * 110 / 173
        )
        // The layout params are replaced on every bind, so each recycled view gets the height
        // computed from the current screen width with the width fixed to MATCH_PARENT.
        val iv = holder.getView<ImageView>(R.id.iv_advertisement)
        iv.layoutParams = rl
        ImageLoader.loadRoundedCorners(mContext, item.img, iv, 10)
    }
}
