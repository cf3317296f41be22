/*
 * One complaint record: string identifiers, subject and state, plus the order goods it concerns.
 */
package com.eldetra.app.jf.bean

import com.eldetra.app.jf.model.order.OrderGoods

data class ComplainListBean(
    var id:String,
    var complain_sn:String,
    var accused_type:String,
    var subject:String,
    var state:String,
    var goods:List<OrderGoods>,
)
