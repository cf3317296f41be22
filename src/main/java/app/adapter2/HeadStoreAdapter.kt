/*
 * Feeds a horizontal list in one of two fixed modes chosen by the constructor. Mode 0 shows
 * merchant image cards from VRRecommendModel items in MerchantViewHolder, and mode 1 shows
 * single-image news rows from TouTiaoBean items in StoreNewsViewHolder. Creation, counting and
 * binding all branch on the same viewType field, so every row in one adapter has the same form.
 * Taps on either form go to a ClickDispatcher that gets this adapter, the holder and a
 * mode-specific code.
 */
package app.adapter2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.JYVRMerchantActivity
import com.eldetra.app.jf.activity.fabric.JYMianliaoStoreNewsActivity
import com.eldetra.app.jf.bean.TouTiaoBean
import com.eldetra.app.jf.model.VRRecommendModel
import com.eldetra.app.jf.packaging.activity.ClickDispatcher
import app.fabric.adapter.StoreNewsViewHolder
import app.util.DateUtil
import image.ImageLoader
import com.blankj.utilcode.util.SizeUtils
import java.util.Date

class HeadStoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves as the Context for inflation and image loading. Mode 0 casts it to
     * JYVRMerchantActivity, so the caller must assign one before the first row is created.
     */
    var activity: BaseKotlinActivity? = null
    /**
     * Fixed at construction and never changed: 0 for merchant cards, 1 for store news. It stands
     * apart from RecyclerView's per-position view type, which this adapter leaves at the default.
     */
    val viewType: Int
    /**
     * The no-argument constructor leaves this unassigned, so reading it before the caller sets it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<Any>

    /**
     * Merchant mode. The caller must set both activity and items before the list is laid out.
     */
    constructor() : super() {
        viewType = 0
    }

    /**
     * News mode. It starts with an empty ArrayList, so the count is 0 until items is replaced with
     * TouTiaoBean data.
     */
    constructor(activity: JYMianliaoStoreNewsActivity) : super() {
        this.activity = activity
        viewType = 1
        items = ArrayList()
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            else -> (items as ArrayList<TouTiaoBean>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as MerchantViewHolder
                val merchant = items[position] as VRRecommendModel
                // A null or empty img falls back to the bundled default drawable.
                if (TextUtils.isEmpty(merchant.img)) {
                    ImageLoader.loadWithStyle(
                        activity as JYVRMerchantActivity,
                        R.drawable.vr_store_default, holder.merchantImg, 1
                    )
                } else {
                    ImageLoader.loadWithStyle(
                        activity as JYVRMerchantActivity,
                        merchant.img, holder.merchantImg, 1
                    )
                }
                // A fresh ClickDispatcher is attached on each bind, so the listener always refers
                // to the holder as it is currently bound.
                holder.rootView.setOnClickListener(
                    ClickDispatcher(
                        11,
                        this,
                        holder
                    )
                )

                // The last row gets SizeUtils.dp2px(15f) on the right, the others SizeUtils.dp2px(6f). Both are set
                // because a recycled holder keeps its previous margin.
                if (position == items.size - 1) {
                    val params = holder.rootView.layoutParams as RecyclerView.LayoutParams
                    params.rightMargin =
                        SizeUtils.dp2px(
                            15f
                        )
                    holder.rootView.layoutParams = params
                } else {
                    val params = holder.rootView.layoutParams as RecyclerView.LayoutParams
                    params.rightMargin =
                        SizeUtils.dp2px(
                            6f
                        )
                    holder.rootView.layoutParams = params
                }
            }

            else -> {
                holder as StoreNewsViewHolder
                val dataItem = (items as ArrayList<TouTiaoBean>)[position]
                holder.image1View.visibility = View.VISIBLE
                // Only the first image slot is used, so imgArr must hold at least one entry. The
                // other image slots and the sign are hidden on every bind because a recycled
                // holder may still show them.
                ImageLoader.load(dataItem.imgArr[0], holder.image1View)
                holder.image2View.visibility = View.GONE
                holder.image3View.visibility = View.GONE
                holder.signView.visibility = View.GONE
                val titleStr = dataItem.title
                holder.titleView.text = titleStr
                val hit = StringUtils.concat(dataItem.hit, "浏览")
                holder.hitView.text = hit
                val time = dataItem.addtime
                // addtime is a string of seconds since the epoch, scaled to milliseconds, so "60"
                // becomes Date(60000). A non-numeric value throws NumberFormatException.
                val dateStr = DateUtil.timeAgo(Date(time.toLong() * 1000L))
                holder.timeView.text = dateStr

                val clickListener: View.OnClickListener = ClickDispatcher(
                    16,
                    holder,
                    this
                )
                holder.itemView.setOnClickListener(clickListener)

            }
        }
    }

    /**
     * The second parameter receives RecyclerView's view type, which is always the default here.
     * The layout and holder are picked from the viewType field instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(activity as JYVRMerchantActivity)
                        .inflate(R.layout.item_head_vr, parent, false)
                MerchantViewHolder(view)
            }

            else -> {
                val view =
                    LayoutInflater.from(activity as JYMianliaoStoreNewsActivity)
                        .inflate(R.layout.item_line_loutiao, parent, false
                        )
                // The news holder receives this adapter as its parent.
                StoreNewsViewHolder(this, view)
            }
        }
    }
}
