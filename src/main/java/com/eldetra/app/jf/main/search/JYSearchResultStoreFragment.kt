/*
 * Stores matching a search term are listed in a lazily created fragment. findViews wires up the
 * RecyclerView, adapter and listeners, reads searchText from the arguments and starts loading page
 * 1 right away. loadStores sends the page request on an IO thread and passes the response on the
 * main thread to a ResponseDispatcher bound to this fragment. The pageIndex, loading and
 * lastClickTime fields are public so that StoreListClickListener and the dispatcher can read and
 * update them. Item clicks reach onStoreItemClick, which opens the shop detail page.
 */
package com.eldetra.app.jf.main.search

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.core.content.ContextCompat
import app.dispatch5.ResponseDispatcher
import app.util.CallbackObserver
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.adapter.fabric.JYSearchFabricStoreListAdapter
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.StoreService
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class JYSearchResultStoreFragment : LazyFragment() {
    @JvmField var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    @JvmField var adapter: JYSearchFabricStoreListAdapter? = null
    @JvmField var loadingView: JYLoadingView? = null
    @JvmField var emptyView: DrawableCenterView? = null

    /**
     * The page counter starts at 1, and the first load in findViews resets it to 1.
     */
    @JvmField var pageIndex = 1
    @JvmField var lastClickTime: Long = 0
    /**
     * While this is true, findViews does not start another first-page load.
     */
    @JvmField var loading = false

    /**
     * Replaced by the "searchText" argument when one is given; an argument without that key yields
     * an empty string.
     */
    @JvmField var searchText: String? = ""

    val storeService: StoreService =
        RetrofitHelper.getService().create(StoreService::class.java)

    /**
     * Requires findViews to have run first, because refreshLayout is dereferenced with !!.
     */
    override fun setViewListener() {
        this.refreshLayout!!.setOnRefreshListener(StoreListClickListener(this))
    }

    override fun setLayoutView(): Int {
        return R.layout.fragment_search_result_store
    }

    override fun findViews(v: View?) {
        this.refreshLayout = v!!.findViewById<SmartRefreshLayout?>(R.id.search_store_refreshLayout)
        this.recyclerView = v.findViewById<RecyclerView?>(R.id.search_store_recyclerView)
        this.loadingView = v.findViewById<JYLoadingView?>(R.id.search_store_loadingView)

        val linearLayoutManager = LinearLayoutManager(this.recyclerView!!.getContext())
        this.recyclerView!!.setLayoutManager(linearLayoutManager)
        // The RecyclerView's own size is treated as independent of how many items the adapter
        // holds.
        this.recyclerView!!.setHasFixedSize(true)

        val dividerDrawable = ContextCompat.getDrawable(
            this.recyclerView!!.getContext(),
            R.drawable.shape_tou_tiao_common_list_decoration
        )
        // The divider decoration is added only if the drawable resolves; otherwise the list shows
        // no separators.
        if (dividerDrawable != null) {
            val divider = DividerItemDecoration(this.recyclerView!!.getContext(), DividerItemDecoration.VERTICAL)
            divider.setDrawable(dividerDrawable)
            this.recyclerView!!.addItemDecoration(divider)
        }
        // Turning off change animations stops rows from cross-fading when they are updated in
        // place. The cast throws if the animator is not a SimpleItemAnimator.
        val animator = this.recyclerView!!.getItemAnimator()
        if (animator != null) {
            (animator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }

        adapter = JYSearchFabricStoreListAdapter()
        adapter!!.bindToRecyclerView(this.recyclerView)
        // Item animations play only the first time each position is shown.
        adapter!!.isFirstOnly(true)
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        // Load-more stays off until it is enabled again elsewhere, so paging cannot start before
        // the first page arrives.
        adapter!!.setEnableLoadMore(false)
        // Once enabled, load-more fires when the list is scrolled to within 5 items of its end.
        adapter!!.setPreLoadNumber(5)
        adapter!!.setOnItemClickListener(StoreListClickListener(this))
        adapter!!.setOnItemChildClickListener(StoreListClickListener(this))
        adapter!!.setOnLoadMoreListener(StoreListClickListener(this), this.recyclerView)

        // Inflating against the RecyclerView's parent without attaching gives the view correct
        // layout params. It is not added to any layout here.
        emptyView = getLayoutInflater().inflate(
            R.layout.layout_no_data,
            this.recyclerView!!.getParent() as ViewGroup, false
        ) as DrawableCenterView
        emptyView!!.setText("")

        if (getArguments() != null) {
            searchText = getArguments()!!.getString("searchText", "")
        }

        // The first load is skipped if a load is already flagged or the loading view is already
        // visible. Otherwise the spinner is shown, the flag is set, the page is reset to 1 and
        // load-more is disabled before the request goes out.
        if (adapter != null) {
            if (!loading) {
                if (loadingView == null || loadingView!!.getVisibility() != View.VISIBLE) {
                    if (loadingView != null) {
                        loadingView!!.visibility = View.VISIBLE
                    }
                    loading = true
                    pageIndex = 1
                    if (adapter != null) {
                        adapter!!.setEnableLoadMore(false)
                    }
                    loadStores(pageIndex)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        super.onDestroy()
        try {
            if (this.loadingView != null) {
                this.loadingView!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The parameter shadows the pageIndex field, so the caller decides which page is requested.
     * The search term uses !!, which would throw if searchText had been set to null.
     */
    fun loadStores(pageIndex: Int) {
        val observable = storeService.requestStoreList(
            pageIndex,
            "",
            "",
            searchText!!,
            "1",
            "",
            "2",
            20
        )
        // The request runs on the IO scheduler, and the result is delivered on the main thread so
        // the dispatcher can touch views.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(ResponseDispatcher(this, 5)))
    }

    companion object {
        // Opens the shop page of the clicked store, ignoring clicks less than a second apart
        @JvmStatic
        fun onStoreItemClick(fragment: JYSearchResultStoreFragment, baseQuickAdapter: BaseQuickAdapter<*, *>, i: Int) {
            // For example, a click at 5000 ms records 5000. A click at 5600 ms is ignored because
            // only 600 ms have passed, and a click at 6100 ms goes through.
            val intervalTime: Long = 1000

            if ((System.currentTimeMillis() - fragment.lastClickTime) >= intervalTime) {
                // The timestamp is recorded before the item check, so a click on a null item or an
                // item without an id still starts a new one-second window.
                fragment.lastClickTime = System.currentTimeMillis()

                val item = baseQuickAdapter.getItem(i) as StoreModel?
                if (item != null && !TextUtils.isEmpty(item.id)) {
                    val intent = Intent(fragment.mContext, JYShopDetailNewActivity::class.java)
                    intent.putExtra("", item.id)
                    fragment.mContext.startActivity(intent)
                }
            }
        }
    }
}
