/*
 * Lists an order's carts in a RecyclerView, one row per store. Each row shows the store name, a
 * nested GoodsAdapter for its goods, an optional store voucher line, an icon when is_wyc is 1, and
 * a message input prefilled from mapMessage by store_id. Voucher clicks go through a
 * FunctionClickListener wrapping an IndexedTask for the row position. Typing goes to a
 * GestureItemTouchListener made with that position. The payload overload redraws only the voucher
 * text from VoucherUpdate payloads, so a notifyItemChanged with an update leaves the goods list as
 * it is.
 */
package app.adapter2

import android.content.Context
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.OrderGoodsInfoActivity
import com.eldetra.app.jf.adapter.GoodsAdapter
import com.eldetra.app.jf.bean.OrderCart
import com.eldetra.app.jf.bean.VoucherBean
import com.eldetra.app.jf.bean.VoucherUpdate
import app.util.FunctionClickListener
import app.jf.dispatch.IndexedTask
import java.util.LinkedHashMap

class StoreCartAdapter(val data: List<OrderCart>, val activity: OrderGoodsInfoActivity, val map: LinkedHashMap<String, Any>,
val mapMessage: LinkedHashMap<String, String>,
val hideVoucher: Boolean,
val viewMode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ShopViewHolder) {
            shopName.setText(data[position].store_name)
            val cartGoods = data[position].goods
            bindingAdapterPosition
            val goodsAdapter = GoodsAdapter(this@StoreCartAdapter, cartGoods, data[position], hideVoucher)
            recycler.adapter = goodsAdapter

            // When vouchers are hidden, the voucher view's visibility is left as the layout or an
            // earlier bind set it.
            if (!hideVoucher) {
                val tempVoucher = data[position].voucher_store
                if (tempVoucher != null && tempVoucher.isNotEmpty()) {
                    storeVoucher.visibility = View.VISIBLE
                    val voucher = findSelectedVoucher(data[position].voucher_store)
                    // The voucher description "不使用优惠券" is shown alone. Any other voucher shows its
                    // title, "￥" and its price joined, e.g. title T and price 10 give "T￥10".
                    storeVoucher.text = if (TextUtils.equals(voucher.voucher_desc, "不使用优惠券")) voucher.voucher_desc else StringUtils.concat(
                        voucher.voucher_title,
                        "￥",
                        voucher.voucher_price
                    )
                    storeVoucher.setOnClickListener(FunctionClickListener(IndexedTask(position, this@StoreCartAdapter, this, 1), 0))
                } else {
                    storeVoucher.visibility = View.GONE
                }
            }

            if (data[position].is_wyc == 1)
                wycIcon.visibility = View.VISIBLE
            else
                wycIcon.visibility = View.GONE

            (messageInput.tag as? TextWatcher)?.let { messageInput.removeTextChangedListener(it) }

            // The input is only prefilled when a message is saved under this store's id.
            if (mapMessage[data[position].store_id] != null)
                messageInput.setText(mapMessage[data[position].store_id])
            // Only viewMode 1 hides the overlay; other modes leave its visibility untouched.
            if (viewMode == 1) messageBoxOverlay.visibility = View.GONE
            val messageWatcher = GestureItemTouchListener(this@StoreCartAdapter, position)
            messageInput.addTextChangedListener(messageWatcher)
            // The watcher is kept in the tag so the next bind of this holder can remove it.
            messageInput.tag = messageWatcher
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShopViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_shop_order_cart, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Every payload must be a VoucherUpdate, since each is cast without a check; when several
        // arrive, the last one's text is what remains.
        if (payloads.size > 0) {
            payloads.forEach {
                val update: VoucherUpdate = it as VoucherUpdate
                val storeVoucherString = if (TextUtils.equals(update.bean.voucher_desc, "不使用优惠券")) update.bean.voucher_desc else StringUtils.concat(update.bean.voucher_title, "￥", update.bean.voucher_price)

                (holder as ShopViewHolder).storeVoucher.setText(storeVoucherString)
            }
        } else {
            // With no payloads, the call falls through to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        @JvmStatic
        fun findSelectedVoucher(list: List<VoucherBean>): VoucherBean {
            list.forEach {
                if(it.isSelect) return it
            }
            return VoucherBean()
        }
    }
}
