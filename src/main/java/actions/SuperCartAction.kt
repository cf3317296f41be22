package actions

import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.SuperCart
import com.eldetra.app.jf.product.GoodsDetailActivity

/**
 * Mode 0: an invalid cart row looks for similar goods. Mode 1: the bundled goods named under a
 * spec opens its detail.
 */
class SuperCartAction(
    private val adapter: ShoppingCartAdapterNew,
    private val cart: SuperCart,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            adapter.viewModule.ToFindSimilar(cart)
        } else {
            val bind = cart.specPar?.bind ?: return
            GoodsDetailActivity.openGoodsDetailActivity(adapter.mContext, bind.goodsid)
        }
    }
}
