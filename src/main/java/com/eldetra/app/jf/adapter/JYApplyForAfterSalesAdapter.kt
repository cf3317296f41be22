/*
 * Drives an after-sales list in which each JYAfterSalesMultiTypeModel's itemType selects one of
 * seven layouts registered in init and one branch of convert. Codes 17 to 23 cover the number
 * header, type note, goods row, result summary, operation buttons, a blank spacer and a
 * remaining-goods line. Money, point and freight values arrive as strings and are shown as given,
 * with empty or zero values treated as absent. Clicks on the number, complain, detail and
 * more-goods views reach the host through the adapter's child click callback.
 */
package com.eldetra.app.jf.adapter

import androidx.core.content.ContextCompat

import span.TextSpanStyle

import image.ImageLoader

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.SharedHelpers

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYAfterSalesMultiTypeModel
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYApplyForAfterSalesAdapter :
    BaseMultiItemQuickAdapter<JYAfterSalesMultiTypeModel, BaseViewHolder>(null) {

    /**
     * These codes must match the itemType values the models report. Code 22 only inflates
     * item_after_sales_blank, and convert binds nothing for it.
     */
    init {
        addItemType(
            17,
            R.layout.item_after_sales_number
        )
        addItemType(
            18,
            R.layout.item_after_sales_type
        )
        addItemType(
            19,
            R.layout.item_after_sales_goods
        )
        addItemType(
            22,
            R.layout.item_after_sales_blank
        )
        addItemType(
            20,
            R.layout.item_after_sales_result
        )
        addItemType(
            21,
            R.layout.item_after_sales_operation
        )
        addItemType(
            23,
            R.layout.item_after_sales_expand
        )
    }

    override fun convert(holder: BaseViewHolder, item: JYAfterSalesMultiTypeModel?) {
        // A null item yields a null itemType, which matches no branch and binds nothing.
        when (item?.itemType) {
            17 -> {
                SharedHelpers.setLabelledText("退款编号：",item.number, holder, R.id.tv_number)
                holder.setGone(R.id.iv_refund, true)
                // Only type "1" shows 退款; any other value, including null, shows 退货.
                holder.setText(R.id.tv_type,
                    if (TextUtils.equals("1", item.type)) "退款" else "退货")
                holder.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.color_333333))
                holder.addOnClickListener(R.id.tv_number)
            }
            18 -> {
                if (item.isCanshow()) {
                    holder.setGone(R.id.tv_show, true)
                    holder.setText(R.id.tv_show,item.showStr)
                } else {
                    holder.setGone(R.id.tv_show, false)
                }
            }
            19 -> {
                val iv_goods: ImageView = holder.getView(R.id.iv_goods)
                val tv_goods_name: TextView = holder.getView(R.id.tv_goods_name)
                // When refundGoods.isCanShow() is false, the whole ll_goods block is hidden and
                // none of its fields are refreshed.
                if (item.refundGoods.isCanShow()) {
                    holder.setGone(R.id.ll_goods, true)
                    ImageLoader.load(item.refundGoods.goodsImage, iv_goods)
                    holder.setText(R.id.tv_goods_name,item.refundGoods.goodsName)
                    holder.setText(R.id.tv_goods_spec,item.refundGoods.specName)
                    tv_goods_name.maxLines = 1
                    holder.setGone(R.id.tv_after_sales_goods_price, true)
                    holder.setGone(R.id.tv_goods_num, false)
                    // Empty or "0" points show the money refund, e.g. refundPrice "12.00" gives
                    // "退款：¥ 12.00". Otherwise points replace the price, e.g. point "50" gives
                    // "退款：50积分".
                    if (TextUtils.isEmpty(item.refundGoods.point) || TextUtils.equals("0",item.refundGoods.point)) {
                        holder.setText(R.id.tv_after_sales_goods_price,"退款："+String.format("¥ %s",
                            item.refundGoods.refundPrice))
                    } else {
                        holder.setText(R.id.tv_after_sales_goods_price,"退款："+item.refundGoods.point + "积分")
                    }
                    holder.setGone(R.id.tv_complain_goods_price, false)
                } else {
                    holder.setGone(R.id.ll_goods, false)
                }
            }
            22 -> { }
            20 -> {
                // Only states "1" to "3" set a text; any other value leaves tv_refund_result
                // unchanged.
                when (item.refundState) {
                    "1" -> holder.setText(R.id.tv_refund_result,"退款退货中")
                    "2" -> holder.setText(R.id.tv_refund_result,"退款成功")
                    "3" -> holder.setText(R.id.tv_refund_result,"退款失败")
                }
                // Freight counts as absent when empty, "0" or "0.00", and points when empty or
                // "0", which gives four text shapes. For example, refundPrice "30", refundFreight
                // "5" and refundPoint "100" yield "退款总额 ¥30(含运费5元，100积分)".
                if (TextUtils.isEmpty(item.refundFreight) || TextUtils.equals("0.00",item.refundFreight) || TextUtils.equals("0",item.refundFreight)) {
                    if (TextUtils.isEmpty(item.refundPoint) || TextUtils.equals("0",item.refundPoint)) {
                        holder.setText(R.id.tv_result_detail,"退款总额 " + String.format("¥%s", item.refundPrice))
                    } else {
                        holder.setText(R.id.tv_result_detail,"退款总额 " + String.format("¥%s",
                            item.refundPrice) +
                                "(" + item.refundPoint + "积分)"
                        )
                    }
                } else {
                    if (TextUtils.isEmpty(item.refundPoint) || TextUtils.equals("0",item.refundPoint)) {
                        holder.setText(R.id.tv_result_detail,
                            StringBuilder().apply {
                                append("退款总额 ")
                                append(String.format("¥%s", item.refundPrice))
                                append("(含运费")
                                append(item.refundFreight)
                                append("元)")
                            }.toString()
                        )
                    } else {
                        holder.setText(R.id.tv_result_detail,
                            StringBuilder().apply {
                                append("退款总额 ")
                                append(String.format("¥%s", item.refundPrice))
                                append("(含运费")
                                append(item.refundFreight)
                                append("元，")
                                append(item.refundPoint)
                                append("积分)")
                            }.toString()
                        )
                    }
                }
            }
            21 -> {
                // State "2" always hides the complain button; otherwise it shows only when isTousu
                // is exactly "0".
                if (TextUtils.equals("2", item.refundState)) {
                    holder.setGone(R.id.tv_complain, false)
                } else {
                    holder.setGone(
                        R.id.tv_complain,
                        (!TextUtils.isEmpty(item.isTousu) && TextUtils.equals("0", item.isTousu))
                    )
                }
                holder.addOnClickListener(R.id.tv_complain)
                holder.addOnClickListener(R.id.tv_detail)
            }
            23 -> {
                if (item.isVisible) {
                    holder.setGone(R.id.rl_goods_more, true)
                    // "剩余" + count + "件商品", with the count highlighted
                    val spanBuilder = SharedHolder(1)
                    val remaining = TextSpanStyle("剩余")
                    remaining.textSize = 12f
                    remaining.color = ContextCompat.getColor(mContext, R.color.color_333333)
                    val count = SharedHelpers.appendAndStartNext(spanBuilder, remaining, item.expand)
                    // All three segments use 12f text, and only the count takes main_orange.
                    // item.expand is inserted as given.
                    count.textSize = 12f
                    count.color = ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange)
                    val suffix = SharedHelpers.appendAndStartNext(spanBuilder, count, "件商品")
                    suffix.textSize = 12f
                    suffix.color = ContextCompat.getColor(mContext, R.color.color_333333)
                    spanBuilder.append(suffix)
                    val builder = spanBuilder.build()
                    holder.setText(R.id.tv_goods_more, builder)
                } else {
                    holder.setGone(R.id.rl_goods_more, false)
                }
                holder.addOnClickListener(R.id.tv_goods_more)
            }
            else -> { }
        }
    }
}
