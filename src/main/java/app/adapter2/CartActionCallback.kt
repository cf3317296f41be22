/*
 * A no-argument callback for one cart entry: kind 0 asks the adapter's viewModule to find similar
 * goods, and any other kind opens the delete dialog for the entry's specPar id.
 */
package app.adapter2

import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.SuperCart

class CartActionCallback(val adapter: ShoppingCartAdapterNew, val cart: SuperCart, val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> adapter.viewModule.ToFindSimilar(cart)
            else -> {
                // Non-zero kinds need specPar to be set, since the !! throws on null.
                val bean = cart.specPar!!
                adapter.viewModule.showDelDialog(bean.id)
            }
        }
    }
}
