/*
 * Each instance is one row of a multi-type cart list. Every constructor fixes itemTy, which
 * getItemType returns, and fills only the fields that kind of row uses.
 */
package com.eldetra.app.jf.bean

import com.eldetra.app.jf.model.GoodModel
import com.chad.library.adapter.base.entity.MultiItemEntity

class SuperCart : MultiItemEntity {
    var itemTy: Int = 0
    var invalidCount = 0    //失效商品数量
    var cartPar: Cart? = null
    var goodsPar: Goods? = null
    var specPar: Specs? = null
    var dataBeanPar: GoodModel.DataBean? = null
    var namePar: String? = null

    //头布局
    constructor(name: String, invalidCount: Int = 0) {
        // A call with only a name goes to the one-parameter constructor below (type 8), because
        // Kotlin prefers the overload that uses no defaults. Type 0 therefore needs invalidCount
        // passed explicitly.
        itemTy = 0
        namePar = name
        this.invalidCount = invalidCount
    }

    override fun getItemType(): Int {
        return itemTy
    }

    //普通商品的实现
    constructor(data: Cart, itemTyPar: Int) {
        // The caller chooses the type, so one Cart can be shown under different layouts.
        itemTy = itemTyPar
        cartPar = data
    }

    //可购清单顶部提示
    constructor(value: Long) {
        itemTy = 11
    }

    constructor(cart: Cart, goods: Goods, spec: Specs, itemTyPar: Int) {
        itemTy = itemTyPar
        cartPar = cart
        goodsPar = goods
        specPar = spec
    }

    constructor(name: String) {
        itemTy = 8
        namePar = name
    }

    //展示失效
    constructor(data: GoodModel.DataBean) {
        itemTy = 14
        dataBeanPar = data
    }
}
