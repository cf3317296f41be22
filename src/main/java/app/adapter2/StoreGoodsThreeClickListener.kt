package app.adapter2

import android.view.View
import app.dispatch2.StoreItemClickListener

/**
 * Tap on goods slot 2 of the merchant row at [position]; handed to the adapter's store listener.
 */
class StoreGoodsThreeClickListener(private val adapter: MixedListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (adapter.extra as StoreItemClickListener?)?.onGoodsClick(position, 2)
    }
}
