/*
 * Shows the goods of a refund or complaint. init finds or creates the "refund" view-model store in
 * CacheHolder and registers it with the host lifecycle, so the RefundModule here is shared with
 * other users of that store. initView inflates the base layout and then calls setUI. setUI reads
 * showUIList and fills a ViewStub with either a single-item detail or a multi-item gallery. While
 * doing so it appends one RefundGoods per item to the public refund_goods list.
 */
package com.eldetra.app.jf.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.recyclerview.widget.RecyclerView
import app.util.FunctionClickListener
import app.util.CacheHolder
import app.util.HostViewModelStore
import app.util.ViewModelFactory
import app.util.ViewModelStoreSupplier
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.ComplainPushActivity
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.bean.RefundGoods
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecMiscAction
import com.eldetra.app.jf.pay.dialog.RefundReasonsDialog
import com.eldetra.app.jf.viewmodel.RefundModule
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.lifecycle.ViewModelLazy
import app.jf.adapter.FlowTagAdapter
import image.ImageLoader

@SuppressLint("SetTextI18n")
class RefundGoodsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var refundReasonsDialog: RefundReasonsDialog? = null
    /**
     * setUI appends one entry per shown item, and nothing here clears the list.
     */
    var refund_goods: MutableList<RefundGoods> = mutableListOf()
    /**
     * Resolves RefundModule from the shared store on first access and caches it after that.
     */
    private val viewModelLazy: ViewModelLazy<RefundModule>

    init {
        // The "refund" store is shared: reuse it if it exists, otherwise create it, then bind it to the host lifecycle
        val owner = this.context as LifecycleOwner
        val stores = CacheHolder.cache
        // An existing "refund" entry must be a HostViewModelStore, or the cast throws.
        val store = if (stores.keys.contains("refund")) {
            stores["refund"]!! as HostViewModelStore
        } else {
            SharedHelpers.createStore("refund", stores)
        }
        store.register(owner)
        viewModelLazy = ViewModelLazy(RefundModule::class, ViewModelStoreSupplier(store), ViewModelFactory(), EmptyExtrasProducer.INSTANCE)
    }

    private val viewModel: RefundModule
        get() = viewModelLazy.value as RefundModule

    /**
     * Exactly 1 item inflates the single detail layout, and any other count, 0 included, inflates
     * the gallery. For example, 3 items give "共计3件" and three refund_goods entries. Lookups search
     * the tree that initView added, so this must run after that.
     */
    private fun setUI(size: Int) {
        val bean = viewModel.showUIList
        if (size == 1) {
            // The layout must be set before inflate, and a ViewStub inflates only once.
            findViewById<ViewStub>(R.id.view_mask)!!.setLayoutResource(R.layout.item_refund_goods_single)
            findViewById<ViewStub>(R.id.view_mask)!!.inflate()
            val curBean = bean[0]!!
            curBean.let { it ->
                val goods = RefundGoods(it.recId, (curBean.goods_num ?: curBean.num)!!)
                refund_goods.add(goods)
                ImageLoader.loadWithPlaceholder(
                    context,
                    curBean.goodsImage,
                    findViewById<ImageView>(R.id.order_item_good_img)!!
                )
                findViewById<TextView>(R.id.name)!!.text = curBean.goodsName
                findViewById<TextView>(R.id.spec_name)!!.text = curBean.specName
                SharedHelpers.setPrefixedText(
                    "x",
                    curBean.goods_num ?: curBean.num,
                    findViewById<TextView>(R.id.spec_num)
                )
                // The price prefers unitPrice and falls back to price_select.
                findViewById<TextView>(R.id.spec_price)!!.text =
                    "¥ ${curBean.unitPrice ?: curBean.price_select}"
                if (!it.tipsBeanList.isNullOrEmpty()) {
                    val curTag = findViewById<FlowTagLayout2>(R.id.fl_order_detail_adapter_flow)!!
                    curTag.visibility = VISIBLE
                    // The FlowTagAdapter is created once and reused if the layout already has one.
                    if (curTag.adapter == null) {
                        curTag.adapter = FlowTagAdapter(curTag.context)
                    }
                    curTag.adapter.onlyAddAll(curBean.tipsBeanList)

                }
            }
        } else {
            findViewById<ViewStub>(R.id.view_mask)!!.setLayoutResource(R.layout.item_refund_goods_more)
            findViewById<ViewStub>(R.id.view_mask)!!.inflate()
            // Every item adds a RefundGoods using the same goods_num-then-num quantity rule.
            bean.forEach {
                val goods = RefundGoods(it.recId, (it.goods_num ?: it.num)!!)
                refund_goods.add(goods)
            }
            // The gallery binds only each item's image, from the same list.
            findViewById<RecyclerView>(R.id.recycler_gallery)!!.adapter =
                RefundInfoGoodsAdapter(R.layout.item_goods_more_img, bean)
            findViewById<TextView>(R.id.goods_view_tv)!!.text = "共计${bean.size}件"
            // Tapping "more" runs ChooseGoodsSpecMiscAction with this view and the full item list.
            findViewById<View>(R.id.more)!!.setOnClickListener(
                FunctionClickListener(
                    ChooseGoodsSpecMiscAction(6, this, bean), 0
                )
            )
        }
    }

    fun initView() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).apply {
            // Inflated with attachToRoot false and then attached explicitly by addView.
            addView(this.inflate(R.layout.item_refund_goods, this@RefundGoodsView, false))
        }
        // Only the complaint screen retitles the view, and other hosts keep the layout's text.
        if (context is ComplainPushActivity) {
            findViewById<TextView>(R.id.refund_title)!!.text = "投诉商品"
        }
        setUI(viewModel.showUIList.size)//数据刷新

    }

    inner class RefundInfoGoodsAdapter(resId: Int, data: MutableList<OrderGoodsBean>) :
        BaseQuickAdapter<OrderGoodsBean, BaseViewHolder>(resId, data) {
        /**
         * Each row binds just the goods image into R.id.image.
         */
        override fun convert(holder: BaseViewHolder, item: OrderGoodsBean) {
            ImageLoader.loadWithPlaceholder(
                holder.itemView.context,
                item.goodsImage,
                holder.getView<ImageView>(R.id.image)
            )
        }

    }

}
