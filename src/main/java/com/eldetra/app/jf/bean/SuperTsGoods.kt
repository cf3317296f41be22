/*
 * Rows for an order goods list grouped by store: type 0 is the store header and type 1 is one
 * goods line.
 */
package com.eldetra.app.jf.bean

import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.activity.order.bean.Store
import com.chad.library.adapter.base.entity.MultiItemEntity

class SuperTsGoods : MultiItemEntity {
    var itemTy: Int = 0
    var storePar: Store? = null
    var goodsPar: OrderGoodsBean? = null

    //头布局
    constructor(store: Store) {
        itemTy = 0
        storePar = store
    }

    override fun getItemType(): Int {
        return itemTy
    }

    constructor(store: Store, goods: OrderGoodsBean) {
        itemTy = 1
        // Both row types hold storePar, so any row can give its store.
        storePar = store
        goodsPar = goods
    }


}
