/*
 * Pairs a voucher with a store id; spec defaults to null when omitted.
 */
package com.eldetra.app.jf.bean

data class VoucherUpdate (val bean: VoucherBean, val spec: OrderSpec? = null, val store_id: String)
