/*
 * Shows the user's saved goods as a paged list that can be sorted, searched and edited for bulk
 * removal. findViews binds the layout and sets up the adapter, and setViewListener then sends taps
 * to onClick, so findViews must run first because it assigns the lateinit views. loadGoods asks
 * for page pageIndex with page size "20", the current searchText and the current sortType. The
 * request runs on an IO thread, and the result goes to a MyCollectGoodsCallback on the main
 * thread. A non-empty searchText, read from the arguments in onCreate, switches the header from
 * the title to a search bar and turns off the refresh event.
 */
package com.eldetra.app.jf.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYMyCollectGoodsAdapter
import com.eldetra.app.jf.event.JYRefreshCollectDataEvent
import com.eldetra.app.jf.event.ViewpagerEvent
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.bumptech.glide.Glide
import com.huawei.hms.framework.common.NetworkUtil
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

import app.util.CallbackObserver
import app.util.CommonUtils
import com.eldetra.app.jf.main.search.SearchMode

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.greenrobot.eventbus.ThreadMode

class MyCollectGoodsFragment : LazyFragment(), View.OnClickListener {
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView

    lateinit var backIcon: ImageView
    lateinit var searchIcon: ImageView
    var goFollowView: TextView? = null
    lateinit var manageTextView: TextView
    /**
     * One-based page number sent with each list request; a sort tap, the refresh event and a
     * resume each set it back to 1 before loading.
     */
    @JvmField var pageIndex = 1
    /**
     * Request guard: loadGoods sets it and returns early while it is set, so two taps in quick
     * succession start only one request.
     */
    @JvmField var loading = false
    /**
     * Built when the fragment is constructed; the !! throws at that point if the helper has no
     * service yet.
     */
    val shoppingCartService: ShoppingCartService =
        RetrofitHelper.getService()!!.create(ShoppingCartService::class.java)
    lateinit var goodsAdapter: JYMyCollectGoodsAdapter
    lateinit var bottomBar: RelativeLayout
    lateinit var deleteButton: Button
    lateinit var selectAllCheckBox: CheckBox
    /**
     * Empty means the plain list; any other value means this screen shows search results for that
     * text.
     */
    @JvmField var searchText = ""
    lateinit var searchInputContainer: FrameLayout
    lateinit var searchTextView: TextView

    override fun findViews(view: View) {
        val titleTextView = view.findViewById<TextView>(R.id.tab_account_collect_num)!!
        // Visible only when the count string is non-empty and parses above zero, e.g. "3" shows
        // the badge and "0" hides it.
        titleTextView.visibility =
            if (!TextUtils.isEmpty(collectCount) && collectCount!!.toInt() > 0) View.VISIBLE else View.GONE
        titleTextView.text = collectCount
        val confirmOrderTvNotification =
            view.findViewById<View>(R.id.confirm_order_tv_notification)!!
        confirmOrderTvNotification.visibility =
            if (!TextUtils.isEmpty(collectCount) && collectCount!!.toInt() > 0) View.VISIBLE else View.GONE

        selectAllCheckBox = view.findViewById(R.id.cb_all_collect_select)!!
        deleteButton = view.findViewById(R.id.footprint_delete)!!
        refreshLayout = view.findViewById(R.id.refresh_layout)!!
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_my_collect_goods)!!
        backIcon = view.findViewById(R.id.action_icon_left)!!
        manageTextView = view.findViewById<TextView>(R.id.tv_manager_collection)!!
        menuAll = view.findViewById<ViewGroup>(R.id.menu_all)
        menuChange = view.findViewById<ViewGroup>(R.id.menu_change)
        bottomBar = view.findViewById(R.id.my_collect_bottom)!!
        searchIcon = view.findViewById(R.id.iv_collect_search)!!
        searchInputContainer = view.findViewById(R.id.my_collect_goods_search_result_fl_search_text_input_container)!!
        searchTextView = view.findViewById(R.id.my_collect_goods_search_result_tv_search_text)!!
        val load_container_rl = view.findViewById<ImageView>(R.id.load)


        // In search mode the search icon and page title give way to a box that shows the query.
        if (TextUtils.isEmpty(searchText)) {
            searchIcon.visibility = View.VISIBLE
            searchInputContainer.visibility = View.GONE
            searchTextView.visibility = View.GONE
            view.findViewById<View>(R.id.tv_collect_goods_title)!!.visibility = View.VISIBLE
        } else {
            searchIcon.visibility = View.GONE
            searchInputContainer.visibility = View.VISIBLE
            searchTextView.visibility = View.VISIBLE
            searchTextView.text = searchText
            view.findViewById<View>(R.id.tv_collect_goods_title)!!.visibility = View.GONE
        }

        // The loading image is looked up without !!, so a layout without it skips initLoadImg.
        if (load_container_rl != null) {
            initLoadImg(load_container_rl)
        }
        val indicatorIv: ImageView = view.findViewById(R.id.indicator)!!
        Glide.with(context!!).load("https://img.shop.example/assets/orders/order_tab_animation.png").into(indicatorIv)

        val indicatorIv1: ImageView = view.findViewById(R.id.indicator_two)!!
        Glide.with(context!!).load("https://img.shop.example/assets/orders/order_tab_animation.png").into(indicatorIv1)

        // Both menus are looked up as nullable, so these !! calls throw if the layout lacks either
        // one.
        menuAll!!.setOnClickListener(this)
        menuChange!!.setOnClickListener(this)
        // EdgeBar needs a host activity, so the header is only set up while the fragment is
        // attached.
        if (activity != null) {
            val llCollectHead = view.findViewById<View>(R.id.ll_collect_head)
            EdgeBar.setupWithRoot(
                activity!!,
                EdgeBarConfig(true, false, llCollectHead, false),
                view, llCollectHead, refreshLayout
            )
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        goodsAdapter = JYMyCollectGoodsAdapter()
        goodsAdapter.isFirstOnly(true)
        goodsAdapter.setLoadMoreView(CustomLoadMoreView())
        // The load-more listener registered below only fires after load-more is turned on
        // somewhere other than here.
        goodsAdapter.setEnableLoadMore(false)//启用或禁用加载更多功能。
        goodsAdapter.setPreLoadNumber(5);//在距离最后5个项目处预加载下一个项目。
        goodsAdapter.setOnLoadMoreListener(MyCollectGoodsListener(this), recyclerView)
        // The empty view is given its message and then hidden, so nothing shows as empty before
        // the first response arrives.
        goodsAdapter.setEmptyView(R.layout.empty_view_tab, recyclerView)
        val tvEmptyTitle = goodsAdapter.getEmptyView().findViewById<TextView>(R.id.tv_empty_title)!!
        tvEmptyTitle.text = "好像没有匹配到对应的收藏哦~"
        // go_follow may be missing from the empty layout, so it is kept nullable and wired with a
        // safe call.
        goFollowView = goodsAdapter.getEmptyView().findViewById(R.id.go_follow)
        goodsAdapter.getEmptyView().setVisibility(View.GONE)
        recyclerView.setAdapter(goodsAdapter)
        // Item clicks, child clicks, load-more and refresh each get their own
        // MyCollectGoodsListener, and each one holds this fragment.
        goodsAdapter.onItemClickListener = MyCollectGoodsListener(this)
        goodsAdapter.onItemChildClickListener = MyCollectGoodsListener(this)
    }

    var menuAll: ViewGroup? = null
    var menuChange: ViewGroup? = null

    override fun setLayoutView(): Int {
        return R.layout.fragment_my_collect_goods
    }


    /**
     * Raw "count" argument; it may be null or empty, and findViews checks for both before parsing.
     */
    var collectCount: String? = null

    override fun setViewListener() {
        searchIcon.setOnClickListener(this)
        backIcon.setOnClickListener(this)
        goFollowView?.setOnClickListener(this)
        refreshLayout.setOnRefreshListener(MyCollectGoodsListener(this))
        manageTextView.setOnClickListener(this)
        deleteButton.setOnClickListener(this)
        selectAllCheckBox.setOnClickListener(this)
        searchInputContainer.setOnClickListener(this)
        searchTextView.setOnClickListener(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view: View) {
        val id = view.id
        // Taps are dispatched by view id; an unknown id does nothing.
        if (id == R.id.action_icon_left) {
            onBackPressed()
        } else if (id == R.id.menu_all) {
            // The default order is an empty sortType. Child 0 of each menu is cast to the label
            // TextView, and menuAll child 1 and menuChange child 2 are toggled as the selection
            // markers.
            sortType = ""
            pageIndex = 1
            menuAll!!.getChildAt(1).visibility = View.VISIBLE
            menuChange!!.getChildAt(2).visibility = View.GONE
            (menuChange!!.getChildAt(0) as TextView).setTextColor(Color.parseColor("#666666"))
            (menuAll!!.getChildAt(0) as TextView).setTextColor(Color.parseColor("#FF5900"))
            loadGoods()
        } else if (id == R.id.menu_change) {
            sortType = "1"
            pageIndex = 1
            // The request is asynchronous, so issuing it before updating the tab styling does not
            // change what is shown.
            loadGoods()
            menuAll!!.getChildAt(1).visibility = View.GONE
            menuChange!!.getChildAt(2).visibility = View.VISIBLE
            (menuChange!!.getChildAt(0) as TextView).setTextColor(Color.parseColor("#FF5900"))
            (menuAll!!.getChildAt(0) as TextView).setTextColor(Color.parseColor("#666666"))
        } else if (id == R.id.go_follow) {
            // Posts a ViewpagerEvent with index 1 and then closes this screen, so another screen
            // reacts to the event.
            app.event.EventBus.getDefault().post(ViewpagerEvent(1))
            finish()
        } else if (id == R.id.tv_manager_collection) {
            // The select-all box is cleared on every toggle. An empty list shows a toast and never
            // enters edit mode.
            selectAllCheckBox.isChecked = false
            val adapter = recyclerView.adapter as JYMyCollectGoodsAdapter?

            if (adapter == null) {
                return
            }
            if (adapter.getData().size > 0) {

                // Leaving edit mode clears every item's selection so stale picks do not carry into
                // the next session.
                if (adapter.editMode) {
                    bottomBar.visibility = View.GONE
                    refreshLayout.setEnablePureScrollMode(false)
                    if (adapter.getData().size > 0) {
                        for (i in 0 until adapter.getData().size) {
                            adapter.getData()[i].setSelected(false)
                        }
                    }
                    adapter.editMode = false
                    manageTextView.text = "管理"
                } else {
                    // Pure scroll mode is on while editing so pull gestures do not reload the list
                    // under the user's selection.
                    refreshLayout.setEnablePureScrollMode(true)
                    bottomBar.visibility = View.VISIBLE
                    adapter.editMode = true
                    manageTextView.text = "完成"
                }
                adapter.notifyDataSetChanged()
            } else {
                CommonUtils.showToast("您还没有收藏的商品哦~")
            }
        } else if (id == R.id.cb_all_collect_select) {
            // Select-all marks every item selected or unselected to match the box and keeps the
            // adapter in edit mode either way.
            if (selectAllCheckBox.isChecked) {
                selectAllCheckBox.isChecked = true
                if (goodsAdapter == null) {
                    return;
                }
                if (goodsAdapter.data.size > 0) {
                    for (i in goodsAdapter.data.indices) {
                        goodsAdapter.data[i].setSelected(true)
                    }
                }
                goodsAdapter.editMode = true

            } else {
                selectAllCheckBox.isChecked = false

                if (goodsAdapter == null) {
                    return;
                }
                if (goodsAdapter.data.size > 0) {
                    for (i in goodsAdapter.data.indices) {
                        goodsAdapter.data[i].setSelected(false)
                    }
                }
                goodsAdapter.editMode = true;
            }
            goodsAdapter.notifyDataSetChanged()
        } else if (id == R.id.footprint_delete) {
            if (goodsAdapter == null) {
                return;
            }
            if (goodsAdapter.data.size == 0) {
                return;
            }
            // Only selected items with a non-empty goodsId are sent, joined with commas; for
            // example ids 12 and 40 become "12,40".
            val ids = ArrayList<String>()
            for (i in goodsAdapter.data.indices) {
                val good = goodsAdapter.data[i]
                if (good!!.isSelected && !TextUtils.isEmpty(good!!.goodsId)) {
                    ids.add(good!!.goodsId)
                }
            }

            val goodsIds = TextUtils.join(",", ids.toArray())
            // With nothing selected the method returns before the loading image is shown, so no
            // spinner is left hanging.
            if (TextUtils.isEmpty(goodsIds)) {
                return
            }
            showLoadImg()
            // Mode 1 tells the callback this response answers a removal and not a page load.
            shoppingCartService.cancelGoodsCollect(goodsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(MyCollectGoodsCallback(this, 1)))
        } else if (id == R.id.iv_collect_search) {
            // The search icon opens search on top of this screen without closing it.
            val intent = Intent(view.context, JYSearchActivityV2::class.java)
            intent.putExtra("search_mode", SearchMode.MY_COLLECT_GOODS)
            startActivity(intent)
        } else if (id == R.id.my_collect_goods_search_result_fl_search_text_input_container) {
            // The query box passes the current text on and closes this screen, so the new results
            // replace it.
            val intent = Intent(view.context, JYSearchActivityV2::class.java)
            intent.putExtra("search_mode", SearchMode.MY_COLLECT_GOODS)
            if (!TextUtils.isEmpty(searchText)) {
                intent.putExtra("searchText", searchText)
            }
            startActivity(intent)
            finish()
        } else if (id == R.id.my_collect_goods_search_result_tv_search_text) {
            // The query text opens an empty search and closes this screen only in search mode.
            val intent = Intent(view.context, JYSearchActivityV2::class.java)
            intent.putExtra("search_mode", SearchMode.MY_COLLECT_GOODS)
            startActivity(intent)
            if (!TextUtils.isEmpty(searchText)) {
                finish()
            }
        }
    }

    //0代表正常加载    1代表取消商品收藏
    fun loadGoods() {
        // A second call while a request is pending is dropped, not queued.
        if (loading) {
            return
        }
        loading = true
        shoppingCartService.getGoodsCollectList(pageIndex, "20", searchText, sortType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(MyCollectGoodsCallback(this, 0)))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the arguments here, so searchText and collectCount are set before findViews reads
        // them.
        addHomeReceiver()
        val arguments = arguments
        if (arguments != null) {
            // A missing "searchText" argument falls back to empty, which means plain list mode.
            searchText = arguments.getString("searchText") ?: ""
            collectCount = arguments.getString("count")
        }
    }

    var sortType: String = ""

    /**
     * MAIN_ORDERED delivers the event on the main thread after the poster returns, so the view
     * updates here run on the UI thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressLint("NotifyDataSetChanged")
    fun onEventRefreshData(event: JYRefreshCollectDataEvent) {
        // Search-result screens ignore the event. Otherwise edit mode is reset and page 1 is
        // loaded again.
        if (TextUtils.isEmpty(searchText)) {
            pageIndex = 1
            bottomBar.visibility = View.GONE
            refreshLayout.setEnablePureScrollMode(false)
            goodsAdapter.editMode = false
            manageTextView.text = "管理"
            goodsAdapter.notifyDataSetChanged()
            loadGoods()
        }
    }

    /**
     * Paired with onPageStart in onFragmentResume to time this page in analytics.
     */
    override fun onFragmentPause() {
        MobclickAgent.onPageEnd("我的收藏")
    }

    override fun onFragmentResume(isVisible: Boolean, isInit: Boolean) {
        // Reloads only when the fragment becomes visible again after its first show and the
        // network is up. It clears the guard first so an unfinished earlier request cannot block
        // the reload.
        if (isVisible && !isInit) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                pageIndex = 1
                loading = false
                loadGoods()
            }
        }
        MobclickAgent.onPageStart("我的收藏")
    }
}
