package callbacks

import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.Specs
import com.eldetra.app.jf.bean.SuperCart

/**
 * The goods name of a cart spec row opens that goods' detail.
 */
class SpecClickAction(
    private val adapter: ShoppingCartAdapterNew,
    private val spec: Specs,
    private val cart: SuperCart,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        val goods = cart.goodsPar ?: return
        ShoppingCartAdapterNew.openGoodsDetail(adapter, goods)
    }
}
