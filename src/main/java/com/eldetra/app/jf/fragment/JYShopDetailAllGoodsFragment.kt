/*
 * Shows one shop's goods in a two-column grid with pull-to-refresh, paged loading and a row of
 * sort tabs. A tab click recolours the tabs, sets the sort mode in index and calls refreshData,
 * which clears the list and calls loadGoods. loadGoods runs a coroutine that builds the request
 * from page, index and shopId, then hands the result to onGoodsLoaded or onLoadFailed. Those two
 * callbacks advance page, reset isLoading and update the adapter's load-more and empty states.
 * AllGoodsListener reads and writes the same page and isLoading state, so it works only after
 * onAttach has stored the host and onViewCreated has built the binding and adapter.
 */
package com.eldetra.app.jf.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PageBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.adapter.NewGoodsListAdapter
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.R as FrameworkR
import com.evvevik.app.framework.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.util.BottomNoteHost
import app.util.CommonUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util3.DeviceUtils
import views.ViewLookup

class JYShopDetailAllGoodsFragment : BaseFragment(), View.OnClickListener {
    private var mBinding: PageBinding? = null

    /**
     * Set in onAttach; onGoodsLoaded casts it to JYShopDetailNewActivity, so that cast fails if
     * another host shows this fragment with isPrivate set.
     */
    private lateinit var bottomNoteShow: BottomNoteHost

    private val goodsService by lazy { GoodsServices() }

    /**
     * Number of the next page to request: 0 after a reset, and raised by one after each success
     * that carries a non-null data list.
     */
    var page = 0
    var shopId = ""
    private lateinit var newGoodsListAdapter: NewGoodsListAdapter
    /**
     * Guards against overlapping load-more requests; it is set only in onLoadMoreRequested and
     * cleared by refreshData and by both result callbacks.
     */
    var isLoading = false
    private var loadJob: Job? = null
    /**
     * Sort mode sent by loadGoods; the click handlers here only ever set it to 0 or 1, while
     * loadGoods also maps 2 to 4.
     */
    private var index = 0
    var isPrivate = false

    /**
     * Read from resources on every access, so it needs the fragment to be attached.
     */
    private val defaultTextColor: Int
        get() = resources.getColor(R.color.color_333333)

    /**
     * Puts every tab back to the default colour and the price arrow back to its neutral icon,
     * before a click highlights one tab.
     */
    private fun resetTabColors() {
        (mBinding!!.subtitleView as TextView).setTextColor(defaultTextColor)
        (mBinding!!.contentView as TextView).setTextColor(defaultTextColor)
        (mBinding!!.footerView as TextView).setTextColor(defaultTextColor)
        (mBinding!!.toolbar as TextView).setTextColor(defaultTextColor)
        (mBinding!!.titleView as TextView).setTextColor(defaultTextColor)
        (mBinding!!.rootView as ImageView).setImageResource(R.mipmap.shop_price_normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_shop_detail_all_goods_fragment, container, false)
        // 逐个查找必需的子控件，缺失时以其资源名报错
        var id = R.id.jiage_iv
        val jiageIv = ViewLookup.findChildViewById(id, view) as ImageView?
        if (jiageIv != null) {
            id = R.id.jiage_ll
            val jiageLl = ViewLookup.findChildViewById(id, view) as LinearLayout?
            if (jiageLl != null) {
                id = R.id.jiage_tv
                val jiageTv = ViewLookup.findChildViewById(id, view) as TextView?
                if (jiageTv != null) {
                    id = R.id.load
                    val loadIv = ViewLookup.findChildViewById(id, view) as ImageView?
                    if (loadIv != null) {
                        id = R.id.sale_tv
                        val saleTv = ViewLookup.findChildViewById(id, view) as TextView?
                        if (saleTv != null) {
                            id = R.id.shop_detail_all_good_fg_rv
                            val goodsList = ViewLookup.findChildViewById(id, view) as RecyclerView?
                            if (goodsList != null) {
                                id = R.id.shop_detail_all_good_fg_srl
                                val smartRefresh = ViewLookup.findChildViewById(id, view) as SmartRefreshLayout?
                                if (smartRefresh != null) {
                                    id = R.id.xiaoliang_tv
                                    val xiaoliangTv = ViewLookup.findChildViewById(id, view) as TextView?
                                    if (xiaoliangTv != null) {
                                        id = R.id.xinpin_tv
                                        val xinpinTv = ViewLookup.findChildViewById(id, view) as TextView?
                                        if (xinpinTv != null) {
                                            id = R.id.zonghe_tv
                                            val zongheTv = ViewLookup.findChildViewById(id, view) as TextView?
                                            if (zongheTv != null) {
                                                // The inflated root must be a LinearLayout or this
                                                // cast throws; only this path returns, and every
                                                // other path ends in the exception below.
                                                val root = view as LinearLayout
                                                mBinding = PageBinding(
                                                    root, jiageIv, jiageLl, jiageTv, loadIv, saleTv,
                                                    goodsList, smartRefresh, xiaoliangTv, xinpinTv, zongheTv
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; the many mBinding!! uses will throw if a callback runs
        // after this point.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mBinding is set by onCreateView, which runs first, so the !! here holds.
        initLoadImg(mBinding!!.iconView as ImageView)
        val bundle = arguments
        if (bundle != null) {
            shopId = bundle.getString("id") ?: ""
            bundle.getSerializable("storeModel") as? StoreModel
            isPrivate = bundle.getBoolean("isPrivate", false)
        }

        // Starts paging from the first page each time the view is created.
        page = 0
        val glm = GridLayoutManager(mContext, 2)
        // Item spacing is 9 dp, converted to pixels for this device.
        val dec = SpacingItemDecoration(DeviceUtils.dpToPx(9, mContext), 4)
        (mBinding!!.listView as RecyclerView).apply {
            addItemDecoration(dec)
            layoutManager = glm
        }
        
        newGoodsListAdapter = NewGoodsListAdapter().apply {
            storageMode = 1
            isFirstOnly(true)
            bindToRecyclerView(mBinding!!.listView as RecyclerView)
            setLoadMoreView(CustomLoadMoreView())
            setOnLoadMoreListener(AllGoodsListener(this@JYShopDetailAllGoodsFragment), mBinding!!.listView as RecyclerView)
            // Load-more stays off until onGoodsLoaded finds a full first page, so the empty list
            // cannot start a load-more request during the initial load.
            setEnableLoadMore(false)
            setPreLoadNumber(5)
            val noDataView = layoutInflater.inflate(
                R.layout.layout_no_data,
                mBinding!!.listView.parent as? ViewGroup,
                false
            ) as DrawableCenterView
            noDataView.setText("暂无数据噢~")
            setEmptyView(noDataView)
            // The empty view is hidden while the first request is pending;
            // updateEmptyViewVisibility decides when to show it.
            emptyView?.visibility = View.GONE
        }
        
        (mBinding!!.bannerView as SmartRefreshLayout).setOnRefreshListener(AllGoodsListener(this))
        newGoodsListAdapter.setOnItemClickListener(AllGoodsListener(this))
        mBinding!!.footerView.setOnClickListener(this)
        mBinding!!.subtitleView.setOnClickListener(this)
        mBinding!!.contentView.setOnClickListener(this)
        mBinding!!.toolbar.setOnClickListener(this)
        mBinding!!.imageView.setOnClickListener(this)
        
        showLoadImg()
        loadGoods()
    }

    override fun onClick(view: View) {
        // Each plain tab resets index to 0. The price tab instead toggles index between 0 and 1
        // and swaps the arrow: from 0 it shows the down arrow and sets 1; from 1 it shows the up
        // arrow and sets 0.
        when (view.id) {
            R.id.zonghe_tv -> {
                resetTabColors()
                (mBinding!!.footerView as TextView).setTextColor(resources.getColor(FrameworkR.color.main_orange))
                index = 0
                refreshData()
            }

            R.id.sale_tv -> {
                resetTabColors()
                (mBinding!!.subtitleView as TextView).setTextColor(resources.getColor(FrameworkR.color.main_orange))
                index = 0
                refreshData()
            }

            R.id.xiaoliang_tv -> {
                resetTabColors()
                (mBinding!!.contentView as TextView).setTextColor(resources.getColor(FrameworkR.color.main_orange))
                index = 0
                refreshData()
            }

            R.id.xinpin_tv -> {
                resetTabColors()
                (mBinding!!.toolbar as TextView).setTextColor(resources.getColor(FrameworkR.color.main_orange))
                index = 0
                refreshData()
            }

            R.id.jiage_ll -> {
                resetTabColors()
                (mBinding!!.titleView as TextView).setTextColor(resources.getColor(FrameworkR.color.main_orange))
                if (index == 0) {
                    (mBinding!!.rootView as ImageView).setImageResource(R.mipmap.shop_price_down)
                    index = 1
                } else if (index == 1) {
                    (mBinding!!.rootView as ImageView).setImageResource(R.mipmap.shop_price_up)
                    index = 0
                }
                refreshData()
            }
        }
    }

    /**
     * Also used by pull-to-refresh. Cancelling the running job first keeps a stale response from
     * being appended to the cleared list with the old sort.
     */
    fun refreshData() {
        page = 0
        isLoading = false
        loadJob?.cancel()
        // Clears the adapter's list in place, so notifyDataSetChanged is needed to redraw it.
        newGoodsListAdapter.data.clear()
        newGoodsListAdapter.notifyDataSetChanged()
        showLoadImg()
        loadGoods()
    }

    /** 按当前页码与排序方式加载商品数据。 */
    fun loadGoods() {
        // The job is tied to the view lifecycle scope, which is cancelled when the view is
        // destroyed; the handle is kept so refreshData can cancel it sooner.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val params = HashMap<String, Any?>().apply {
                put("per_page", "20")
                // page is read when the coroutine runs. The request asks for 20 items per page,
                // and that same 20 is the full-page test in onGoodsLoaded.
                put("page", page.toString() + "")
                put("webview", "1")
                put("state", "1")
                put("marketable", "true")
                put("shop_id", shopId)
                // Maps index to sort and order codes: for example index 0 sends sort 2 with order
                // 1, and index 1 sends sort 4 with order 2.
                if (index == 0) {
                    put("sort", "2")
                    put("order", "1")
                } else if (index == 1) {
                    put("sort", "4")
                    put("order", "2")
                } else if (index == 2) {
                    put("sort", "2")
                    put("order", "2")
                } else if (index == 3) {
                    put("sort", "2")
                    put("order", "1")
                } else if (index == 4) {
                    put("sort", "3")
                    put("order", "2")
                }
            }

            when (val result = goodsService.fetchGoods(params)) {
                is TaskResult.Success -> onGoodsLoaded(result.data)
                is TaskResult.Failure -> onLoadFailed(result.message)
            }
        }
    }

    /** 加载成功的统一收尾。 */
    fun onGoodsLoaded(model: GoodModel) {
        // Loading state and refresh are finished before any early return, so the spinner never
        // stays up.
        isLoading = false
        dismissLoadImg()
        (mBinding!!.bannerView as SmartRefreshLayout).finishRefresh()

        // When showPrivacyNote equals "1", a web page opens and the method returns without
        // touching the list, page or load-more state.
        if (!CommonUtils.isEmptyText(model.showPrivacyNote) && CommonUtils.isSameString(
                model.showPrivacyNote,
                "1"
            )
        ) {
            JYWebH5Activity.startPage(
                mContext,
                "安全隐私",
                "https://detail.shop.example/sales/618",
                0,
                false
            )
            return
        }

        val dataBeans = model.data

        if (dataBeans != null) {
            // Ad entries are wrapped as DataBean rows flagged by setExtramodel and placed before
            // the goods, so the row count includes ads.
            val transformedData = ArrayList<GoodModel.DataBean>()
            val advList = model.adv
            advList?.forEach { advModel ->
                val advBean = GoodModel.DataBean().apply {
                    setExtramodel(true)
                    setAdvmodel(advModel)
                }
                transformedData.add(advBean)
            }
            transformedData.addAll(dataBeans)
            // For a private shop the first good's vip_auth updates the host's VIP bar; ads are
            // skipped because dataBeans holds goods only.
            if (isPrivate && dataBeans.isNotEmpty()) {
                (bottomNoteShow as JYShopDetailNewActivity).updateVipBar(dataBeans[0].vip_auth)
            }

            // Page 0 replaces the list and enables load-more only for a full page. For example, 18
            // goods and 2 ads make 20 rows, so load-more turns on; 15 goods and 2 ads make 17
            // rows, so it stays off.
            if (page == 0) {
                newGoodsListAdapter.setNewData(transformedData)
                newGoodsListAdapter.setEnableLoadMore(transformedData.size >= 20)
            } else {
                if (transformedData.isNotEmpty()) newGoodsListAdapter.addData(transformedData)
            }

            // A short page ends paging: loadMoreEnd(true) on the first page, loadMoreEnd(false)
            // later. A full page lets the next page be requested.
            if (transformedData.size < 20) {
                newGoodsListAdapter.loadMoreEnd((page == 0))
            } else {
                newGoodsListAdapter.loadMoreComplete()
            }

            page++
        } else {
            // A null data list stops paging and leaves page unchanged.
            newGoodsListAdapter.setEnableLoadMore(false)
        }

        updateEmptyViewVisibility()
    }

    /** 加载失败的统一收尾。 */
    fun onLoadFailed(message: String) {
        isLoading = false
        dismissLoadImg()
        (mBinding!!.bannerView as SmartRefreshLayout).finishRefresh()

        if (!CommonUtils.isEmptyText(message)) {
            CommonUtils.showFormattedToast(message)
        }

        // Guards against a failure that arrives before onViewCreated has created the adapter.
        if (::newGoodsListAdapter.isInitialized) {
            // With nothing shown yet, the empty view appears and paging stops; otherwise
            // loadMoreFail keeps the loaded rows and marks the footer as failed.
            if (page == 0 && newGoodsListAdapter.data.isEmpty()) {
                updateEmptyViewVisibility()
                newGoodsListAdapter.setEnableLoadMore(false)
            } else {
                newGoodsListAdapter.loadMoreFail()
            }
        }
    }

    /** 更新空数据视图的显示状态。 */
    private fun updateEmptyViewVisibility() {
        // Only flips visibility when it differs, and does nothing when no empty view was set.
        if (newGoodsListAdapter.data.isEmpty()) {
            val emptyView = newGoodsListAdapter.emptyView
            if (emptyView != null && emptyView.visibility == View.GONE) {
                newGoodsListAdapter.emptyView?.visibility = View.VISIBLE
            }
        } else {
            val emptyView = newGoodsListAdapter.emptyView
            if (emptyView != null && emptyView.visibility == View.VISIBLE) {
                newGoodsListAdapter.emptyView?.visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement BottomNoteHost or this cast throws on attach.
        this.bottomNoteShow = context as BottomNoteHost
    }


    /** 列表点击、加载更多与下拉刷新的监听 */
    class AllGoodsListener(private val fragment: JYShopDetailAllGoodsFragment) :
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Ad rows are DataBean too, so the cast holds for every row; ad rows take the same
            // vip_auth and goodsid checks.
            val model = fragment.newGoodsListAdapter.data[position] as GoodModel.DataBean
            // vip_auth of "-1" or "0" blocks opening the goods and shows a toast instead; a row
            // with an empty goodsid does nothing.
            if (model.vip_auth == "-1" || model.vip_auth == "0") {
                CommonUtils.showFormattedToastAlt("此商品是vip专供商品，请申请权限后继续下单")
            } else if (!TextUtils.isEmpty(model.goodsid)) {
                GoodsDetailActivity.openGoodsDetailActivity(
                    fragment.mContext,
                    model.goodsid,
                    ""
                )
            }
        }

        override fun onLoadMoreRequested() {
            // isLoading is set before loadGoods runs, so repeated requests while a page is pending
            // are ignored until a callback clears it.
            if (!fragment.isLoading) {
                fragment.isLoading = true
                fragment.loadGoods()
            }
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
            // Pull-to-refresh reloads from page 0 with the current sort; finishRefresh is called
            // by whichever result callback runs.
            fragment.refreshData()
        }
    }
}
