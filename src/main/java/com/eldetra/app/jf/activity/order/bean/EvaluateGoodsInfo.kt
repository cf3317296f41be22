/*
 * Holds one store's evaluation for an order: store identity, three store scores kept as strings,
 * and the list of goods being evaluated.
 */
package com.eldetra.app.jf.activity.order.bean

import java.io.Serializable

data class EvaluateGoodsInfo(
    //订单id
    var order_id:String,
    //店铺ID
    var store_id:String,
    //店铺名
    var store_name:String,
    //店铺logo地址
    var store_logo:String,
    //店铺描述评分
    var des:String,
    //店铺发货评分
    var send:String,
    //店铺服务评分
    var service:String,

    var supply:String,

    var goods:MutableList<EvaluateGoods>
):Serializable
