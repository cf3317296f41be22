/*
 * Binds each DistributionForward row of the forwarded goods list. convert casts the item and fills
 * in the forwarding time, shelf state, image, price, name and size. It hides or blanks each part
 * whose value is null or empty. It then registers the op, delete and share children for clicks,
 * which reach the item child listener that the activity sets.
 */
package com.eldetra.app.jf.activity.account.distribution.adapter

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.SharedHelpers
import app.adapter2.StringUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DistributionForward
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyDistributionForwardAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.adapter_my_distribution_forward) {
    override fun convert(helper: BaseViewHolder, `object`: Any?) {
        // Any item that is not a DistributionForward throws ClassCastException here.
        val item = `object` as DistributionForward

        //转发时间
        if (item.distributionTime != null && item.distributionTime!!.isNotEmpty()) {
            SharedHelpers.setLabelledText(
                "转发时间： ",
                item.distributionTime,
                helper,
                R.id.adapter_distribution_forward_tv_send_time
            )
        } else {
            // Cleared explicitly so that a recycled row does not keep an earlier time.
            helper.setText(R.id.adapter_distribution_forward_tv_send_time, "")
        }
        // State "0" shows "已上架", makes share visible and offers "下架" as the op, while "1" shows
        // "已下架", hides share and offers "上架". Any other non-empty value shows the state view but
        // leaves its text, colour, op text and share view as the recycled row last had them.
        if (item.distributionGoodsState != null && item.distributionGoodsState!!.isNotEmpty()) {
            helper.setVisible(R.id.adapter_my_distribution_tv_state, true)
            if (item.distributionGoodsState == "0") {
                helper.setText(R.id.adapter_my_distribution_tv_state, "已上架")
                helper.setVisible(
                    R.id.adapter_my_distribution_tv_share,
                    true
                )
                helper.setTextColor(
                    R.id.adapter_my_distribution_tv_state,
                    ResourcesCompat.getColor(mContext.resources,
                        R.color.color_027fff,
                        null
                    )
                )
                helper.setText(R.id.adapter_my_distribution_tv_op, "下架")
            } else if (item.distributionGoodsState == "1") {
                helper.setText(R.id.adapter_my_distribution_tv_state, "已下架")
                helper.setTextColor(
                    R.id.adapter_my_distribution_tv_state,
                    ResourcesCompat.getColor(mContext.resources,
                        R.color.color_8b572a,
                        null
                    )
                )
                helper.setText(R.id.adapter_my_distribution_tv_op, "上架")
                // setGone with false makes the share view GONE, so it frees its space, unlike
                // setVisible, which uses INVISIBLE.
                helper.setGone(R.id.adapter_my_distribution_tv_share, false)
            }
        } else {
            // setVisible(false) makes the view INVISIBLE, so it keeps its space in the layout.
            helper.setVisible(R.id.adapter_my_distribution_tv_state, false)
        }

        // Falls back to null when the header view is not a CustomRoundImageView.
        val roundImageView =
            if (helper.getView<View>(R.id.adapter_my_distribution_img_header) is CustomRoundImageView) helper.getView<View>(
                R.id.adapter_my_distribution_img_header
            ) as CustomRoundImageView else null

        //商品图片
        if (item.goodsImg != null && item.goodsImg!!.isNotEmpty()) {
            image.ImageLoader.loadWithPlaceholder(
                mContext, item.goodsImg, (roundImageView!!)
            )
            if (roundImageView != null) {
                roundImageView.visibility = View.VISIBLE
            }
        } else {
            if (roundImageView != null) {
                roundImageView.visibility = View.GONE
            }
        }

        if (item.goodsPrice != null && item.goodsPrice!!.isNotEmpty()) {
            helper.setVisible(R.id.adapter_my_distribution_tv_price, true)
            SharedHelpers.setLabelledText(
                "¥",
                item.goodsPrice, helper,
                R.id.adapter_my_distribution_tv_price
            )
        } else {
            helper.setVisible(R.id.adapter_my_distribution_tv_price, false)
        }

        if (item.goodsName != null && item.goodsName!!.isNotEmpty()) {
            helper.setVisible(R.id.adapter_my_distribution_tv_goods_name, true)
            helper.setText(R.id.adapter_my_distribution_tv_goods_name, item.goodsName)
        } else {
            helper.setVisible(R.id.adapter_my_distribution_tv_goods_name, false)
        }

        // The size text needs both colorNum and chicunNum, and if either is null or empty the
        // whole line is hidden.
        if (item.chicunNum != null && item.chicunNum!!.isNotEmpty()
            && item.colorNum != null && item.colorNum!!.isNotEmpty()
        ) {
            helper.setVisible(R.id.adapter_my_distribution_tv_size, true)
            helper.setText(
                R.id.adapter_my_distribution_tv_size,
                StringUtils.concat(
                    item.colorNum, "花型", item.chicunNum, "尺寸"
                )
            )
        } else {
            helper.setVisible(R.id.adapter_my_distribution_tv_size, false)
        }

        // Clicks on these children go to the adapter's item child click listener,
        // ForwardItemChildClickListener in MyDistributionForwardingActivity, rather than to the
        // row itself.
        helper.addOnClickListener(
            R.id.adapter_my_distribution_tv_op,
            R.id.adapter_my_distribution_tv_del,
            R.id.adapter_my_distribution_tv_share
        )
    }
}
