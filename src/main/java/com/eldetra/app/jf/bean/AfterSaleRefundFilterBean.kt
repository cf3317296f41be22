package com.eldetra.app.jf.bean

import com.eldetra.app.jf.model.RefundInitModel

/**
 * 售后筛选的实体类
 */
data class AfterSaleRefundFilterBean(
    //退款类型的列表
    var typeModels:List<RefundInitModel>,
    //退款状态的列表
    var statusModels:List<RefundInitModel>)
