/*
 * Groups mutable send and unsend lists of order goods with a refund service string.
 */
package com.eldetra.app.jf.bean

import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean

data class SelectRefundGoods(
    val send: MutableList<OrderGoodsBean>,
    val unsend: MutableList<OrderGoodsBean>,
    val refund_service: String
)
