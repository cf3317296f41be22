/*
 * Shows paged search results for goods in a two-column grid, with tabs to sort by default, views,
 * time or price, and a bar offering a service to accounts whose is_plus is not "1". setContentView
 * builds binding first; init reads the intent, sets up the adapter and loads the first page;
 * setViewListener routes clicks to onClick. Every sort change resets page to 0, clears the adapter
 * and calls loadGoods. loadGoods tags each request with a generation number, and only the newest
 * request's response reaches VipGoodsSearchResultHandler. Shared state is page, sort, order,
 * searchKeyword, isLoading and loadGeneration.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActivitySearchResultBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.adapter.JYMemberGoodsAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.evvevik.app.framework.R as FrameworkR
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.CallbackObserver
import app.util.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.jf.listener.ClickDispatcher
import com.eldetra.app.jf.main.search.SearchMode
import views.ViewFinder

class JYVipGoodsSearchResultActivity : JYBaseActivity(), View.OnClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Sent as the request's sort only when not empty; only the price tab sets it, to "asc" or
     * "desc", and the other tabs clear it.
     */
    var sort = ""
    /**
     * Sent as the request's order only when not empty: "view", "time" or "price", with empty
     * meaning the default order.
     */
    var order = ""
    @JvmField var items: MutableList<Any> = mutableListOf()
    /**
     * This is the zero-based page count; the request asks for page + 1, so 0 asks for the first
     * page.
     */
    @JvmField var page = 0
    lateinit var adapter: JYMemberGoodsAdapter

    lateinit var binding: ActivitySearchResultBinding
    fun loadGoods() {
        // isLoading blocks overlapping page loads; a first-page load replaces the one in flight.
        // The result handling must clear it, or no later load will run.
        if (isLoading && page != 0) return
        isLoading = true
        // Each call takes a new number and captures it, which lets a response from an older call
        // be found and dropped.
        val generation = ++loadGeneration
        val api = RetrofitHelper.service.create(GoodsService::class.java)
        val requestBean = GoodsListRequestBean()
        // For example, page 0 sends "1" and page 2 sends "3", with 20 items per page.
        requestBean.page = (page + 1).toString()
        requestBean.limit = "20"
        // An empty order, sort or keyword is left off the request, not sent as an empty value.
        if (!CommonUtils.isEmptyText(order)) requestBean.order = order
        if (!CommonUtils.isEmptyText(sort)) requestBean.sort = sort
        if (!CommonUtils.isEmptyText(searchKeyword)) requestBean.search = searchKeyword
        requestBean.scene_type = "4"

        val apiResponseObservable: Observable<ApiResponse<GoodModel>> = api.getGoodsList(requestBean)
        apiResponseObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { generation == loadGeneration }
            .subscribe(CallbackObserver(VipGoodsSearchResultHandler(this)))
    }
    /**
     * Filled from the "searchText" intent extra in init, which can make it null; loadGoods then
     * sends no keyword.
     */
    var searchKeyword: String? = ""

    /**
     * Changed only by loadGoods; only the newest value lets a response through the filter.
     */
    private var loadGeneration = 0

    @JvmField var isLoading = false
    override fun setContentView(): Int {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        val v = layoutInflater.inflate(R.layout.activity_vip_goods_search_result, null, false)
        var id = R.id.container
        run {
            val container = ViewFinder.findChildView(id, v) as RecyclerView? ?: return@run
            id = R.id.iv_down
            val ivDown = ViewFinder.findChildView(id, v) as ImageView? ?: return@run
            id = R.id.iv_up
            val ivUp = ViewFinder.findChildView(id, v) as ImageView? ?: return@run
            id = R.id.ll_price
            val llPrice = ViewFinder.findChildView(id, v) as LinearLayout? ?: return@run
            id = R.id.ll_sort
            // ll_sort is only checked for presence and is not put into binding.
            ViewFinder.findChildView(id, v) as LinearLayout? ?: return@run
            id = R.id.main_refresh_layout
            val mainRefreshLayout = ViewFinder.findChildView(id, v) as SmartRefreshLayout? ?: return@run
            id = R.id.rl_open_service
            val rlOpenService = ViewFinder.findChildView(id, v) as RelativeLayout? ?: return@run
            id = R.id.search_result_iv_cancel
            val searchResultIvCancel = ViewFinder.findChildView(id, v) as ImageView? ?: return@run
            id = R.id.search_result_ll_search_container
            val searchResultLlSearchContainer = ViewFinder.findChildView(id, v) as LinearLayout? ?: return@run
            id = R.id.search_result_rl_title_container
            val searchResultRlTitleContainer = ViewFinder.findChildView(id, v) as RelativeLayout? ?: return@run
            id = R.id.search_result_tv_search_text
            val searchResultTvSearchText = ViewFinder.findChildView(id, v) as TextView? ?: return@run
            id = R.id.tv_default
            val tvDefault = ViewFinder.findChildView(id, v) as TextView? ?: return@run
            id = R.id.tv_hit
            val tvHit = ViewFinder.findChildView(id, v) as TextView? ?: return@run
            id = R.id.tv_latest
            val tvLatest = ViewFinder.findChildView(id, v) as TextView? ?: return@run
            id = R.id.tv_price
            val tvPrice = ViewFinder.findChildView(id, v) as TextView? ?: return@run
            val root = v as RelativeLayout
            binding = ActivitySearchResultBinding(
                root,
                container,
                ivDown,
                ivUp,
                llPrice,
                mainRefreshLayout,
                rlOpenService,
                searchResultIvCancel,
                searchResultLlSearchContainer,
                searchResultRlTitleContainer,
                searchResultTvSearchText,
                tvDefault,
                tvHit,
                tvLatest,
                tvPrice
            )
            // The layout is installed through the View overload right here, so the returned 0 is
            // not what supplies the layout.
            this.setContentView(root)
            return 0
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun init(savedInstanceState: Bundle?) {
        // Replaced with a new empty list each time init runs.
        items = mutableListOf()
        searchKeyword = intent.getStringExtra("searchText")
        binding.searchText.text = searchKeyword
        // When opened with isFromWeb equal to "1", the service bar is always hidden, whatever the
        // account state.
        if (TextUtils.equals("1", intent.getStringExtra("isFromWeb") ?: "")) {
            binding.serviceLayout.visibility = View.GONE
        } else if (JFApplication.getInstance().account != null && JFApplication.getInstance().account!!.plus_back != null) {

            // The bar shows when is_plus is empty or anything but "1" and hides when it is "1".
            // With no account or no plus_back, its visibility stays as the layout set it.
            if (TextUtils.isEmpty(JFApplication.getInstance().account!!.plus_back.is_plus) || !TextUtils.equals("1", JFApplication.getInstance().account!!.plus_back.is_plus)) {
                binding.serviceLayout.visibility = View.VISIBLE
            } else {
                binding.serviceLayout.visibility = View.GONE
            }
        }
        // Two columns, scrolling vertically.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        adapter = JYMemberGoodsAdapter()
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.isFirstOnly(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setOnLoadMoreListener(VipGoodsLoadMoreListener(this), binding.recyclerView)
        // Load-more starts off and stays off here.
        adapter.setEnableLoadMore(false)
        adapter.setPreLoadNumber(10)
        adapter.setEmptyView(R.layout.layout_no_data, binding.recyclerView)
        // The no-data view starts hidden, so it is not visible while the first page is loading.
        adapter.emptyView.visibility = View.GONE

        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.recyclerView.setFocusable(false)
        adapter.setOnItemClickListener(ClickDispatcher( 10))
        // The first load asks for page 1 with no order or sort.
        loadGoods()

    }

    override fun findViews() {}

    override fun setViewListener() {
        binding.defaultTab.setOnClickListener(this)
        binding.hitTab.setOnClickListener(this)
        binding.latestTab.setOnClickListener(this)
        binding.priceContainer.setOnClickListener(this)
        binding.cancelIcon.setOnClickListener(this)
        binding.searchText.setOnClickListener(this)
        binding.searchContainer.setOnClickListener(this)
        binding.serviceLayout.setOnClickListener(this)
        // The refresh listener is a new VipGoodsLoadMoreListener, separate from the one given to
        // the adapter.
        binding.refreshLayout.setOnRefreshListener((VipGoodsLoadMoreListener(this)))
    }

    /**
     * The four sort branches first set order and sort, recolor the tabs and arrows, then reset and
     * reload the same way. Going back to page 0 is what lets loadGoods run over a load still in
     * flight.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_default) {
            order = ""
            sort = ""
            binding.defaultTab.setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
            binding.hitTab.setTextColor(resources.getColor(R.color.color_666))
            binding.latestTab.setTextColor(resources.getColor(R.color.color_666))
            binding.priceTab.setTextColor(resources.getColor(R.color.color_666))
            binding.arrowUp.setImageResource(R.drawable.ic_arrow_up_gray_search_result)
            binding.arrowDown.setImageResource(R.drawable.ic_arrow_down_gray_search_result)
            // Turning load-more off and clearing the adapter data stops old rows from staying next
            // to the new results before the reload.
            page = 0
            adapter.setEnableLoadMore(false)
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            showLoadingDialog()
            loadGoods()
        } else if (v.id == R.id.tv_hit) {
            order = "view"
            sort = ""
            binding.defaultTab.setTextColor(resources.getColor(R.color.color_666))
            binding.hitTab.setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
            binding.latestTab.setTextColor(resources.getColor(R.color.color_666))
            binding.priceTab.setTextColor(resources.getColor(R.color.color_666))
            binding.arrowUp.setImageResource(R.drawable.ic_arrow_up_gray_search_result)
            binding.arrowDown.setImageResource(R.drawable.ic_arrow_down_gray_search_result)
            page = 0
            adapter.setEnableLoadMore(false)
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            showLoadingDialog()
            loadGoods()
        } else if (v.id == R.id.tv_latest) {
            order = "time"
            sort = ""
            binding.defaultTab.setTextColor(resources.getColor(R.color.color_666))
            binding.hitTab.setTextColor(resources.getColor(R.color.color_666))
            binding.latestTab.setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
            binding.priceTab.setTextColor(resources.getColor(R.color.color_666))
            binding.arrowUp.setImageResource(R.drawable.ic_arrow_up_gray_search_result)
            binding.arrowDown.setImageResource(R.drawable.ic_arrow_down_gray_search_result)
            page = 0
            adapter.setEnableLoadMore(false)
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            showLoadingDialog()
            loadGoods()
        } else if (v.id == R.id.ll_price) {
            // Order becomes "price" while sort is left for the toggle below.
            order = "price"
            binding.defaultTab.setTextColor(resources.getColor(R.color.color_666))
            binding.hitTab.setTextColor(resources.getColor(R.color.color_666))
            binding.latestTab.setTextColor(resources.getColor(R.color.color_666))
            binding.priceTab.setTextColor(resources.getColor(FrameworkR.color.orange_ff5900))
            // An empty sort or "asc" becomes "desc" and "desc" becomes "asc", so taps go desc,
            // asc, desc. Because other tabs clear sort, coming back to price always starts at
            // desc.
            if (TextUtils.isEmpty(sort) || TextUtils
                            .equals("asc", sort)) {
                binding.arrowUp.setImageResource(R.drawable.ic_arrow_up_gray_search_result)
                binding.arrowDown.setImageResource(R.drawable.ic_arrow_down_orange_search_result)
                sort = "desc"
            } else if (TextUtils.equals("desc", sort)) {
                binding.arrowUp.setImageResource(R.drawable.ic_arrow_up_orange_search_result)
                binding.arrowDown.setImageResource(R.drawable.ic_arrow_down_gray_search_result)
                sort = "asc"
            }
            page = 0
            adapter.setEnableLoadMore(false)
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            showLoadingDialog()
            loadGoods()
        } else if (v.id == R.id.search_result_iv_cancel) {
            finish()
            overridePendingTransition(FrameworkR.anim.jy_base_push_right_in, FrameworkR.anim.jy_base_push_right_out)
        } else if (v.id == R.id.search_result_tv_search_text) {
            // This opens the search screen in VIP_GOODS mode with no keyword; the container branch
            // below also passes the current keyword.
            val intent = Intent(mContext, JYSearchActivityV2::class.java)
            intent.putExtra("search_mode", SearchMode.VIP_GOODS)

            startActivity(intent)
            finish()
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
        } else if (v.id == R.id.search_result_ll_search_container) {
            val intent = Intent(mContext, JYSearchActivityV2::class.java)
            intent.putExtra("search_mode", SearchMode.VIP_GOODS)
            intent.putExtra("searchText", searchKeyword)
            startActivity(intent)
            finish()
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
        } else if (v.id == R.id.rl_open_service) {
            // The service page opens only when an account exists; otherwise the tap does nothing.
            if (JFApplication.getInstance().account != null) {
                JYWebH5Activity.startPage(v.context, "", "", 6, true)
            }
        }
    }

    override fun onActivityPageStart() {}
    override fun onActivityPageEnd() {}

    override fun getBottomInsetView(): View? {
        // The refresh layout gets the bottom inset.
        return binding.refreshLayout
    }

    override fun getReturnView(): View {
        // The title container serves as the return view.
        return binding.titleContainer
    }
}
