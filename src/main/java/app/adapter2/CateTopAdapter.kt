/*
 * Drives a RecyclerView in one of two modes set by the constructor used. With the primary
 * constructor it shows a fixed grid of brand logos. With the one-argument constructor it shows a
 * list of shipping logistics entries, starting empty and filled through the mutable dataList.
 * viewType is fixed per adapter, so onCreateViewHolder and onBindViewHolder branch on it rather
 * than on the per-item type.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.BrandCateTopBean
import com.eldetra.app.jf.model.ShippingOrderItemModel
import com.bumptech.glide.Glide
import shipping.ShippingItemClickListener
import shipping.ShippingLogisticsViewHolder

class CateTopAdapter(val context: Context, var dataList: List<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 0: brand logo grid, 1: shipping logistics list
    var viewType = 0

    constructor(context: Context) : this(context, ArrayList()) {
        viewType = 1
    }

    /**
     * The logo grid always has 8 cells, even when dataList is shorter.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> 8
            else -> dataList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val h = holder as BrandCateTopViewHolder
                // The cell width is the screen width in dp, minus 32 dp of spacing, divided over 4
                // columns, then converted back to pixels. The height keeps a 360:300 ratio, so a
                // 300 px wide cell is 250 px tall.
                val cellW = DeviceUtils.dpToPx((DeviceUtils.pxToDp(DeviceUtils.getScreenWidth(context), context) - 4 * 8) / 4, context)

                val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (cellW * 300) / 360)
                h.image.layoutParams = lp

                // Cells past the end of dataList keep their size but get no image. A null element
                // in range makes bean!! throw.
                if (position < dataList.size) {
                    val bean: BrandCateTopBean? = dataList[position] as BrandCateTopBean?
                    Glide.with(context).load(bean!!.logo).into(h.image)
                }
            }

            else -> {
                val holder_logistics = holder as ShippingLogisticsViewHolder
                val entry: ShippingOrderItemModel = dataList[position] as ShippingOrderItemModel
                holder_logistics.textView.text = entry.shipping_code + "  " + entry.shipping_name
                // A new listener is attached on each bind so it holds the current holder.
                holder_logistics.container.setOnClickListener(ShippingItemClickListener(this, holder_logistics))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parameter is ignored; the adapter-wide mode picks the layout.
        return when (this.viewType) {
            0 -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.brand_cate_top_item, parent, false)
                BrandCateTopViewHolder(this, view)
            }

            else -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.item_shipping_orderlogist, parent, false)
                // The container and text fields are filled here, right after inflation, because
                // onBindViewHolder uses them.
                val holder: ShippingLogisticsViewHolder = ShippingLogisticsViewHolder(view)
                holder.container = view
                holder.textView = view.findViewById<android.widget.TextView>(R.id.tv_content)!!
                holder
            }
        }
    }
}
