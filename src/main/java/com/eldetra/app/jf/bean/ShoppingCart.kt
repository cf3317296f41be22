/*
 * Immutable snapshot that groups Cart lists as cart, depot and invalid, alongside a flag, note
 * text, header advertisements and an item type.
 */
package com.eldetra.app.jf.bean

import com.eldetra.app.jf.model.AdvBaseModel

data class ShoppingCart(val cart: List<Cart>,
                        val depot: List<Cart>,
                        val invalid: List<Cart>,
                        val is_plus: Int,
                        val note: String,
                        val header_adv: List<AdvBaseModel>,
                        val itemType: Int)
