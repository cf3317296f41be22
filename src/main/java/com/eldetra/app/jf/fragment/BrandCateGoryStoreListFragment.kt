/*
 * Fetches a paged list of stores from StoreService, filtered by a keyword and a sort type, and
 * shows them in a RecyclerView inside a pull-to-refresh layout. A caller changes the filter
 * through search. search stores the new filters, posts a loading event, resets the page to 1 and
 * calls loadStores. loadStores replaces null filters with defaults, runs the request on the io
 * scheduler and hands the result to a FragmentResponseHandler on the main thread. keyword,
 * sortType and pageIndex are shared between these methods and whatever handles the response.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch6.MultiTypeHandler
import app.event.EventBus
import app.jf.listener.ClickDispatcher
import app.util.CallbackObserver
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.adapter.fabric.JYSearchFabricStoreListAdapter
import com.eldetra.app.jf.event.BrandCategoryShowLoadingEvent
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.StoreService
import com.bumptech.glide.Glide
import com.bumptech.glide.util.Util
import com.evvevik.app.framework.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 品类店铺列表
 */
class BrandCateGoryStoreListFragment : BaseFragment() {


    lateinit var recyclerView: RecyclerView
    lateinit var adapter: JYSearchFabricStoreListAdapter
    lateinit var  refreshLayout: SmartRefreshLayout
    /**
     * Nullable because search stores whatever it is given; loadStores turns null back into an
     * empty string before the request.
     */
    var keyword: String? = ""
    var sortType: String? = "hit"
    /**
     * One-based page number; search always resets it to 1, and nothing in this class advances it.
     */
    var pageIndex = 1
    /**
     * Created once, when the fragment is constructed, so loadStores can run before any view
     * exists.
     */
    val storeService: StoreService = RetrofitHelper.service.create(StoreService::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_brand_category_store_list, container, false)
    }

    /**
     * Pauses requests on the application-scoped Glide manager, which reaches beyond this
     * fragment's own images; when called off the main thread, nothing happens.
     */
    override fun onFragmentPause() {
            if (Util.isOnMainThread()) {
                Glide.with(JFApplication.getInstance().applicationContext).pauseRequests()
            }
    }
    /**
     * Resumes only while the fragment is not hidden; isVisible is ignored.
     */
    override fun onFragmentResume(isVisible: Boolean, isHidden: Boolean) {
        if (Util.isOnMainThread()) {
            if (!isHidden) {
                Glide.with(JFApplication.getInstance().applicationContext).resumeRequests()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.brand_cate_store_list_container)!!
        refreshLayout = view.findViewById(R.id.refresh_layout)!!


        recyclerView.layoutManager = LinearLayoutManager(context)
        val drawable = ContextCompat.getDrawable(
            recyclerView.context,
            R.drawable.shape_tou_tiao_common_list_decoration
        )
        // The divider is added only when the drawable resolves; otherwise the list has no
        // separators.
        if (drawable != null) {
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    recyclerView.context,
                    RecyclerView.VERTICAL
                ).apply {
                    setDrawable(drawable)
                }
            )
        }
        adapter = JYSearchFabricStoreListAdapter()
        recyclerView.adapter = adapter
        // The refresh and item listeners receive this fragment and a numeric code; the child-click
        // dispatcher gets only a code.
        refreshLayout.setOnRefreshLoadMoreListener(MultiTypeHandler(this, 12))
        adapter.setOnItemClickListener(AiCreateListener(this, 15))
        adapter.setOnItemChildClickListener(ClickDispatcher(20))
        // The list stays touchable during refresh and load-more. Load-more needs an explicit pull,
        // because auto load-more is off.
        refreshLayout.setDisableContentWhenRefresh(false)
        refreshLayout.setDisableContentWhenLoading(false)
        refreshLayout.setEnableOverScrollBounce(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(false)
    }

    fun loadStores(){
        // Normalising here keeps the !! below from throwing. For example, search(null, null) ends
        // up requesting keyword "" with sort "hit".
        if(keyword == null){
            keyword = ""
        }
        if(sortType == null){
            sortType = "hit"
        }
        val smc = storeService.requestStoreList(pageIndex, keyword!!, sortType!!, "",
            "1", "", "",20)
        // The subscription is not kept, so nothing cancels it if the view goes away before the
        // response arrives.
        smc
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(FragmentResponseHandler(this, 2)))
    }


    fun search (keyword: String?, sortType: String?) {
        this.keyword = keyword
        this.sortType = sortType
        // Posted before the request starts, so the host shows its loading indicator first.
        EventBus.getDefault()
            .post(BrandCategoryShowLoadingEvent(true))
        pageIndex = 1
        loadStores()
    }

}
