package com.eldetra.app.jf.bean

/**
 * Every field is a reassignable string, including refund_price, which must be parsed before
 * comparing amounts.
 */
data class Refund(
    var id: String,
    var goods_info: String,   //提交的货物
    var refund_reason: String,  //退货原因
    var refund_price: String,  //退款金额
    var refund_des: String,  //退款描述
    var refund_images: String  //退货图片
)
