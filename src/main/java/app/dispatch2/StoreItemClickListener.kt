package app.dispatch2

import android.view.View

/**
 * Taps in the merchant list: on a merchant row, or on one of the (up to three) goods shown in it.
 */
interface StoreItemClickListener {
    fun onStoreClick(view: View, position: Int)

    fun onGoodsClick(position: Int, goodsIndex: Int)
}
