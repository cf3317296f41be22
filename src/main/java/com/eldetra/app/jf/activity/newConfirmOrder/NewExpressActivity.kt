/*
 * Shows the shipping options for an order and returns the one the user picks. getLayout binds the
 * layout by hand and must have run before onCreate reads binding. onCreate then builds a header
 * that sums up the goods of the shared CommonUtils.orderBean and reads the address and request
 * fields from the intent. It asks the address service for a list of ExpressBean options, and the
 * result fills mAdapter on the main thread. Tapping an option that is not already selected sends
 * it back under the "data" extra and finishes the activity.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.adapter.newConfirmOrder.JYExpressLogisticsOptionsAdapter
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.ExpressBean
import com.eldetra.app.jf.bean.ExpressRequestBean
import com.eldetra.app.jf.bean.OrderBean
import com.eldetra.app.jf.net.AddressService
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.view.OrderParkView
import com.eldetra.app.jf.viewmodel.OrderModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.GsonUtils
import app.util.CallbackObserver
import app.util.CommonUtils
import app.binding2.LinearTitleListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import views.ViewFinder

class NewExpressActivity : BaseKotlinActivity() {
    /**
     * Holds the current order and builds goodsReqList when the intent carries no goods string.
     */
    private val orderViewModel by viewModels<OrderModule> {
        defaultViewModelProviderFactory
    }
    /**
     * Only first read inside onCreate's intent branch, so the factory runs only when a request is
     * actually sent.
     */
    private val addressService by lazy {
        ServiceFactory(25).invoke() as AddressService
    }
    lateinit var binding: LinearTitleListBinding

    override fun getReturnView(): JYTitleBar {
        return binding.titleBar
    }

    /**
     * Finds both child views by hand; id always holds the last id looked up, so a failure reports
     * the view that was missing.
     */
    public override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.express_logistics_options_activity, null, false)
        var id = R.id.express_recyclerView
        val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.express_title_bar
            val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
            if (titleBar != null) {
                binding = LinearTitleListBinding(view as LinearLayout, recyclerView, titleBar)
                return binding.rootLayout
            }
        }
        // If the recycler view is missing, id is still express_recyclerView; if only the title bar
        // is missing, id was switched to express_title_bar first.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun getBottomInsetView(): View =
        binding.listView

    lateinit var mAdapter: JYExpressLogisticsOptionsAdapter
    lateinit var bean: ExpressRequestBean

    /**
     * binding.listView is read right after super.onCreate, so getLayout must already have assigned
     * binding, or the lateinit access throws.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mAdapter = JYExpressLogisticsOptionsAdapter()
        binding.listView.adapter = mAdapter
        val mOrder: OrderBean? = CommonUtils.orderBean
        if (mOrder != null) {
            orderViewModel.order.value = mOrder
            val header = OrderParkView(this)
            val inflater = header.context.getSystemService("layout_inflater") as LayoutInflater
            // Goods from cart and depot go into the same header lists. For each goods, specCount
            // grows by its spec count and specList gets those same specs, so goods with 1 and 2
            // specs add 3 to both.
            if (!mOrder.cart.isNullOrEmpty()) {
                for (orderCart in mOrder.cart) {
                    orderCart.goods.size
                    for (goods in orderCart.goods) {
                        header.goodsList.add(goods)
                        header.specCount += goods.specs.size
                        for (spec in goods.specs) {
                            header.specList.add(spec)
                        }
                    }
                }
            }
            if (!mOrder.depot.isNullOrEmpty()) {
                for (orderCart in mOrder.depot) {
                    orderCart.goods.size
                    for (goods in orderCart.goods) {
                        header.goodsList.add(goods)
                        header.specCount += goods.specs.size
                        for (spec in goods.specs) {
                            header.specList.add(spec)
                        }
                    }
                }
            }
            // Inflating with the header as parent but without attaching gives the view the
            // header's layout params. The label is a fixed prefix, then sum_weight, then "Kg".
            val goodsHeader = inflater.inflate(R.layout.express_logistics_options_goods_header_layout, header, false)
            goodsHeader.findViewById<TextView>(R.id.tv_express_goods_weight)!!.text =
                "\u9884\u4f30\u91cd\u91cf:" + mOrder.sum_weight + "Kg"
            header.addView(goodsHeader)
            // A single spec hides the goods count
            val single = header.specCount == 1
            val goodsRecyclerView = header.findViewById<RecyclerView>(R.id.express_goods_recyclerview)!!
            goodsRecyclerView.adapter = header.OrderGoodsAdapter(header.specList, single)
            // With more than one spec, the label shows specList.size between two fixed text
            // pieces; with exactly one, the label is removed from the layout.
            if (!single) {
                header.findViewById<TextView>(R.id.tv_express_goods_number)!!.text =
                    "\u5171" + header.specList.size + "\u4ef6\u5546\u54c1"
            } else {
                val goodsNumber = header.findViewById<View>(R.id.tv_express_goods_number)!!
                goodsNumber.visibility = View.GONE
            }
            // Scrolling to position 0 keeps the new header in view at the top of the list.
            mAdapter.addHeaderView(header)
            binding.listView.scrollToPosition(0)
        }
        // Tapping an option already marked isSelect does nothing and the screen stays open; any
        // other tap returns that item with RESULT_OK.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (!item.isSelect) {
                setResult(RESULT_OK, Intent().putExtra("data", item))
                finish()
            }
        }
        val intent: Intent? = intent
        if (intent != null) {
            // If the "address" extra is missing, the cast to the non-null AddressBean type throws.
            val address: AddressBean =
                intent.getSerializableExtra("address") as AddressBean
            // A non-empty "goods" extra is sent as it is; otherwise the goods string is built from
            // the view model.
            if (!TextUtils.isEmpty(intent.getStringExtra("goods"))) {
                // Each !! extra, weight, catid, goods, address_id and gift, must be present, or
                // building the request throws a NullPointerException.
                bean = ExpressRequestBean(
                    intent.getStringExtra("weight")!!,
                    address.area_id,
                    address.city_id,
                    address.district_id,
                    address.street_id,
                    this.intent.getStringExtra("catid")!!,
                    intent.getStringExtra("goods")!!,
                    this.intent.getStringExtra("address_id")!!,
                    this.intent.getStringExtra("gift")!!
                )
            } else {
                // This call runs before goodsReqList is turned into JSON, so the request reads the
                // list only after getGoodsRequestList has run.
                orderViewModel.getGoodsRequestList()
                bean = ExpressRequestBean(
                    intent.getStringExtra("weight")!!,
                    address.area_id,
                    address.city_id,
                    address.district_id,
                    address.street_id,
                    this.intent.getStringExtra("catid")!!,
                    GsonUtils.toJson(orderViewModel.goodsReqList),
                    this.intent.getStringExtra("address_id")!!,
                    this.intent.getStringExtra("gift")!!
                )
            }

            addRefreshImage()
            // The request runs on the IO scheduler, and the callback runs on the main thread,
            // where it may touch the adapter.
            addressService.getExpress(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver<ApiResponse<List<ExpressBean>>> { response ->
                    val dataList: List<ExpressBean> =
                        (response as ApiResponse<List<ExpressBean>>).data as List<ExpressBean>

                    // The response data is cast straight to a list of options, and setList
                    // replaces any rows shown before.
                    mAdapter
                        .setList(dataList)

                    // A blank View is set as the empty view, so an empty result shows no option
                    // rows.
                    mAdapter
                        .setEmptyView(View(this))
                })
        }
    }

    companion object {
        const val EMPTY_ID: Int = 0
    }
}
