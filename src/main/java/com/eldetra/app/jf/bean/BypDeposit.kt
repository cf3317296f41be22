/*
 * Describes a deposit order: deposit and arrears amounts, its goods and a settable name.
 */
package com.eldetra.app.jf.bean

data class BypDeposit(
    val deposit_price:String,
    val arrear_price:String,
    val id:String,
    val goods:List<BypGoods>,
    var goods_name:String)
