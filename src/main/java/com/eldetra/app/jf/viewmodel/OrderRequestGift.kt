/*
 * Order line holding spec_id, a mutable num, pay, and isKunbang (false by default).
 */
package com.eldetra.app.jf.viewmodel

data class OrderRequestGift (val spec_id: String, var num: String, val pay: String, val isKunbang: Boolean = false)
