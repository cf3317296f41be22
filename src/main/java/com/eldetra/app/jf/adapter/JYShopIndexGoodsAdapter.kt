/*
 * Binds one shop goods entry to a card. Its margins depend on whether the row position is even or
 * odd. A badge shows when is_zhifa is "1", and an out-of-stock overlay appears when isEmpty is
 * "1". The cover image gets a height computed from the screen width. Name, view count and price
 * come last, with placeholder text when the price is blank or "0.00".
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.SharedHelpers
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYShopIndexBean
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYShopIndexGoodsAdapter : BaseQuickAdapter<JYShopIndexBean.ClassGoodsBean.ListBean, BaseViewHolder>(R.layout.shop_index_goods_item) {


    override fun convert(holder: BaseViewHolder, bean: JYShopIndexBean.ClassGoodsBean.ListBean) {

        val rootLl = holder.getView<LinearLayout>(R.id.root_ll)

        val rootLp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {

            // Even positions get 5dp on the right and odd ones 5dp on the left, so an even item
            // and the odd item after it leave 10dp between them. All items get 10dp at the bottom.
            // For example, position 0 gets margins (0, 0, 5dp, 10dp) and position 1 gets (5dp, 0,
            // 0, 10dp).
            if (holder.layoutPosition % 2 == 0) {
                setMargins(0, 0, DeviceUtils.dpToPx(5, mContext), DeviceUtils.dpToPx(10, mContext))
            } else {
                setMargins(DeviceUtils.dpToPx(5, mContext), 0, 0, DeviceUtils.dpToPx(10, mContext))
            }
        }
        // A new FrameLayout.LayoutParams replaces whatever params root_ll had, so the margins
        // above are the only ones it keeps.
        rootLl.layoutParams = rootLp

        val zhifa = holder.getView<ImageView>(R.id.siv_send_by_yun_storage)
        zhifa.visibility =
                if (!TextUtils.isEmpty(bean.is_zhifa) && TextUtils.equals(bean.is_zhifa, "1"))
                    View.VISIBLE
                else
                    View.GONE

        //没货了
        if (TextUtils.equals(bean.isEmpty, "1")) {

            // With this library's setGone, true shows the container and false hides it.
            holder.setGone(R.id.shop_index_goods_item_rl_empty_container, true)

            val emptyImageIv = holder.getView<ImageView>(R.id.shop_index_goods_item_iv_empty)

            // Same height as the face image below, so the overlay covers it. For example, ScreenUtils.getScreenWidth()
            // of 1080 with 30dp = 90px gives (1080 - 90) / 2 = 495px.
            val emptyImageIvLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(30, mContext)) / 2)
            emptyImageIv.layoutParams = emptyImageIvLp

            emptyImageIv.setImageResource(R.drawable.ic_goods_empty_cloud_warehouse)


        } else {
            // Hiding the container here is needed because rows are recycled. Without it, an
            // in-stock item could keep the overlay left by an out-of-stock one.
            holder.setGone(R.id.shop_index_goods_item_rl_empty_container, false)


        }

        val faceImageIv = holder.getView<ImageView>(R.id.face_iv)

        val faceImageIvLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(30, mContext)) / 2)
        faceImageIv.layoutParams = faceImageIvLp

        ImageLoader.loadWithPlaceholder(mContext, bean.goods_image, faceImageIv)

        holder.setText(R.id.goods_name_tv, bean.goodsname)

        holder.setText(R.id.goods_view_tv, "浏览量 ${bean.hit}")

        // Only the exact string "0.00" counts as no price. "0" or "0.0" would still be passed to
        // SharedHelpers.setLabelledText with the ¥ prefix.
        if (!TextUtils.isEmpty(bean.goods_store_price) && "0.00" != bean.goods_store_price) {

            SharedHelpers.setLabelledText("¥ ", bean.goods_store_price, holder, R.id.goods_price_tv)
        } else {


            holder.setText(R.id.goods_price_tv, "暂无价格")
        }
    }
}
