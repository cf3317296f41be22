package orderdetail

import android.view.View
import app.dialog.AlertDialogBuilder
import app.order.ui.OrderDetailClickListener
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment

/**
 * Click handler of the order detail rows and of the buttons of the receive state; kind picks the
 * action. Kinds with the same action as an OrderDetailClickListener kind hand the click on to it.
 */
class ClickListener(private val fragment: OrderDetailFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The complaint buttons: a new complaint or the existing one, as complainType says.
            0, 5 -> fragment.openComplain()
            // The "more" button next to confirm-receipt offers the reorder entry.
            1 -> fragment.showReorderMenu(view)
            2 -> fragment.reorderGoods(fragment.orderNum!!)
            // Packing fee and worry-free purchase names: their introduction text in a dialog.
            3, 14 -> {
                val builder = AlertDialogBuilder(fragment.activity)
                builder.type = 0
                builder.setMessage(fragment.orderDetail?.priceInfo?.packingPriceIntroduce)
                fragment.tipDialog = builder.build()
                fragment.tipDialog!!.show()
            }
            // Confirm receipt asks first, as the detail's other confirm-receipt button does.
            4 -> OrderDetailClickListener(fragment, 29).onClick(view)
            // Positive button of the cancel dialog.
            8 -> fragment.cancelOrder(fragment.orderId!!)
            // Logistics rows and the split-package line open the logistics page.
            10, 11, 12, 13 -> fragment.openLogistics()
            // The "more" button of the finished order shows the reorder popup above it.
            else -> fragment.showReorderPopup(view)
        }
    }
}
