package com.eldetra.app.jf.activity.order.bean

/**
 * Defaults ask for page 1, 20 per page, sorted by addTime.
 */
class OrderListRequestBean {
    /**
     * 参数	参数说明
     * page	当前页码
     * limit	每页数量
     * sort	排序字段
     * status	状态
     */
    var page:String = "1"
    var limit:String = "20"
    var sort:String = "addTime"
    var status:String = ""
}
