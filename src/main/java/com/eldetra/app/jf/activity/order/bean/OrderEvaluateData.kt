/*
 * Pairs an order id with its per-store evaluation entries.
 */
package com.eldetra.app.jf.activity.order.bean

import java.io.Serializable

data class OrderEvaluateData(
    //订单id
    var id:String,
    //评价信息
    var eva:MutableList<EvaluateGoodsInfo>
):Serializable
