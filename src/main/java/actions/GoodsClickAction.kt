package actions

import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.Goods

/**
 * A tapped goods row in the cart opens the goods detail: mode 0 from its discount tag, any other
 * mode from its image or name.
 */
class GoodsClickAction(
    private val adapter: ShoppingCartAdapterNew,
    private val goods: Goods,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            ShoppingCartAdapterNew.openDiscountGoodsDetail(adapter, goods)
        } else {
            ShoppingCartAdapterNew.openGoodsDetail(adapter, goods)
        }
    }
}
