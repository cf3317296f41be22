/*
 * Deferred call that opens the store voucher popup for one cart entry.
 */
package app.jf.dispatch

import app.adapter2.ShopViewHolder
import app.adapter2.StoreCartAdapter
import voucher.VoucherType

/**
 * index is a cartList position.
 */
class IndexedTask(val index: Int, val target: Any?, val argument: Any?, val caseIndex: Int) : Function0<Any?> {

    /**
     * Every caseIndex takes the else branch. It reads the entry at index from target.data and the
     * adapter position from argument.
     */
    override fun invoke(): Any? = when (caseIndex) {
        else -> { target as StoreCartAdapter; target.activity.showVoucherPopup(VoucherType.STORE, target.data[index].voucher_store, (argument as ShopViewHolder).getBindingAdapterPosition(), target, target.data[index].store_id, null); Unit }
    }
}
