/*
 * Runs one action for a shopping-cart row when called as a no-argument function, with actionType
 * choosing the action. Selection, find-similar, collect and delete calls all go to the adapter's
 * viewModule. The row position is read from the holder at call time, not when the action is built,
 * so it follows the row's current binding.
 */
package app.adapter2

import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateClickListener
import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.SuperCart
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import app.dialog.AlertDialogBuilder

class CartItemAction(
    val adapter: ShoppingCartAdapterNew,
    val cart: SuperCart,
    val holder: BaseViewHolder,
    val actionType: Int
) : Function0<Unit> {

    /**
     * Takes the same values in a different order and passes them to the primary constructor.
     */
    constructor(holder: BaseViewHolder, adapter: ShoppingCartAdapterNew, cart: SuperCart, actionType: Int) :
        this(adapter, cart, holder, actionType)

    override fun invoke() {
        when (actionType) {
            // Cart-level selection, followed by queryValue.
            0 -> {
                adapter.viewModule.cartSelect(cart, holder.getBindingAdapterPosition(), cart.itemTy)
                adapter.viewModule.queryValue()
            }
            1 -> adapter.viewModule.goodsSelect(cart, holder.getBindingAdapterPosition())
            2 -> {
                // close the swipe menu that hosts the button
                (holder.getView<View>(R.id.search).getParent().getParent() as EasySwipeMenuLayout).b()
                adapter.viewModule.ToFindSimilar(cart)
            }
            // Collects the goods and spec of this row. If the spec is not yet checked, it is
            // selected too, and then the list is resized. A null goodsPar or specPar throws.
            3 -> {
                (holder.getView<View>(R.id.collect).getParent().getParent() as EasySwipeMenuLayout).b()
                adapter.viewModule.collectProduce(cart.goodsPar!!.goods_id, cart.specPar!!.id)
                if (!cart.specPar!!.isChecked) adapter.viewModule.goodsSelect(cart, holder.getBindingAdapterPosition())
                adapter.viewModule.resizeList()
            }
            // Shows a confirmation dialog. Its positive button is wired to AiCreateClickListener
            // with code 8, using the same adapter, cart and holder.
            4 -> {
                (holder.getView<View>(R.id.delete).getParent().getParent() as EasySwipeMenuLayout).b()
                AlertDialogBuilder(holder.getView<View>(R.id.delete).getContext())
                    .apply {
                        type = 0
                        setMessage("确定把该商品移出采购车?")
                        type = 1
                        setPositiveText("确定")
                        positiveListener = AiCreateClickListener(adapter, cart, holder, 8)
                    }
                    .build()
                    .show()
            }
            // Code 5 and any unknown code both fall through to goods selection.
            5 -> adapter.viewModule.goodsSelect(cart, holder.getBindingAdapterPosition())
            else -> adapter.viewModule.goodsSelect(cart, holder.getBindingAdapterPosition())
        }
    }
}
