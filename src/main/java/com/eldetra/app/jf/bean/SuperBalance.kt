/*
 * Multi-type list entry. getItemType returns itemTy, which is 1 when wrapping a ReconciliationLog
 * with a name and 0 for a name-only row.
 */
package com.eldetra.app.jf.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SuperBalance : MultiItemEntity {
    override fun getItemType(): Int = itemTy
    var itemTy: Int = 0
    var cartPar: ReconciliationLog? =null
    var namePar: String? = null

    constructor(data: ReconciliationLog,  name: String) {
        this.itemTy = 1
        this.cartPar = data
        this.namePar = name
    }

    constructor( name: String) {
        this.itemTy = 0
        this.namePar = name
    }
}
