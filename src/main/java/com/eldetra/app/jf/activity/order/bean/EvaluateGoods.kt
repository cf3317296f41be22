package com.eldetra.app.jf.activity.order.bean

import java.io.Serializable

/**
 * One order line's review; every field, score included, is held as a string.
 */
data class EvaluateGoods(
    //订单商品ID
    var rec_id:String,
    //商品ID
    var goods_id:String,
    //商品图片URL
    var goods_url:String,
    //商品规格ID
    var spec_id:String,
    //评分
    var score:String,
    //评价内容
    var des:String,
    //图片集合
    var images:String
) :Serializable
