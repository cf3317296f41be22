package com.eldetra.app.jf.bean

/**
 * start_time and end_time are Long timestamps; counts, prices and seconds are strings needing
 * parsing before arithmetic.
 */
data class GroupBuyingGoodsBean(
    //拼团ID
    val id: String,
    //类型
    val type: String,

    val goods_id: String,
    //商品名称
    val goods_name: String,
    //商品图片
    val goods_image: String,
    //开团时间  时间戳
    val start_time: Long,
    //拼团结束时间  时间戳
    val end_time: Long,
    //拼团所需人数
    val total_num: String,
    //参团人数
    val join_num: String,
    //团购价
    val price: String,
    //原价
    val old_price: String,
    //拼团状态
    val status: String,
    //剩余时间（秒）
    val seconds: String
)
