/*
 * Rows for a withdrawal history list: type 0 headers hold only a name, and type 1 rows hold a
 * WithDrawHistoryModel plus a name.
 */
package com.eldetra.app.jf.bean

import com.eldetra.app.jf.model.WithDrawHistoryModel
import com.chad.library.adapter.base.entity.MultiItemEntity

class SuperWithDraw : MultiItemEntity {
    var itemTy: Int = 0
    var namePar: String? = null
    var cartPar: WithDrawHistoryModel? = null//提现历史数据

    //头布局
    constructor(name: String) {
        itemTy = 0
        namePar = name
    }

    override fun getItemType(): Int {
        return itemTy
    }

    constructor(data: WithDrawHistoryModel, name: String) {
        itemTy = 1
        // cartPar stays null on header rows.
        cartPar = data
        namePar = name
    }


}
