package com.eldetra.app.jf.bean

/**
 * 计算金额
 */
data class OrderPriceResponse(
    val price: String, val point: String,

    val freight:String?,  //运费
    val goods_price: String?, //商品价钱
    val quality_price: String, //质检费用
    val tag_price: String,//商品吊牌价
    val voucher_price: String?, //营销活动
    val plus_price: String?,      //vip 减免
    val recharge_price: String?,  //怡点抵扣
    val poundage_price: String?,  //质检手续费

    val packing_price: String?,  //包装费用
    val packing_price_name: String?,  //包装收费说明
    val gift_price: String?,    //商品折扣
    val wuyou_price: String?,   //悟邮
    val size_price: String,     //尺码差商品加价
    val packing_price_introduce: String?,
    val deposit_price: String,
    val arrear_price: String,  // 剩余尾款
    val preferential_name: String, // 营销活动方式,例如 限时特惠
    val preferential_price: String, // 营销活动方式减免金额

    var drop: String,           // 掉价百分比
    var drop_old: String = "",  // 跌幅
    var money_vip_img:String =""//优惠金额等级标签icon

)
