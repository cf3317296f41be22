/*
 * Shows each GoodsItem in goodsItems as a centred text cell whose background and colour follow the
 * item's isSelected flag. A tap clears every other item's flag, sets the tapped one, redraws all
 * cells and then passes the item to onSizeSelectListener.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodDetailModel

/**
 * The size choices of the goods spec popup, one cell per size. A tap selects that size alone and
 * reports it.
 */
class GoodsSizeAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not redraw the cells by itself.
     */
    var goodsItems: ArrayList<GoodDetailModel.GoodsItem> = ArrayList()

    /** Told the size just selected. */
    var onSizeSelectListener: ((GoodDetailModel.GoodsItem) -> Unit)? = null

    /** Told a size whose count changed. */
    var onSizeCountListener: ((GoodDetailModel.GoodsItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = TextView(context)
        cell.gravity = Gravity.CENTER
        cell.textSize = 13f
        // Padding of 8 dp in pixels: at density 3.0 it is 24 px, truncated by toInt.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        cell.setPadding(padding, padding, padding, padding)
        cell.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A bare holder is enough because binding reaches the cell through itemView.
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = goodsItems[position]
        val cell = holder.itemView as TextView
        cell.text = item.spec_name
        cell.isSelected = item.isSelected
        cell.setBackgroundResource(if (item.isSelected) R.drawable.goods_spec_orange else R.drawable.bg_radius_3_solid_f5f5f5)
        cell.setTextColor(Color.parseColor(if (item.isSelected) "#FF5900" else "#333333"))
        cell.setOnClickListener {
            for (other in goodsItems) {
                // Identity comparison leaves exactly this item selected, even when another item
                // equals it by value.
                other.isSelected = other === item
            }
            // The whole list redraws because the previously selected cell could be at any
            // position.
            notifyDataSetChanged()
            onSizeSelectListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = goodsItems.size
}
