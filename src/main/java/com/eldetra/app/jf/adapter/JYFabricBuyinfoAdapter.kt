/*
 * Binds one purchase-request record per row of a RecyclerView, filling the text fields, coloring
 * the contact phone number red and showing the record's images in a nested three-column grid. The
 * owner sets showSeeMore before binding to decide whether the see-more view appears. Taps on the
 * delete and see-more views are registered with addOnClickListener, so they reach the adapter's
 * item-child click listener rather than being handled here.
 */
package com.eldetra.app.jf.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtil
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import app.fabric.adapter.BuyInfoImageAdapter
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import decoration.GridSpacingItemDecoration
import format.PriceFormatter

class JYFabricBuyinfoAdapter: BaseQuickAdapter<JYFabricSendHistoryBean,BaseViewHolder>(R.layout.fabric_buyinfo_item){

    var showSeeMore:Boolean = false

    public override fun convert(helper: BaseViewHolder?, item: JYFabricSendHistoryBean?) {
        val bean = item!!

        // In this library setGone takes a visibility flag: true makes the see-more view visible
        // and false makes it GONE.
        if(showSeeMore){
            helper!!.setGone(R.id.fabric_item_see_more,true)
        }else{
            helper!!.setGone(R.id.fabric_item_see_more,false)
        }

        helper.addOnClickListener(R.id.fabric_item_delete)

        helper.setText(R.id.fabric_item_title, bean.title)

        helper!!.setText(R.id.fabric_item_content, bean.content)

        helper!!.setText(R.id.fabric_item_goods_type, bean.goods_type)

        helper!!.setText(R.id.fabric_item_goods_spec, bean.goods_spec)

        SharedHelpers.setLabelledText("颜色要求: ", bean.goods_color, helper, R.id.fabric_item_color)

        SharedHelpers.setLabelledText("应用场景: ", bean.goods_scene, helper, R.id.fabric_item_scene)

        SharedHelpers.setLabelledText("采购数量: ", bean.goods_num, helper, R.id.fabric_item_num)

        SharedHelpers.setLabelledText("期望价格: ", bean.price, helper, R.id.fabric_item_price)

        SharedHelpers.setLabelledText("联系人: ", bean.name, helper, R.id.fabric_item_name)

        val redColor = mContext.getResources().getColor(R.color.color_ff2638)
        val labelledText: String = PriceFormatter.concat("联系电话: ", bean.mobile)
        val build = SpannableString(labelledText)
        // 6 is the length of the label "联系电话: " (four characters, a colon and a space), so if
        // concat joins the two strings unchanged the red span covers only the number, and an empty
        // mobile gives start equal to end with nothing colored.
        val start = 6
        val end = build.length


        build.setSpan(ForegroundColorSpan(redColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        helper!!.setText(R.id.fabric_item_mobile, build)

        // addtime is read as seconds since the epoch and shown as a date with no time of day.
        helper!!.setText(R.id.fabric_item_add_time, DateUtil.formatEpochSeconds(bean.addtime, "yyyy-MM-dd"))

        val multiImageView = helper.getView<RecyclerView>(R.id.multiImagView)
        if (bean.images != null && bean.images.size > 0) {
            multiImageView.visibility = View.VISIBLE
            // A recycled row keeps its inner RecyclerView's adapter, layout manager and spacing
            // decoration, so they are set up only on the first bind; adding the decoration on
            // every bind would stack the spacing.
            if(multiImageView.adapter == null){
                val mAdapter = BuyInfoImageAdapter()
                mAdapter.context = mContext
                mAdapter.items = emptyList<Any>()
                multiImageView.layoutManager = GridLayoutManager(mContext, 3)
                val spacingInPixels = DeviceUtils.dpToPx(10, mContext)
                multiImageView.addItemDecoration(GridSpacingItemDecoration(3, spacingInPixels, false))
                multiImageView.adapter = mAdapter
                mAdapter.items = bean.images
                mAdapter.notifyDataSetChanged()
            }else{
                val category_adapter = multiImageView.adapter as BuyInfoImageAdapter
                category_adapter.items = bean.images
                category_adapter.notifyDataSetChanged()
            }
        } else {
            // A null or empty image list hides the grid, so a recycled row shows no pictures from
            // the record it held before.
            multiImageView.visibility = View.GONE
        }

        helper.addOnClickListener(R.id.fabric_item_see_more)
    }
}
