/*
 * The holder's current adapter position picks the entry from the adapter's dataList, and that
 * entry's shipping code and company name go as extras to JYLogisticsDetailActivity, started from
 * the tapped view's context.
 */
package shipping

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CateTopAdapter
import com.eldetra.app.jf.activity.JYLogisticsDetailActivity
import com.eldetra.app.jf.model.ShippingOrderItemModel

/**
 * A tap on a shipment row opens its tracking (logistics detail by shipping code).
 */
class ShippingItemClickListener(
    private val adapter: CateTopAdapter,
    private val holder: ShippingLogisticsViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        // A holder whose row was removed or not yet laid out reports NO_POSITION, and the tap is
        // then dropped rather than indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) return
        // Every entry of the list must be a ShippingOrderItemModel, or this cast throws.
        val entry = adapter.dataList[position] as ShippingOrderItemModel
        val intent = Intent(v.context, JYLogisticsDetailActivity::class.java)
        intent.putExtra("from_type", 3)
        intent.putExtra("shipping_code", entry.shipping_code)
        intent.putExtra("shipping_company", entry.shipping_name)
        v.context.startActivity(intent)
    }
}
