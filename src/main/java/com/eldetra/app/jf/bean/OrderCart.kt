/*
 * Groups an order's goods under one store, together with that store's vouchers.
 */
package com.eldetra.app.jf.bean

data class OrderCart(val store_id: String,
                     val store_name: String,
                     val goods: List<OrderGoods>,
                     val is_wyc: Int,
                     val voucher_store:MutableList<VoucherBean>)
