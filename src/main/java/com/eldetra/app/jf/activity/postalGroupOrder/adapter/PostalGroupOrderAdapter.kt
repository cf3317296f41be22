/*
 * Binds one group-buy payment order per row: order id, status text, store name, goods count,
 * amount paid, time and action buttons. Each row also holds a nested list of goods drawn by
 * PostalGroupOrderGoodsAdapter. convert works out the total item count and whether the list should
 * fold, and writes both back onto the GroupBuyingPayment item. Whether the row is expanded is read
 * from the item's isExpand flag. Taps on the fold row and on the two buttons are registered as
 * child clicks and handled by whatever item-child listener the host sets.
 */
package com.eldetra.app.jf.activity.postalGroupOrder.adapter

import androidx.core.content.ContextCompat
import span.TextSpanStyle
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.bean.GroupBuyingPayment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PostalGroupOrderAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_postal_group_order) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a GroupBuyingPayment; any other type throws ClassCastException.
        val data = item as GroupBuyingPayment
        //订单号
        if (!TextUtils.isEmpty(data.id)) {
            holder.setVisible(R.id.adapter_postal_group_order_tv_code, true)
            SharedHelpers.setLabelledText("订单号：", data.id, holder, R.id.adapter_postal_group_order_tv_code)
        } else {
            // In this library, setGone with false makes the view GONE, so it takes up no space.
            holder.setGone(R.id.adapter_postal_group_order_tv_code, false)
        }

        //订单状态：待付尾款或已失效("2")
        if (!TextUtils.isEmpty(data.status) && TextUtils.equals("2", data.status)) {
            holder.setVisible(R.id.adapter_postal_group_order_tv_state, true)
            holder.setText(R.id.adapter_postal_group_order_tv_state, "已失效")
        } else {
            holder.setVisible(R.id.adapter_postal_group_order_tv_state, true)
            holder.setText(R.id.adapter_postal_group_order_tv_state, "待付尾款")
        }

        //店铺名称
        if (!TextUtils.isEmpty(data.storeName)) {
            holder.setVisible(R.id.adapter_postal_group_order_rl_shop, true)
            holder.setText(R.id.title, data.storeName)
        } else {
            holder.setGone(R.id.adapter_postal_group_order_rl_shop, false)
        }

        //初始化商品信息
        if (data.goods.size > 0) {
            holder.setVisible(R.id.adapter_postal_group_order_rv_goods, true)

            //计算商品总数
            var totalGoodsNum = 0
            // Adds up the quantities as ints. A non-numeric goodsNum throws NumberFormatException.
            // For example, quantities 2, 1, 3 and 4 give a total of 10.
            for (i in data.goods.indices) {
                val goodsNum = data.goods[i].goodsNum
                totalGoodsNum += goodsNum.toInt()
            }
            // The goods list folds only when it has more than three entries. The result is stored
            // on the item so the code below and the click handling can read it.
            data.isNeedFold = data.goods.size > 3
            data.totalGoodsNum = totalGoodsNum.toString()
        } else {
            data.totalGoodsNum = "0"
            holder.setGone(R.id.adapter_postal_group_order_rv_goods, true)
        }

        //商品总数
        if (!TextUtils.isEmpty(data.totalGoodsNum)) {
            holder.setVisible(R.id.adapter_postal_group_order_tv_tip, true)
            holder.setText(R.id.adapter_postal_group_order_tv_tip, "共" + data.totalGoodsNum + "件" + "  实付")
        } else {
            holder.setVisible(R.id.adapter_postal_group_order_tv_tip, false)
        }

        //实付款
        if (!TextUtils.isEmpty(data.totalPrice)) {
            holder.setVisible(R.id.adapter_postal_group_order_tv_pay, true)
            SharedHelpers.setLabelledText("￥", data.totalPrice, holder, R.id.adapter_postal_group_order_tv_pay)
        } else {
            holder.setVisible(R.id.adapter_postal_group_order_tv_pay, false)
        }

        //时间
        if (!TextUtils.isEmpty(data.payTime)) {
            holder.setVisible(R.id.adapter_postal_group_order_tv_time, true)
            holder.setText(R.id.adapter_postal_group_order_tv_time, data.payTime)
        } else {
            holder.setVisible(R.id.adapter_postal_group_order_tv_time, false)
        }

        //下方按钮处理
        if (!TextUtils.isEmpty(data.status) && TextUtils.equals(data.status, "2")) { //一定是已失效
            holder.setVisible(R.id.adapter_postal_group_order_btn_desc, true)
            holder.setGone(R.id.adapter_postal_group_order_btn_pay_left, false)
            holder.setVisible(R.id.adapter_postal_group_order_tv_time, false)
        } else { //待付尾款

            // Unpaid orders show the pay-the-rest button only when showLeftPay equals "1".
            if (!TextUtils.isEmpty(data.showLeftPay) && TextUtils.equals("1", data.showLeftPay)) {
                holder.setVisible(R.id.adapter_postal_group_order_btn_desc, true)
                holder.setGone(R.id.adapter_postal_group_order_btn_pay_left, true)
            } else {
                holder.setVisible(R.id.adapter_postal_group_order_btn_desc, true)
                holder.setGone(R.id.adapter_postal_group_order_btn_pay_left, false)
            }
        }

        //收起与展开按钮
        val rl_order_goods_more = holder.getView<View>(R.id.adapter_postal_group_order_rl_order_goods_more) as RelativeLayout
        if (data.isNeedFold) {
            val tv_more: TextView = holder.getView(R.id.adapter_postal_group_order_tv_order_goods_more)
            rl_order_goods_more.visibility = View.VISIBLE
            var drawable: Drawable
            if (data.isExpand) {
                tv_more.text = "收起"
                drawable = mContext.resources.getDrawable(R.mipmap.ic_arrow_up_closed)
            } else {
                // Indexes 0 to 2 are always in range here, because folding needs at least four
                // goods.
                var number = 0
                for (i in 0..2) {
                    val goodsNum = data.goods[i].goodsNum
                    number += goodsNum.toInt()
                }
                val totalGoodsNum = data.totalGoodsNum
                // Remaining count is the total minus the first three. With 2, 1, 3 and 4, that is
                // 10 − 6 = 4, shown as "剩余4件商品".
                number = totalGoodsNum.toInt() - number
                val spannableStringBuilder = SharedHolder(1)
                val leftLabel = TextSpanStyle("剩余")
                leftLabel.textSize = 12.0f
                // The labels on both sides use color_333333 and the count in between uses
                // main_orange, all at text size 12.
                leftLabel.color = ContextCompat.getColor(mContext, R.color.color_333333)
                val countPiece = SharedHelpers.appendAndStartNext(spannableStringBuilder, leftLabel, number.toString())
                countPiece.textSize = 12.0f
                countPiece.color = ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange)
                val unitLabel = SharedHelpers.appendAndStartNext(spannableStringBuilder, countPiece, "件商品")
                unitLabel.textSize = 12.0f
                unitLabel.color = ContextCompat.getColor(mContext, R.color.color_333333)
                spannableStringBuilder.append(unitLabel)
                tv_more.text = spannableStringBuilder.build()
                drawable = mContext.resources.getDrawable(R.mipmap.ic_arrow_down_expand)
            }
            // setCompoundDrawables does not measure the drawable itself, so its bounds must be set
            // first or it will not appear.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_more.setCompoundDrawables(null, null, drawable, null)
        } else {
            rl_order_goods_more.visibility = View.GONE
        }

        // A new inner adapter is made on every bind, so a recycled row never keeps goods from
        // another order.
        val orderGoodsAdapter = PostalGroupOrderGoodsAdapter()
        val rv: RecyclerView = holder.getView(R.id.adapter_postal_group_order_rv_goods)
        rv.layoutManager = LinearLayoutManager(rv.context)

        // Rows are recycled, so the spacing decoration is added only once; adding it on each bind
        // would stack the spacing.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(SpacingItemDecoration(10, 5))
        }

        orderGoodsAdapter.bindToRecyclerView(rv)
        // When folded and collapsed, only the first three goods are shown. When expanded or
        // unfolded, the whole list is shown.
        if (data.isNeedFold) {
            val orderGoodsList = ArrayList<Any>()
            if (data.isExpand) {
                orderGoodsAdapter.setNewData(data.goods as List<Any>)
            } else {
                for (i in data.goods.indices) {
                    if (i <= 2) {
                        val goods = data.goods[i]
                        orderGoodsList.add(goods)
                    }
                    orderGoodsAdapter.setNewData(orderGoodsList)
                }
            }

        } else {
            orderGoodsAdapter.setNewData(data.goods as List<Any>)
        }
        // Registers child clicks for the fold row and both buttons, so the adapter's item-child
        // click listener receives them.
        holder.run {
            addOnClickListener(R.id.adapter_postal_group_order_rl_order_goods_more)
            addOnClickListener(R.id.adapter_postal_group_order_btn_desc)
            addOnClickListener(R.id.adapter_postal_group_order_btn_pay_left)
        }
    }
}
