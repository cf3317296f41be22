/*
 * Lists stores that match a search, with pull-to-refresh and load-more over a RecyclerView, and
 * reports page start and end to Umeng analytics. onCreate reads the search text, class id and
 * is_mianliao filter from the arguments. onViewCreated then wires the views, gives the adapter an
 * empty list, attaches refresh and click handlers, and makes the first request. loadStoreList
 * sends the current page and filters to the store service. The result is delivered on the main
 * thread to a response handler holding this fragment.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.StoreService
import com.bumptech.glide.Glide
import com.bumptech.glide.util.Util
import com.evvevik.app.framework.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CommonUtils
import app.util.CallbackObserver
import app.adapter2.MixedListAdapter
import app.dispatch2.TypedDispatcher
import app.ui.dispatch.MultiRoleHandler
import java.util.ArrayList

class StoreListFragment : BaseFragment() {
    lateinit var listContainer: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var noDataView: TextView
    lateinit var cancelView: TextView
    lateinit var searchTextView: TextView
    lateinit var adapter: MixedListAdapter
    /**
     * Each filter defaults to an empty string and is replaced only when its key is present in the
     * arguments. getString can then set it to null.
     */
    var searchText: String? = ""
    var classId: String? = ""
    @JvmField var page = 1
    var isMianliao: String? = ""
    /**
     * Created when the fragment object is constructed, before onCreate runs.
     */
    val storeService = RetrofitHelper.service.create(StoreService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("searchText")) {
                searchText = it.getString("searchText")
            }
            if (it.containsKey("classId")) {
                classId = it.getString("classId")
            }
            if (it.containsKey("is_mianliao")) {
                isMianliao = it.getString("is_mianliao")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_store_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pause call runs only on the main thread. It targets Glide's request manager for the
        // application context, not one tied to this fragment.
        if (Util.isOnMainThread()) {
            Glide.with(JFApplication.getInstance().applicationContext).pauseRequests()
        }
    }

    override fun onFragmentPause() {
        // The start and end calls use the same page name, which is how the analytics pair a
        // visit's start with its end.
        MobclickAgent.onPageEnd("搜索的商家列表")
    }

    override fun onFragmentResume(isVisibleNow: Boolean, isFirstShow: Boolean) {
        MobclickAgent.onPageStart("搜索的商家列表")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loadView = view.findViewById<ImageView>(R.id.loadView)
        initLoadImg(loadView)

        refreshLayout = view.findViewById(R.id.fragment_shop_refresh)
        refreshLayout.setEnableLoadMore(true)
        listContainer = view.findViewById(R.id.store_list_container)
        val titleLayout = view.findViewById<RelativeLayout>(R.id.store_list_title)
        noDataView = view.findViewById(R.id.noData)
        cancelView = view.findViewById(R.id.store_list_cancel)
        searchTextView = view.findViewById(R.id.store_list_search_text)
        // The search box shows the passed text only when it is non-empty; otherwise it keeps the
        // layout's own text.
        if (!TextUtils.isEmpty(searchText)) {
            searchTextView.text = searchText
        }
        listContainer.layoutManager = LinearLayoutManager(context)
        adapter = MixedListAdapter(4)
        adapter.context = context
        // The adapter gets an empty list before it is attached, so the first layout pass sees zero
        // items.
        adapter.items = ArrayList<Any>()
        listContainer.adapter = adapter
        // One handler object serves both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(MultiRoleHandler(this, 12))

        searchTextView.setOnClickListener(StoreSearchClickListener(this))
        cancelView.setOnClickListener(StoreListBackListener(this))

        // The adapter's extra slot carries a dispatcher holding this fragment.
        adapter.extra = TypedDispatcher(this, 15)
        // Called last, after the adapter and all listeners exist.
        loadStoreList()
    }

    fun loadStoreList() {
        // Class id, search text and is_mianliao all pass through nullIfEmpty. The third argument
        // is always null, and the remaining arguments are fixed literals ending with 20.
        val response = storeService.requestStoreList(page, CommonUtils.nullIfEmpty(classId),
                null, CommonUtils.nullIfEmpty(searchText), "1", CommonUtils.nullIfEmpty(isMianliao), "2", 20)
        val handler = FragmentResponseHandler(this, 7)
        // Each call subscribes a new request on the IO scheduler and delivers its result on the
        // main thread.
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(handler))
    }
}
