/*
 * Shows a paged purchase list for a keyword or search type taken from the fragment arguments, plus
 * a dialog with customer service contact details. On the first resume, and on each
 * pull-to-refresh, the service info is fetched first, and only after that succeeds is page one of
 * the list requested. loadPurchaseList passes each response to bindNewsList, which fills or
 * extends the adapter and advances page. The shared fields isLoading and page coordinate refresh,
 * the first load and scroll-triggered load-more. The binding must exist from onCreateView before
 * findViews and setViewListener use it.
 */
package com.shop.app.jf.packaging.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.LookPurchaseBinding
import app.event.EventBus
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYFabricNewsBean
import com.eldetra.app.jf.event.JYShowPopEvent
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.packaging.activity.ServiceFactory
import com.eldetra.app.jf.packaging.adapter.LookingMaterialPackagePurchaseAdapter
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.google.gson.JsonObject
import com.evvevik.app.framework.fragment.LazyFragment
import kotlinx.coroutines.launch

class LookAtPurchaseFragment : LazyFragment() {

    private var binding: LookPurchaseBinding? = null

    /**
     * Built on first use, so no service object exists until a request is made.
     */
    private val goodsDetailService by lazy { ServiceFactory(0).invoke() as GoodsDetailService }

    lateinit var adapter: LookingMaterialPackagePurchaseAdapter
    /**
     * Set while a list request is in flight, and loadPurchaseList returns early while it is true,
     * so a load-more fired during another request is dropped rather than run twice.
     */
    var isLoading: Boolean = false
    var keyword: String = ""
    private var searchType: String = ""
    /**
     * Next page to request, starting at 1. bindNewsList increments it only after a non-empty
     * batch, so a failed or empty request leaves it on the same page.
     */
    var page: Int = 1

    /**
     * Filled by loadServiceInfo and passed to SeeMoreDialog; until that succeeds, the dialog
     * receives the initial values.
     */
    private var serviceQrcode: String = ""
    private var serviceMobile: String = ""
    private var serviceBackground: String = ""

    /**
     * 查看更多
     */
    fun onSeeMoreClick(view: View) {
        //查看更多
        if (view.id == R.id.look_material_purchase_item_see_more) {
            SeeMoreDialog(mContext, serviceMobile, serviceQrcode, serviceBackground).show()
        }
    }

    suspend fun loadServiceInfo() {
        try {
            // Any failure here lands in the empty catch, including a missing key, because asString
            // is called on the null lookup result. That leaves the old service fields in place and
            // skips the list load.
            val result = goodsDetailService.getFabricServiceInfoSuspend("2")
            //data解析
            val data = result.data as JsonObject?
            if (data != null) {
                serviceQrcode = data["service_qrcode"].asString
                serviceMobile = data["service_mob"].asString
                serviceBackground = data["service_bg"].asString
                //客服名称
                val service_name = data["service_name"].asString
                // The list loads only after service info succeeds, with the keyword (search
                // results) or the search type (the purchase page's tabs) its callers give.
                if (searchType.isNotEmpty() || keyword.isNotEmpty()) {
                    // Resets paging so the load starts from page 1 and is not blocked by a stale
                    // isLoading.
                    isLoading = false
                    page = 1
                    adapter.setEnableLoadMore(false)
                    adapter.emptyView?.visibility = View.GONE
                    loadPurchaseList(keyword, page)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun setLayoutView(): Int {
        return 0
    }


    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        // Only the first resume with a live view triggers loading; later resumes keep the list
        // until the user refreshes.
        if (isFirst && !isViewDestroyed) {
            lifecycleScope.launch { suspendResume() }
        }
    }

    override fun findViews(view: View) {
        //数据解析
        keyword = arguments?.getString("keyword", "") ?: ""
        searchType = arguments?.getString("searchType", "") ?: ""
        adapter = LookingMaterialPackagePurchaseAdapter()
        adapter.isFirstOnly(true)
        //加载更多自定义控件
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setEnableLoadMore(false)
        adapter.setPreLoadNumber(5)
        isLoading = false
        adapter.setOnItemChildClickListener { _, view, _ ->
            onSeeMoreClick(view)
        }
        // Load-more reuses the field page, which bindNewsList has already moved past the last page
        // received.
        adapter.setOnLoadMoreListener({
            lifecycleScope.launch { loadPurchaseList(keyword, page) }
        }, binding!!.recyclerView)
        binding!!.recyclerView.adapter = this@LookAtPurchaseFragment.adapter
        binding!!.recyclerView.isNestedScrollingEnabled = false
        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(mContext)
        adapter.setEmptyView(
            R.layout.item_material_package_publish_history_empty_view,
            binding!!.recyclerView
        )
        adapter.emptyView?.visibility = View.GONE
        lifecycleScope.launch { suspendCreated() }
    }

    private suspend fun suspendCreated() {
        page = 1
    }

    private suspend fun suspendResume() {
        loadServiceInfo()
    }

    suspend fun loadPurchaseList(keyword: String, page: Int) {
        if (isLoading) {
            return
        }
        isLoading = true
        try {
            val result =
                goodsDetailService.purchaseListSuspend(keyword, searchType, page, "20")
            //hiddenLoadView
            dismissLoadImg()
            isLoading = false
            // Called on every completed request, so the refresh spinner stops whether or not data
            // came back.
            binding!!.refreshLayout.finishRefresh()
            val data = result.data as JYFabricNewsBean?
            data?.let {
                bindNewsList(it)
            } ?: run {
                // With no data in the response, page 1 shows the empty view and posts
                // JYShowPopEvent, but only when the empty view is not already visible. A later
                // page reports a load-more failure instead.
                if (page == 1) {
                    if (adapter.data.size == 0) {
                        if (adapter.emptyView != null) {
                            if (adapter.emptyView?.visibility != View.VISIBLE) {
                                EventBus.getDefault().post(JYShowPopEvent())
                                adapter.emptyView?.visibility = View.VISIBLE
                            }
                        }
                    }
                    adapter.setEnableLoadMore(false)
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.loadMoreFail()
                }
            }
        } catch (e: Exception) {
            // Clears the flag and stops the spinner so a later refresh or scroll can try again;
            // page is left unchanged.
            isLoading = false
            binding!!.refreshLayout.finishRefresh()
        }
    }

    private fun bindNewsList(bean: JYFabricNewsBean) {
        bean.lists?.let {
            if (it.size > 0) {
                if (page == 1) {
                    if (adapter.emptyView != null) {
                        if (adapter.emptyView?.visibility != View.GONE) {
                            adapter.emptyView?.visibility = View.GONE
                        }
                    }
                    // Replacing the data on page 1 is how a refresh discards old rows; later pages
                    // append instead.
                    adapter.setNewData(it)
                    adapter.setEnableLoadMore(true)
                } else {
                    adapter.addData(it)
                    // fewer than one page of 20 items means this was the last page
                    if (it.size < 20) {
                        adapter.setEnableLoadMore(false)
                        // The argument is true only when the whole list has fewer than 20 rows.
                        // For example, 12 rows from page 1 plus 5 from page 2 gives 17, so it is
                        // true; a page 2 of 7 rows after a full page 1 gives 27, so it is false.
                        adapter.loadMoreEnd(adapter.data.size < 20)
                    } else {
                        adapter.loadMoreComplete()
                    }
                }
                // Advanced for every non-empty batch, including page 1, so the next load-more asks
                // for page 2.
                page++
            } else {
                // Here the empty view is shown without first checking whether it is already
                // visible. Load-more is then switched off on any page.
                if (page == 1) {
                    if (adapter.data.size == 0) {
                        if (adapter.emptyView != null) {
                            EventBus.getDefault().post(JYShowPopEvent())
                            adapter.emptyView?.visibility = View.VISIBLE
                        }
                    }
                }
                adapter.setEnableLoadMore(false)
                adapter.loadMoreEnd(true)
            }
        } ?: run {
            // A missing list is handled the same way as an empty one.
            if (page == 1) {
                if (adapter.data.size == 0) {
                    if (adapter.emptyView != null) {
                        EventBus.getDefault().post(JYShowPopEvent())
                        adapter.emptyView?.visibility = View.VISIBLE
                    }
                }
            }
            adapter.setEnableLoadMore(false)
            adapter.loadMoreEnd(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created here, before findViews and setViewListener dereference it with !!.
        binding = LookPurchaseBinding.inflate(inflater, container)
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setViewListener() {
        // Pull-to-refresh resets paging and reloads the service info, which in turn reloads page 1
        // of the list.
        binding!!.refreshLayout.setOnRefreshListener {
            lifecycleScope.launch { suspendRefresh() }
        }

    }

    private suspend fun suspendRefresh() {
        // Forcing the flag off lets the refresh go ahead even if a load-more request is still
        // pending.
        isLoading = false
        adapter.emptyView?.visibility = View.GONE
        page = 1
        adapter.setEnableLoadMore(false)
        loadServiceInfo()
    }
}
