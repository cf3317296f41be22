/*
 * Rows for a recharge list: type 0 is a named header and type 1 carries a RechargeBean. Both kinds
 * set namePar.
 */
package com.eldetra.app.jf.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SuperRecharge : MultiItemEntity {
    var itemTy: Int = 0

    var cartPar: RechargeBean? = null
    var namePar: String? = null

    //头布局
    constructor(name: String) {
        itemTy = 0
        namePar = name
    }

    override fun getItemType(): Int {
        return itemTy
    }

    constructor(data: RechargeBean, name: String) {
        // Data rows keep the name as well.
        itemTy = 1
        cartPar = data
        namePar = name
    }


}
