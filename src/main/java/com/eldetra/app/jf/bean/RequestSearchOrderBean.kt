package com.eldetra.app.jf.bean

/**
 * Every field, even page and limit, is a nullable String. limit is the only val, so page and the
 * filters can change after construction.
 */
data class RequestSearchOrderBean(
    var page: String?,//页码
    val limit: String?,//每页行数
    var state: String?,//订单状态
    var sn: String?,//订单编号
    var shipping_code: String?,//运单号
    var express_id: String?,//物流公司id
    var start_time: String?,//下单时间
    var end_time: String?,//下单时间
    var buyer_name: String?,//下单用户
    var rec_tel: String?,//收件人手机号
    var rec_name: String?,//收件人名
    var goods_name: String?,//商品名
    var buyer_remark: String?,//留言备注
    var is_diff: String?,
    var sort: String?,
    var nahuo_state: String?,//拿货状态
    var is_pick: String?,
    var is_distribution: String?,
    var keywords: String?,
)
