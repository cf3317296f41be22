package com.eldetra.app.jf.product.view

import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew

/**
 * The invalid-goods count in the cart asks for confirmation before the invalid goods are cleared.
 */
class PlusXufeiCallable(private val adapter: ShoppingCartAdapterNew, private val mode: Int) : () -> Unit {
    override fun invoke() {
        ShoppingCartAdapterNew.showConfirmDialog(adapter)
    }
}
