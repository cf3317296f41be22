package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.StoreItemClickListener

/**
 * A merchant row; the adapter assigns the views when it creates the holder. The row itself is the
 * click target and hands the tap to [listener].
 */
class StoreListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    var listener: StoreItemClickListener? = null
    lateinit var preferredTag: TextView
    lateinit var firstGoodsImage: ImageView
    lateinit var benchmarkImage: ImageView
    lateinit var firstPriceText: TextView
    lateinit var firstGoodsLayout: RelativeLayout
    lateinit var secondGoodsLayout: RelativeLayout
    lateinit var thirdGoodsLayout: RelativeLayout
    lateinit var logoImage: ImageView
    lateinit var nameText: TextView
    lateinit var infoText: TextView
    lateinit var goodsLayout: LinearLayout
    lateinit var levelImage: ImageView

    override fun onClick(v: View) {
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
        listener?.onStoreClick(v, bindingAdapterPosition)
    }
}
