/*
 * Shows a pull-to-refresh list of self-pickup orders, fetched 20 at a time from the old API.
 * onCreate builds the adapter, onCreateView inflates the layout and starts the first load, and
 * onViewCreated binds the list and empty view and hooks up refreshing. loadOrders turns the page
 * counter into a start offset, and on success flattens each order through buildOrderModels into
 * typed rows for the adapter. The page counter is shared state: a pull from the start resets it,
 * and only a full page of results advances it.
 */
package com.eldetra.app.jf.fragment.order

import com.eldetra.app.jf.net.ApiResponse
import app.adapter2.OrderItemAdapter
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode
import app.util.CallbackObserver
import app.util.DateUtil

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.lifecycle.SharedHelpers

import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.ToolbarConfig
import com.eldetra.app.jf.model.OrderModel
import com.eldetra.app.jf.model.order.SelfOrderListResult
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.evvevik.app.framework.fragment.BaseFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

/**
 * 自提订单
 */
class DeliverselfOrderFragment : BaseFragment() {
    /**
     * Zero-based page counter; the request offset is page * 20, so page 2 asks for start "40".
     */
    @JvmField var page = 0
    /**
     * Created in onCreate and attached to the list in onViewCreated; loadOrders skips the adapter
     * update while this is null.
     */
    @JvmField var adapter: OrderItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHomeReceiver()
        val handler = Handler()

        val fragmentActivity = activity
        val adapter = OrderItemAdapter(fragmentActivity, 1)
        this.adapter = adapter
        adapter.showRepeatButton = true

        adapter.inflater = LayoutInflater.from(fragmentActivity)

        adapter.clickListener = KefuClickListener(this)
    }

    /**
     * Assigned in onViewCreated; the non-null assertions below and in updateEmptyView rely on
     * that.
     */
    @JvmField var listView: PullToRefreshListView? = null
    var noDataView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHomeAction(ToolbarConfig(this, 5))
        val view = inflater.inflate(R.layout.fragment_deliverselforder, container, false)
        val config = EdgeBarConfig(true, false, view, false)
        EdgeBar.setupWithRoot(requireActivity(), config, view, view,view.findViewById(R.id.deliverselft_list))
        // Starts the first page load; its result is delivered on the main thread.
        loadOrders()
        return view
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        noDataView = view.findViewById(R.id.noData)
        initLoadImg(view.findViewById(R.id.load))
        listView = view.findViewById(R.id.deliverselft_list)

        // refreshableView is the ListView wrapped by the pull-to-refresh widget, so its dividers
        // are removed directly on it.
        val lvActual = listView!!.refreshableView
        lvActual.dividerHeight = 0
        lvActual.setDivider(null)

        // BOTH allows a pull from the start to reload and a pull from the end to fetch the page
        // the counter currently points to.
        listView?.mode = Mode.BOTH

        listView!!.setLayoutParams(
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        listView!!.setAdapter(adapter)

        // A pull from the start goes back to the first page before reloading.
        listView!!.setOnRefreshListener {
            if (it.currentMode == Mode.PULL_FROM_START) {
                page = 0
            }
            // A pull from the end leaves page unchanged, so it requests the offset left by the
            // last full response; after a short response the same offset is requested again.
            loadOrders()
        }
    }
    override fun onFragmentPause() {
    }


    /**
     * Shows the no-data view and hides the list when empty; otherwise it swaps them back only if
     * the list was hidden. It is called with the size of whichever page just arrived.
     */
    fun updateEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            noDataView!!.visibility = View.VISIBLE
            listView!!.visibility = View.GONE
        } else {
            if (listView!!.visibility == View.GONE) {
                noDataView!!.visibility = View.GONE
                listView!!.visibility = View.VISIBLE
            }
        }
    }


    private fun loadOrders() {
        // The request sends type order, part self_order_list, limit 20, and a start offset derived
        // from page.
        RetrofitHelperOldApi.service.create(OldApiService::class.java).request(SharedHelpers.requestParams(
            "type","order",
            "part","self_order_list"
        ).apply {
            put("limit", "20")
            put("start",(page*20).toString())
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { listView?.onRefreshComplete() }
            .subscribe(CallbackObserver {
                (it as ApiResponse<*>).onSuccessListModel<SelfOrderListResult>{list,s->
                    updateEmptyView(list.isEmpty())
                    buildOrderModels(list).let { l->
                        if(adapter!=null){
                            // The flag is true only for the first page, which separates a reload
                            // from appending a later page.
                            adapter!!.appendRecyclerData(l, page == 0)
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                    // Only a first-page load scrolls the list back to the top.
                    if (page == 0) listView?.refreshableView?.smoothScrollToPosition(0)

                    // Exactly 20 rows advance the counter. For example, 20 rows on page 0 make the
                    // next end pull ask for start "20", while 13 rows leave page unchanged.
                    if(list.size == 20){
                        page++
                    }

                }

            })
    }

    companion object {

        /**
         * Flattens each order into a type 0 spacer, a type 1 order-number header, a type 2 store
         * row, one type 3 row per goods entry and a type 5 pickup row, so an order with 2 goods
         * yields 6 rows. Every row but the spacer links to the header, which links to itself. Each
         * order needs at least one goods entry, since the store row reads goods.get(0).
         */
        @JvmStatic fun buildOrderModels(data: List<SelfOrderListResult>): MutableList<OrderModel> {
            val list: MutableList<OrderModel> = ArrayList()
            for (model in data) {
                val topSpace = OrderModel()
                topSpace.type = 0 // Type 0: Top Space
                list.add(topSpace)

                // --- 1. 添加订单号 ---
                val orderHeader = OrderModel()
                orderHeader.type = 1 // Type 1: Order ID
                orderHeader.title = "订单号：" + model.order_sn
                orderHeader.order = orderHeader // 关键：关联父级头
                list.add(orderHeader)

                // --- 2. 添加门店信息 ---
                val storeHeader = OrderModel()
                storeHeader.title = model.order_store_name // 门店名称
                storeHeader.imgUrl = model.order_store_logo
                // The store row previews the first goods entry's image and name.
                storeHeader.imgUrl2 = model.goods.get(0).self_goods_image
                storeHeader.type = 2 // Type 2: Store Info
                storeHeader.isShowKefu = true // 是否显示客服
                storeHeader.detail = model.goods.get(0).self_goods_name
                storeHeader.paysn = model.order_sn
                storeHeader.subTitle =
                    DateUtil.formatEpochSeconds(model.order_add_time, "yyyy-MM-dd HH:mm")
                storeHeader.order = orderHeader // 关键：关联父级头
                list.add(storeHeader)

                // --- 3. 添加商品列表 ---
                for (mode1 in model.goods) {
                    val productItem = OrderModel()
                    productItem.imgUrl = mode1.self_goods_image
                    productItem.title = mode1.self_goods_name
                    productItem.numText = "x" + mode1.self_goods_num
                    productItem.priceText = mode1.self_goods_price
                    productItem.setpoint("0")

                    // 设置规格文本
                    productItem.subTitle = mode1.self_spec_name

                    productItem.type = 3 // Type 3: Product
                    productItem.order = orderHeader // 关键：关联父级头
                    list.add(productItem)
                }
                val bt = OrderModel()
                model.order_link_tel
                bt.title = "自提人  " + model.order_link_name
                // The pickup line joins the order's add date, formatted yyyy-MM-dd, with the
                // order_get_time text after a space.
                bt.subTitle =
                    "自提时间: " + DateUtil.formatEpochSeconds(
                        model.order_add_time,
                        "yyyy-MM-dd"
                    ) + " " + model.order_get_time
                bt.type = 5
                bt.order = orderHeader // 关键：关联父级头
                list.add(bt)
            }
            return list
        }
    }
}
