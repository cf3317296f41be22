package app.adapter2

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.GoodsAdapter
import com.eldetra.app.jf.bean.OrderSpec

/**
 * The - (mode 0) and + (mode 1) buttons of one spec row: the quantity changes through the
 * adapter, and the row shows the new number (- greyed at one).
 */
class SpecClickListener(
    private val spec: OrderSpec,
    private val specItem: View,
    private val adapter: GoodsAdapter,
    private val row: View,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.updateSpecNum(spec, mode == 1)
        row.findViewById<TextView>(R.id.item_typespec_num)?.text = spec.num.toString()
        row.findViewById<TextView>(R.id.item_typespec_reduce)
            ?.setTextColor(Color.parseColor(if (spec.num == 1) "#bebebe" else "#4C4C4C"))
    }
}
