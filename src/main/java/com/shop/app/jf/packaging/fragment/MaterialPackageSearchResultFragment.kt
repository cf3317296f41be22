/*
 * Shows goods search results in a two-column grid with three sort tabs, pull-to-refresh and paged
 * load-more. onCreateView gathers every child view into a PageBinding, then findViews reads the
 * search text and package type from the arguments, sets up the adapter and starts the first page
 * load; the sort tabs and the first resume can start loads too. loadGoodsList builds a 20-row
 * request from pageIndex, order, searchText and sceneType, and passes the reply to onGoodsLoaded
 * or onLoadFailed. Those two update the adapter, pageIndex, the load-more state and the empty
 * view. A sequence counter drops replies from requests that a newer one has replaced, and replies
 * that arrive after the view is gone.
 */
package com.shop.app.jf.packaging.fragment

import app.event.EventBus
import views.ViewFinder
import app.util.CommonUtils
import app.binding2.PageBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.event.JYShowPopEvent
import com.eldetra.app.jf.main.search.JYSearchResultGoodsAdapter
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.net.AdvService
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.packaging.activity.ServiceFactory
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.blankj.utilcode.util.DeviceUtils
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class MaterialPackageSearchResultFragment : LazyFragment(), View.OnClickListener {
    /**
     * Both services are built on first use through ServiceFactory and cast to their interface, so
     * a wrong type fails at that first use.
     */
    private val goodsService: GoodsService by lazy { ServiceFactory(6).invoke() as GoodsService }
    private val advService: AdvService by lazy { ServiceFactory(7).invoke() as AdvService }

    private var binding: PageBinding? = null

    private var gridLayoutManager: GridLayoutManager? = null
    var adapter: JYSearchResultGoodsAdapter? = null
    /**
     * Counts the pages already shown. The next request asks for page pageIndex + 1, and each
     * non-empty reply raises it by one; sorting and the first resume reset it to 0.
     */
    var pageIndex = 0

    /**
     * Set before findViews and onFragmentResume start a load, and cleared when a reply or failure
     * is handled; onFragmentResume skips its load while this is true.
     */
    var isLoading = false
    var updateTime: Long = 0
    /**
     * Every loadGoodsList call raises this and keeps its own copy, so only the newest request may
     * update the list.
     */
    private var requestSeq = 0

    private var packageType = ""
    private var searchText: String = ""
    private var order: String = ""
    private var sceneType = "6"

    override fun findViews(view: View) {
        // Missing arguments give empty strings, so no search term is sent; a packageType that is
        // not a String also counts as empty.
        searchText = arguments?.getString("material_searchText", "") ?: ""
        packageType = arguments?.getSerializable("model") as? String ?: ""
        // the first load below already asks for this tab's goods, and the first resume waits for it
        sceneType = if (packageType == "package") "14" else "6"
        pageIndex = 0

        gridLayoutManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
        (binding!!.listView as RecyclerView).layoutManager = gridLayoutManager!!
        adapter = JYSearchResultGoodsAdapter()
        adapter!!.isFirstOnly(true)
        adapter!!.listMode = 2
        adapter!!.bindToRecyclerView(binding!!.listView as RecyclerView)
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        adapter!!.setOnLoadMoreListener(
            MaterialPackageSearchListener(this@MaterialPackageSearchResultFragment),
            binding!!.listView as RecyclerView
        )
        // Load-more starts off and is turned on only when a first page brings 20 goods; once on,
        // it starts fetching when 5 rows remain.
        adapter!!.setEnableLoadMore(false)
        adapter!!.setPreLoadNumber(5)
        val emptyView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_no_data, binding!!.listView.parent as? ViewGroup, false) as DrawableCenterView
        emptyView.setText("暂无数据噢~")
        adapter!!.setEmptyView(emptyView)
        // The empty view stays hidden until a reply confirms there are no rows, so it does not
        // flash during the first load.
        if (adapter!!.getEmptyView() != null) {
            adapter!!.getEmptyView().visibility = View.GONE
        }
        adapter!!.onItemClickListener = MaterialPackageSearchListener(this@MaterialPackageSearchResultFragment)
        // The default sort tab starts selected, which matches the empty order.
        binding!!.titleView.isSelected = true
        binding!!.subtitleView.isSelected = false
        binding!!.contentView.isSelected = false
        // Set before launching, so a first resume during this load does not start a second one.
        isLoading = true
        lifecycleScope.launch {
            loadGoodsList()
        }
    }

    /**
     * All of these need binding, so this must run after onCreateView has built it; onClick reacts
     * only to the three sort-tab ids.
     */
    override fun setViewListener() {
        (binding!!.imageView as SmartRefreshLayout).setOnRefreshListener(MaterialPackageSearchListener(this))
        binding!!.iconView.setOnClickListener(this)
        binding!!.toolbar.setOnClickListener(this)
        binding!!.bannerView.setOnClickListener(this)
    }

    override fun setLayoutView(): Int {
        return 0
    }

    /**
     * Each tab selects itself, sets the order value that is sent with the request, resets to the
     * first page and reloads, and the newer request discards any reply still in flight. Unlike the
     * resume path, this does not set isLoading or turn off load-more first.
     */
    override fun onClick(v: View) {
        val vId = v.id
        if (vId == R.id.material_search_result_default) { // 综合排序
            binding!!.titleView.isSelected = true
            binding!!.contentView.isSelected = false
            binding!!.subtitleView.isSelected = false
            order = ""
            pageIndex = 0
            lifecycleScope.launch {
                loadGoodsList()
            }
        } else if (vId == R.id.material_search_result_popular) { // 人气排序
            binding!!.titleView.isSelected = false
            binding!!.contentView.isSelected = true
            binding!!.subtitleView.isSelected = false
            order = "view"
            pageIndex = 0
            lifecycleScope.launch {
                loadGoodsList()
            }
        } else if (vId == R.id.material_search_result_new) { // 上新时间
            binding!!.titleView.isSelected = false
            binding!!.contentView.isSelected = false
            binding!!.subtitleView.isSelected = true
            order = "time"
            pageIndex = 0
            lifecycleScope.launch {
                loadGoodsList()
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_material_package_search_result, container, false)
        // Every child view is required; the first missing one is reported by its resource name
        var missingId = R.id.material_package_search_result_loadingView
        // Each lookup stores its id in missingId first, so a null result leaves run with the id
        // that failed and falls through to the exception below; when every view is found, the
        // function returns from inside run.
        run {
            val loadingView = ViewFinder.findChildViewById(missingId, rootView) as JYLoadingView? ?: return@run
            missingId = R.id.material_package_search_result_recyclerView
            val recyclerView = ViewFinder.findChildViewById(missingId, rootView) as RecyclerView? ?: return@run
            missingId = R.id.material_package_search_result_refreshLayout
            val refreshLayout = ViewFinder.findChildViewById(missingId, rootView) as SmartRefreshLayout? ?: return@run
            missingId = R.id.material_search_result_default
            val defaultLayout = ViewFinder.findChildViewById(missingId, rootView) as LinearLayout? ?: return@run
            missingId = R.id.material_search_result_new
            val newLayout = ViewFinder.findChildViewById(missingId, rootView) as LinearLayout? ?: return@run
            missingId = R.id.material_search_result_popular
            val popularLayout = ViewFinder.findChildViewById(missingId, rootView) as LinearLayout? ?: return@run
            missingId = R.id.material_search_result_tv_default
            val defaultText = ViewFinder.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.material_search_result_tv_new
            val newText = ViewFinder.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.material_search_result_tv_popular
            val popularText = ViewFinder.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.search_result_goods_view_mask
            val maskView = ViewFinder.findChildViewById(missingId, rootView) as View? ?: return@run
            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            val root = rootView as LinearLayout
            binding = PageBinding(
                root, loadingView, recyclerView, refreshLayout, defaultLayout, newLayout,
                popularLayout, defaultText, newText, popularText, maskView
            )
            mView = root
            return root
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // isLoadingViewVisible needs binding, so binding is cleared only afterwards, and any
            // exception here is just printed.
            if (isLoadingViewVisible && isLoading) {
                dismissLoadImg()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    /**
     * Reads binding without a null check, so this throws once the view has been destroyed.
     */
    val isLoadingViewVisible: Boolean
        get() = binding!!.rootView.visibility == View.VISIBLE

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        // Runs only on the first resume of a live view, and loads only when no load is running and
        // the loading view is hidden.
        if (isFirst && !isViewDestroyed) {
            sceneType = if (packageType == "package") {
                "14"
            } else {
                "6"
            }
            if (!isLoading && !isLoadingViewVisible) {
                showLoadImg()
                isLoading = true
                pageIndex = 0
                adapter?.setEnableLoadMore(false)
                lifecycleScope.launch {
                    loadGoodsList()
                }
            }
        }
    }

    /**
     * Shows msg as a toast only when it is not empty. With nothing loaded on the first page, the
     * empty view appears and load-more stays off. Otherwise loadMoreFail marks the failed page,
     * and because pageIndex is kept, the same page is asked for again.
     */
    fun onLoadFailed(msg: String?) {
        isLoading = false
        dismissLoadImg()
        (binding!!.imageView as SmartRefreshLayout).finishRefresh()
        if (!CommonUtils.isEmptyText(msg)) {
            CommonUtils.showFormattedToast(msg!!)
        }
        if (adapter != null) {
            if (pageIndex == 0 && adapter!!.data.size == 0) {
                if (adapter!!.getEmptyView() != null && adapter!!.getEmptyView().visibility == View.GONE) {
                    adapter!!.getEmptyView().visibility = View.VISIBLE
                }
                adapter!!.setEnableLoadMore(false)
            } else {
                adapter!!.loadMoreFail()
            }
        }
    }

    fun onGoodsLoaded(model: GoodModel) {
        isLoading = false
        dismissLoadImg()
        (binding!!.imageView as SmartRefreshLayout).finishRefresh()

        // When the reply sets showPrivacyNote to "1", a web page opens instead, and the list,
        // pageIndex and empty view are left as they were.
        if (!CommonUtils.isEmptyText(model.getShowPrivacyNote()) && CommonUtils.isSameString(model.getShowPrivacyNote(), "1")) {
            JYWebH5Activity.startPage(
                context,
                "安全隐私",
                "https://detail.shop.example/sales/618",
                0,
                false
            )
        } else {
            val models = model.data
            if (adapter != null) {
                if (models != null && models.size > 0) {
                    val dataBeans = ArrayList<GoodModel.DataBean>()

                    // Ad rows, flagged isExtramodel, go ahead of the goods on every page and do not
                    // count toward the 20-row check below.
                    if (model.getAdv() != null && model.getAdv().size > 0) {
                        for (advModel: ADModel in model.getAdv()) {
                            val dataBean = GoodModel.DataBean()
                            dataBean.isExtramodel = true
                            dataBean.advmodel = advModel
                            dataBeans.add(dataBean)
                        }
                    }
                    dataBeans.addAll(models)
                    // The first page replaces the adapter's data; later pages append to it.
                    if (pageIndex == 0) {
                        adapter!!.setNewData(dataBeans)
                        adapter!!.notifyDataSetChanged()
                        // Example: 2 ads plus 18 goods make 18 goods, so load-more stays off.
                        adapter!!.setEnableLoadMore(models.size >= 20)
                    } else {
                        if (dataBeans.size > 0) {
                            adapter!!.addData(dataBeans)
                        }
                    }
                    // Fewer than 20 goods means there is no further page. For example, a third
                    // page of 12 goods ends load-more, while exactly 20 lets another page be asked
                    // for.
                    if (models.size < 20) {
                        adapter!!.loadMoreEnd(pageIndex == 0)
                    } else {
                        adapter!!.loadMoreComplete()
                    }
                    // Only non-empty replies get here, so an empty later page leaves pageIndex
                    // unchanged.
                    pageIndex++
                } else {
                    // A reply with no goods clears the whole list on the first page and ends
                    // load-more on later pages.
                    if (pageIndex == 0) {
                        adapter!!.setNewData(null)
                        adapter!!.notifyDataSetChanged()
                        adapter!!.setEnableLoadMore(false)
                    } else {
                        adapter!!.loadMoreEnd()
                    }
                }
                // Checked after every handled reply: an empty list posts JYShowPopEvent on the
                // default EventBus and shows the empty view, and a non-empty list hides it.
                if (adapter!!.data.size == 0) {
                    EventBus.getDefault().post(JYShowPopEvent())
                    if (adapter!!.getEmptyView() != null && adapter!!.getEmptyView().visibility == View.GONE) {
                        adapter!!.getEmptyView().visibility = View.VISIBLE
                    }
                } else {
                    if (adapter!!.getEmptyView() != null && adapter!!.getEmptyView().visibility == View.VISIBLE) {
                        adapter!!.getEmptyView().visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null or empty payload. Otherwise it sends the payload with the device's
     * Android ID, and any exception from the call is swallowed.
     */
    suspend fun reportBidClick(payload: String?) {
        if (TextUtils.isEmpty(payload)) {
            return
        }
        try {
            val androidID = DeviceUtils.getAndroidID()
            advService.requestToBidClickSuspend(payload!!, androidID)
        } catch (e: Exception) {
            // a failed report is ignored
        }
    }

    /**
     * Reads pageIndex, order, searchText and sceneType when it is called, so callers set these
     * before launching it.
     */
    suspend fun loadGoodsList(){
        val seq = ++requestSeq
        showLoadImg()
        val bean = GoodsListRequestBean()
        // Example: pageIndex 0 asks for page "1", and after two non-empty replies pageIndex is 2,
        // so page "3" is requested. The limit of 20 matches the 20-row checks in onGoodsLoaded.
        bean.page = (pageIndex + 1).toString()
        bean.limit = "20"
        if (!CommonUtils.isEmptyText(order)) {
            bean.order = order
        }
        if (!CommonUtils.isEmptyText(searchText)) {
            bean.search = searchText
        }
        bean.scene_type = sceneType
        try {
            val response = goodsService.getGoodsListSuspend(bean)
            // A newer request or a destroyed view (binding null) makes this reply stale, so it is
            // dropped without touching isLoading or the loading image.
            if (seq != requestSeq || binding == null) return
            val model = response.data
            if (model != null) {
                onGoodsLoaded(model)
            } else {
                // A reply without data counts as a failure, and its msg is shown.
                onLoadFailed(response.msg)
            }
        } catch (e: Exception) {
            // Any exception, including one thrown inside onGoodsLoaded, ends in onLoadFailed with
            // no toast, unless the request is already stale.
            if (seq != requestSeq || binding == null) return
            onLoadFailed(null)
        }
    }

}
