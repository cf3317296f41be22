/*
 * Receives results for the refund-goods selection screen, and the mode fixed at construction
 * decides what type the value is cast to and how the activity's lists are filled. Modes 0 and 2
 * append to goodsList and reset the adapter. Mode 1 replaces both lists and redraws through
 * refreshList. Any other mode closes the screen.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.bean.SelectRefundGoods
import com.eldetra.app.jf.viewmodel.RefundDetail

/** 选择退款商品页的接口回调, mode 区分返回的数据类型. */
class RefundGoodsCallback(
    private val activity: SelectRefundGoodsActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p: Any?): Unit {
        with(activity) {
            when (mode) {
                0 -> {
                    // A value of another type throws ClassCastException here, so each mode must be
                    // paired with the matching result.
                    val data = p as OrderDetailInfo
                    dismissRefreshImage()
                    JFApplication.getInstance().tempOrder = data
                    // Goods from every store except the one whose storeId is "9041" are appended
                    // to goodsList, which is not cleared first.
                    JFApplication.getInstance().tempOrder!!.storeInfo.forEach { store ->
                        if (store.storeId != "9041") {
                            store.goods.forEach { goods ->
                                goodsList.add(goods)
                            }
                        }
                    }
                    goodsAdapter?.setNewData(goodsList)
                }
                1 -> {
                    val data = p as SelectRefundGoods
                    dismissRefreshImage()
                    refundGoodsList = data.unsend
                    goodsList = data.send.toMutableList()
                    // When data.send is empty, currentTab is set to 1 before refreshList runs;
                    // otherwise currentTab keeps its current value.
                    if (goodsList.size != 0) {
                        refreshList()
                    } else {
                        currentTab = 1
                        refreshList()
                    }
                }
                2 -> {
                    val data = p as RefundDetail
                    dismissRefreshImage()
                    complainOrderId = data.pay_id
                    // Copies goods_price into unitPrice for each item before it is appended.
                    data.goods.forEach { goods ->
                        goods.unitPrice = goods.goods_price
                        goodsList.add(goods)
                    }
                    goodsAdapter?.setNewData(goodsList)
                }
                else -> {
                    p as Boolean
                    finish()
                }
            }
        }
        return Unit
    }

}
