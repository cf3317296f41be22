package app.adapter2

import android.view.View
import app.dispatch2.StoreItemClickListener

/**
 * Tap on goods slot 1 of the merchant row at [position]; handed to the adapter's store listener.
 */
class StoreGoodsTwoClickListener(private val adapter: MixedListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (adapter.extra as StoreItemClickListener?)?.onGoodsClick(position, 1)
    }
}
