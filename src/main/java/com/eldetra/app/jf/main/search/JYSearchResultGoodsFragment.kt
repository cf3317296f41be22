/*
 * Shows the goods found by a search as a paged grid or list, with sort tabs, a horizontal filter
 * strip, a second-attribute grid, and a filter drawer that lives in the parent
 * JYSearchResultActivity. onCreateView builds the binding from the inflated layout; findViews then
 * sets up the adapters and sends the first request, and setViewListener attaches the click
 * handlers. Sort-tab clicks, the sort popup's choice and a confirmed drawer filter all go through
 * reloadWithSort, which resets pageIndex and calls requestGoodsList. requestGoodsList merges
 * searchParameter, the selected filters, the second-attribute selections and the price and
 * category fields into one GoodsListRequestBean, and hands the reply to a ResponseDispatcher. The
 * isLoading flag and the loading view's visibility together keep the first load from being sent
 * twice, and showLoadError in the companion resets them after a failure.
 */
package com.eldetra.app.jf.main.search

import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.media.session.ClickAnalytics
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding2.HomeMainBinding
import app.binding2.OrderDetailBinding
import listener.FilterViewCallback
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.bean.JYProductFilterChildModel
import com.eldetra.app.jf.bean.JYProductFilterModel
import com.eldetra.app.jf.event.ChageEvent
import com.eldetra.app.jf.main.adapter.JYSearchResultFilterAdapter
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.SecondFilterPopup
import com.eldetra.app.jf.widgets.SortFilterView
import com.eldetra.app.jf.widgets.filter.JYProductFilterCustomView
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.core.content.ContextCompat
import app.dispatch5.ResponseDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.ThreadMode
import popup.AccountLogOffStatusBinding
import search.SearchParameterModel
import query.SortField
import query.SortOrder
import app.util.CallbackObserver
import app.util.CommonUtils
import views.ViewFinder

/**
 * Acts as its own click listener and as the SortFilterView and FilterViewCallback for the sort
 * popup and the filter view, so those widgets call straight back into this fragment.
 */
class JYSearchResultGoodsFragment : LazyFragment(), View.OnClickListener, SortFilterView,
    FilterViewCallback {
    /**
     * Set only by onCreateView. Most methods dereference it with !!, so they assume onCreateView
     * has already returned normally.
     */
    @JvmField
    var binding: OrderDetailBinding? = null
    @JvmField
    var goodsAdapter: JYSearchResultGoodsAdapter? = null
    @JvmField
    var gridLayoutManager: GridLayoutManager? = null
    /**
     * Zero-based page counter. The request sends pageIndex + 1, so 0 goes out as page "1".
     * findViews and reloadWithSort reset it to 0, and showLoadError reads 0 as "first page".
     */
    @JvmField
    var pageIndex: Int = 0
    @JvmField
    var filterAdapter: JYSearchResultFilterAdapter? = null
    @JvmField
    var secondAttrAdapter: JYSearchResultSecondAttrAdapter? = null
    /**
     * Set true just before a request is sent and cleared by showLoadError. findViews checks it so
     * the first load is not sent twice.
     */
    @JvmField
    var isLoading: Boolean = false

    /**
     * Built on the first tap of the first sort tab and reused after that. Its listener is this
     * fragment.
     */
    @JvmField
    var sortPopup: AccountLogOffStatusBinding? = null

    /**
     * Last option reported by onSortChanged, 0 to 3 as mapped in applySortOption. Tapping the
     * first tab again while it is not selected re-applies it.
     */
    @JvmField
    var sortIndex: Int = 0
    @JvmField
    var filterDialog: SecondFilterPopup? = null
    /**
     * Read from the fragment arguments in findViews. requestGoodsList derives the scene type,
     * store, category and time fields from it.
     */
    @JvmField
    var searchParameter: SearchParameterModel? = null

    /**
     * Sent as size_value when it is not empty. A "size_value" entry in the filter map is applied
     * later and replaces it.
     */
    @JvmField
    var sizeValue: String? = ""
    @JvmField
    var extraFilter: String? = ""

    /**
     * Returns no layout id, because onCreateView below inflates the layout itself.
     */
    override fun setLayoutView() = 0

    /**
     * Looks up every required child view in a fixed order. Each lookup that yields null, or fails
     * the nullable cast, leaves the run block early, and the exception then names the id that
     * failed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and without attaching. The root must be a LinearLayout, because
        // it is cast to one further down.
        val view: View = inflater.inflate(R.layout.search_result_goods_fragment, null, false)
        //缺失控件时用于报错的 id
        var missingId: Int = R.id.search_result_filter_recyclerview
        // The labelled return exits only this lambda, not onCreateView, so a failed lookup falls
        // through to the throw after the block.
        run bind@{
            val filterRecyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView? ?: return@bind
            missingId = R.id.search_result_goods_iv_tab_filter_image
            val filterImage = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@bind
            missingId = R.id.search_result_goods_iv_tab_first_image
            val firstImage = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@bind
            missingId = R.id.search_result_goods_iv_tab_view_type
            val viewTypeImage = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@bind
            missingId = R.id.search_result_goods_ll_tab_filter_container
            val filterContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind
            missingId = R.id.search_result_goods_ll_tab_first_container
            val firstContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind
            missingId = R.id.search_result_goods_loadingView
            val loadingView = ViewFinder.findChildViewById(missingId, view) as JYLoadingView? ?: return@bind
            missingId = R.id.search_result_goods_recyclerView
            val goodsRecyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView? ?: return@bind
            missingId = R.id.search_result_goods_refreshLayout
            val refreshLayout = ViewFinder.findChildViewById(missingId, view) as SmartRefreshLayout? ?: return@bind
            missingId = R.id.search_result_goods_sencond_attr_recyclerView
            val secondAttrRecyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView? ?: return@bind
            missingId = R.id.search_result_goods_tab_container
            val tabContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind
            missingId = R.id.search_result_goods_tv_tab_filter_text
            val filterText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.search_result_goods_tv_tab_first_text
            val firstText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.search_result_goods_tv_tab_newest
            val newestText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.search_result_goods_tv_tab_sales
            val salesText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.search_result_goods_view_mask
            // The mask is kept as a plain View, so this lookup needs no cast.
            val maskView: View = ViewFinder.findChildViewById(missingId, view) ?: return@bind
            val root: LinearLayout = view as LinearLayout
            binding = OrderDetailBinding(
                root, filterRecyclerView, filterImage, firstImage, viewTypeImage, filterContainer,
                firstContainer, loadingView, goodsRecyclerView, refreshLayout, secondAttrRecyclerView,
                tabContainer, filterText, firstText, newestText, salesText, maskView
            )
            // Stores the root in the inherited mView field before returning it, so that field and
            // the binding refer to the same tree.
            mView = root
            return root
        }
        // missingId still holds the id whose lookup failed, because each id is assigned before its
        // lookup runs.
        val resourceName: String = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs after onCreateView, because every view below is reached through binding.
     */
    override fun findViews(view: View) {
        // The isRegistered check keeps repeated calls from registering this fragment on the bus a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Without arguments, searchText keeps its empty default and searchParameter stays null.
        if (arguments != null) {
            searchText = arguments!!.getString("searchText", "")
            searchParameter = arguments!!.getSerializable("search_parameter_model") as SearchParameterModel?
        }

        pageIndex = 0

        //初始化筛选列表
        (binding!!.recyclerView as RecyclerView).setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
        (binding!!.recyclerView as RecyclerView).setNestedScrollingEnabled(false)
        // If the transparent divider drawable cannot be loaded, the strip simply gets no item
        // decoration.
        val drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.divider_width_4_solid_transparent)
        if (drawable != null) {
            // Orientation 0 is horizontal, which matches the horizontal layout manager set above.
            val divider = DividerItemDecoration(mContext, 0)
            divider.setDrawable(drawable)
            (binding!!.recyclerView as RecyclerView).addItemDecoration(divider)
        }
        this.filterAdapter = JYSearchResultFilterAdapter()
        this.filterAdapter!!.isFirstOnly(true)
        this.filterAdapter!!.setEnableLoadMore(false)
        this.filterAdapter!!.bindToRecyclerView(binding!!.recyclerView as RecyclerView)
        // Taps on filter words go to WordFilterItemClickListener, which holds a reference to this
        // fragment.
        this.filterAdapter!!.setOnItemClickListener(WordFilterItemClickListener(this))

        // Starts with two columns. The view-type toggle in onClick switches between 1 and 2
        // columns.
        gridLayoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        (binding!!.btnLayout4 as RecyclerView).setLayoutManager(gridLayoutManager)
        this.goodsAdapter = JYSearchResultGoodsAdapter(R.layout.search_result_goods_adapter)
        // listMode is set twice here, and the later value of 2 is the one that stays. It matches
        // the two-column grid and the value the view-type toggle uses for grid mode.
        this.goodsAdapter!!.listMode = -1
        this.goodsAdapter!!.warehouseMode = 0
        this.goodsAdapter!!.showFindSimilar = true
        this.goodsAdapter!!.isFirstOnly(true)
        this.goodsAdapter!!.listMode = 2
        this.goodsAdapter!!.bindToRecyclerView(binding!!.btnLayout4 as RecyclerView)
        this.goodsAdapter!!.setLoadMoreView(CustomLoadMoreView())
        // Load-more callbacks reach SearchGoodsListListener with code 1. The listener is
        // registered here but starts disabled on the next line.
        this.goodsAdapter!!.setOnLoadMoreListener(SearchGoodsListListener(this, 1), binding!!.btnLayout4 as RecyclerView)
        this.goodsAdapter!!.setEnableLoadMore(false)
        // Asks for the next page while 5 items are still left below the visible area.
        this.goodsAdapter!!.setPreLoadNumber(5)
        //添加空视图
        val emptyView: TextView = layoutInflater.inflate(R.layout.layout_no_data, (binding!!.btnLayout4 as RecyclerView).getParent() as ViewGroup, false) as DrawableCenterView
        emptyView.setText("暂无数据噢~")
        this.goodsAdapter!!.setEmptyView(emptyView)
        // Hidden at first so that "no data" is not shown before the first reply. showLoadError
        // makes it visible when the first page comes back empty.
        if (this.goodsAdapter!!.getEmptyView() != null) {
            this.goodsAdapter!!.getEmptyView().setVisibility(View.GONE)
        }
        // Item taps use code 2 on the same listener class as load-more, and the child-click
        // listener handles the find-similar button.
        this.goodsAdapter!!.setOnItemClickListener(SearchGoodsListListener(this, 2))
        this.goodsAdapter!!.setOnItemChildClickListener(SimilarGoodsClickListener(this))
        // A non-empty store id switches the adapter to warehouse mode 1. The same condition makes
        // requestGoodsList send scene type "12".
        if (searchParameter != null && !TextUtils.isEmpty(searchParameter!!.getStoreId())) {
            this.goodsAdapter!!.warehouseMode = 1
        }

        //初始化tab item 的选中状态
        (binding!!.btnLayout2 as LinearLayout).setSelected(true)
        (binding!!.tableLayout as TextView).setSelected(true)
        (binding!!.appBarLayout as ImageView).setImageResource(R.drawable.ic_arrow_down_orange_search_result)
        (binding!!.textBtn2 as TextView).setSelected(false)
        (binding!!.textBtn5 as TextView).setSelected(false)

        //初始化属性
        (binding!!.homeCategoryTabLayout as RecyclerView).setLayoutManager(GridLayoutManager((binding!!.homeCategoryTabLayout as RecyclerView).getContext(), 4, GridLayoutManager.VERTICAL, false))
        // Turning off change animations keeps the per-row notifyItemChanged calls in
        // onFilterViewConfirm from cross-fading each row.
        if ((binding!!.homeCategoryTabLayout as RecyclerView).getItemAnimator() != null && (binding!!.homeCategoryTabLayout as RecyclerView).getItemAnimator() is SimpleItemAnimator) {
            ((binding!!.homeCategoryTabLayout as RecyclerView).getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
        }
        this.secondAttrAdapter = JYSearchResultSecondAttrAdapter()
        this.secondAttrAdapter!!.isFirstOnly(true)
        this.secondAttrAdapter!!.bindToRecyclerView(binding!!.homeCategoryTabLayout as RecyclerView)
        this.secondAttrAdapter!!.setEnableLoadMore(false)
        // Taps on second-attribute cells use code 3 on SearchGoodsListListener.
        this.secondAttrAdapter!!.setOnItemClickListener(SearchGoodsListListener(this, 3))

        // The first load runs only when no request is flagged as running and the loading view is
        // hidden. isLoading is set before the request goes out.
        if (!isLoading && !isLoadImgShowing()) {
            showLoadImg()
            isLoading = true
            pageIndex = 0
            goodsAdapter!!.setEnableLoadMore(false)
            requestGoodsList()
        }
    }

    /**
     * Sends each tap to its branch by view id. Every branch except the view-type toggle either
     * reloads the goods or opens the filter drawer.
     */
    override fun onClick(view: View?) {
        if (view!!.id == R.id.search_result_goods_ll_tab_first_container) {

            // Taps are ignored while the sort popup is already showing, so a second popup cannot
            // be stacked on top of it.
            if (binding == null || (sortPopup != null && (sortPopup!!.popupWindow as PopupWindow).isShowing())) {
                return
            }

            // If the first tab is already selected, a tap opens the sort popup and turns the arrow
            // up. If another tab is selected, the tap only selects the first tab again and reloads
            // with the stored sortIndex.
            if ((binding!!.btnLayout2 as LinearLayout).isSelected) {
                (binding!!.appBarLayout as ImageView).setImageResource(R.drawable.ic_arrow_up_orange_search_result)
                // The popup is created lazily, once, and reused. Its listener is set to this
                // fragment when it is created.
                if (sortPopup == null) {
                    sortPopup = AccountLogOffStatusBinding(context)
                    sortPopup!!.listener = this
                }
                (sortPopup!!.popupWindow as PopupWindow).showAsDropDown(binding!!.swipe as LinearLayout)

                // textBtn6 is shown together with the popup. resetFilterArrow and the "change"
                // event hide it again.
                if (binding != null) {
                    binding!!.textBtn6.setVisibility(View.VISIBLE)
                }
            } else {
                (binding!!.btnLayout2 as LinearLayout).setSelected(true)
                (binding!!.tableLayout as TextView).setSelected(true)
                (binding!!.appBarLayout as ImageView).setImageResource(R.drawable.ic_arrow_down_orange_search_result)
                (binding!!.textBtn2 as TextView).setSelected(false)
                (binding!!.textBtn5 as TextView).setSelected(false)

                // Re-applies the last popup choice. For example, if sortIndex is 2, the list
                // reloads sorted by price from low to high.
                applySortOption(sortIndex)
            }
        } else if (view.id == R.id.search_result_goods_tv_tab_sales) {
            ///按销量排序[由高到低]
            if (binding != null && !(binding!!.textBtn5 as TextView).isSelected()) {
                (binding!!.btnLayout2 as LinearLayout).setSelected(false)
                (binding!!.tableLayout as TextView).setSelected(false)
                (binding!!.appBarLayout as ImageView).setImageResource(R.drawable.ic_arrow_down_gray_search_result)
                (binding!!.textBtn2 as TextView).setSelected(false)
                (binding!!.textBtn5 as TextView).setSelected(true)

                ClickAnalytics.searchSortClick("销量")
                // Reloads page 1 sorted by sales in descending order. The filters and prices are
                // kept, because only the sort fields change.
                reloadWithSort(SortField.SALE, SortOrder.DESC)
            }

        } else if (view.id == R.id.search_result_goods_tv_tab_newest) {
            ///按最新排序[由高到低]
            if (binding != null && !(binding!!.textBtn2 as TextView).isSelected()) {
                (binding!!.btnLayout2 as LinearLayout).setSelected(false)
                (binding!!.tableLayout as TextView).setSelected(false)
                (binding!!.appBarLayout as ImageView).setImageResource(R.drawable.ic_arrow_down_gray_search_result)
                (binding!!.textBtn2 as TextView).setSelected(true)
                (binding!!.textBtn5 as TextView).setSelected(false)

                ClickAnalytics.searchSortClick("最新")
                reloadWithSort(SortField.TIME, SortOrder.DESC)
            }

        } else if (view.id == R.id.search_result_goods_iv_tab_view_type) {
            ///切换
            if (binding == null || this.goodsAdapter == null || this.goodsAdapter!!.getData().size == 0) {
                return
            }
            (binding!!.bannerViewPager as ImageView).setSelected(!(binding!!.bannerViewPager as ImageView).isSelected())
            // When the toggle is selected, the list shows one column in listMode 1. When it is
            // cleared, it shows two columns in listMode 2. The span count and listMode always
            // change together.
            if ((binding!!.bannerViewPager as ImageView).isSelected()) {
                if (gridLayoutManager != null) {
                    gridLayoutManager!!.setSpanCount(1)
                }
                ClickAnalytics.searchLayoutClick("列表")
                this.goodsAdapter!!.listMode = 1
            } else {
                if (gridLayoutManager != null) {
                    gridLayoutManager!!.setSpanCount(2)
                }
                ClickAnalytics.searchLayoutClick("宫格")
                this.goodsAdapter!!.listMode = 2
            }
            // Rebinds every item so that each one is drawn again in the new layout mode.
            this.goodsAdapter!!.notifyItemRangeChanged(0, this.goodsAdapter!!.getItemCount())
        } else if (view.id == R.id.search_result_goods_ll_tab_filter_container) {
            //筛选
            if (activity is JYSearchResultActivity) {
                // The drawer and the filter view belong to the parent activity's binding, so this
                // branch does nothing when the fragment is hosted by another activity.
                val activity: JYSearchResultActivity = activity as JYSearchResultActivity
                val parentBinding: HomeMainBinding? = activity.binding
                if (parentBinding != null) {
                    //初始化确认数据
                    val filterView: JYProductFilterCustomView = parentBinding.filterView
                    // Before the drawer opens, each group's working choice is reset from its last
                    // confirmed choice. Edits made in the drawer and never confirmed are thrown
                    // away.
                    if (filterView.adapter != null && filterView.adapter.getData() != null && filterView.adapter.getData().size > 0) {
                        if (filterView.adapter != null && filterView.adapter.getData() != null && filterView.adapter.getData().size > 0) {
                            var i: Int = 0
                            while (i < filterView.adapter.getData().size) {
                                val filterModel: JYProductFilterModel = filterView.adapter.getData().get(i) as JYProductFilterModel
                                filterModel.setChoiceFirstItem(filterModel.getConfirmFirstItem())
                                filterModel.setChoiceSecondItem(filterModel.getConfirmSecondItem())
                                filterModel.setChoiceFilterlist(filterModel.getConfirmFilterlist())
                                if (filterModel.getChildList() != null && filterModel.getChildList()!!.size > 0) {
                                    // For type "0" (single choice), a child is marked chosen only
                                    // when both its id and its title match the confirmed first
                                    // item.
                                    if (TextUtils.equals(filterModel.getType(), "0") && filterModel.getConfirmFirstItem() != null) {
                                        var m: Int = 0
                                        while (m < filterModel.getChildList()!!.size) {
                                            val childModel: JYProductFilterChildModel = filterModel.getChildList()!!.get(m) as JYProductFilterChildModel
                                            if (TextUtils.equals(childModel.getId(), filterModel.getConfirmFirstItem().getId()) && TextUtils.equals(childModel.getTitle(), filterModel.getConfirmFirstItem().getTitle())) {
                                                childModel.setChoice(true)
                                            } else {
                                                childModel.setChoice(false)
                                            }
                                            m++
                                        }
                                    } else if (TextUtils.equals(filterModel.getType(), "1") && filterModel.getConfirmFilterlist() != null) {
                                        var m: Int = 0
                                        while (m < filterModel.getChildList()!!.size) {
                                            val childModel: JYProductFilterChildModel = filterModel.getChildList()!!.get(m) as JYProductFilterChildModel
                                            childModel.setChoice(false)
                                            var n: Int = 0
                                            while (n < filterModel.getConfirmFilterlist()!!.size) {
                                                val modelTmp: JYProductFilterChildModel = filterModel.getConfirmFilterlist()!!.get(n) as JYProductFilterChildModel
                                                if (TextUtils.equals(childModel.getId(), modelTmp.getId()) && TextUtils.equals(childModel.getTitle(), modelTmp.getTitle())) {
                                                    childModel.setChoice(true)
                                                }
                                                n++
                                            }
                                            m++
                                        }
                                    } else {
                                        // Other types, and type "1" with no confirmed list, are
                                        // only logged. Their children keep whatever choice state
                                        // they already had.
                                        CommonUtils.logDebugArgs("JYProductFilterCustomView", "func: initConfirmViewDate filterModel.getType()=" + filterModel.getType())
                                    }
                                }
                                i++
                            }
                            // A single full refresh after every group has been restored.
                            filterView.adapter.notifyDataSetChanged()
                        }
                    }

                    // Opens the drawer only after the choice states have been restored.
                    parentBinding.drawerLayout.openDrawer(parentBinding.filterView)
                }
            }
        }
    }

    /**
     * Wires the tab views, the layout toggle and the filter container to onClick. Pull-to-refresh
     * goes to SearchGoodsListListener with code 0.
     */
    override fun setViewListener() {
        (binding!!.btnLayout2 as LinearLayout).setOnClickListener(this)
        (binding!!.textBtn5 as TextView).setOnClickListener(this)
        (binding!!.textBtn2 as TextView).setOnClickListener(this)
        (binding!!.bannerViewPager as ImageView).setOnClickListener(this)
        (binding!!.btnLayout as LinearLayout).setOnClickListener(this)
        (binding!!.emptyView as SmartRefreshLayout).setOnRefreshListener(SearchGoodsListListener(this, 0))
    }

    /**
     * Hides the loading view only while a request is still flagged as running. It also unregisters
     * from the bus, and any exception raised by either step is only printed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this.isLoadImgShowing() && this.isLoading) {
                dismissLoadImg()
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when the drawer filter is confirmed. It stores the prices and catids, replaces the
     * selected filters, syncs the second-attribute labels, reloads with the current sort, updates
     * the filter tab and closes the drawer.
     */
    fun onFilterViewConfirm(filters: List<JYProductFilterChildModel>, minPrice: String?, maxPrice: String?, catids: String?) {
        var needReloadFlag: Boolean = false
        //提取价格，catids
        if (!TextUtils.equals(this@JYSearchResultGoodsFragment.minPrice, minPrice)) {
            this@JYSearchResultGoodsFragment.minPrice = minPrice
        }
        if (!TextUtils.equals(this@JYSearchResultGoodsFragment.maxPrice, maxPrice)) {
            this@JYSearchResultGoodsFragment.maxPrice = maxPrice
        }
        if (!TextUtils.equals(this@JYSearchResultGoodsFragment.catIds, catids)) {
            this@JYSearchResultGoodsFragment.catIds = catids
        }
        // The list is replaced, not merged. Duplicates inside filters are kept as they are.
        if (selectedFilters.size > 0) {
            selectedFilters.clear()
        }
        selectedFilters.addAll(filters)

        // A second-attribute label is marked chosen when any selected filter has the same id and
        // title as it. Rows without a label are still refreshed.
        if (secondAttrAdapter != null && secondAttrAdapter!!.getData().size > 0) {
            for (i in 0 until secondAttrAdapter!!.getData().size) {
                val item: ProductFilterItem = secondAttrAdapter!!.getData().get(i) as ProductFilterItem
                if (item.getLabel() != null) {
                    var choice: Boolean = false
                    for (j in 0 until selectedFilters.size) {
                        val model: JYProductFilterChildModel = selectedFilters.get(j) as JYProductFilterChildModel
                        if (TextUtils.equals(model.getId(), item.getLabel().getId()) && TextUtils.equals(model.getTitle(), item.getLabel().getTitle())) {
                            choice = true
                            break
                        }
                    }
                    item.getLabel().setChoice(choice)
                }
                secondAttrAdapter!!.notifyItemChanged(i)
            }
        }
        CommonUtils.logDebugArgs("JYSearchResultGoodsFragment", "func: onFilterViewConfirm")
        // Reloads page 1 with whatever sort is currently active, so confirming a filter never
        // changes the sort order.
        reloadWithSort(this@JYSearchResultGoodsFragment.sortField, this@JYSearchResultGoodsFragment.sortOrder)

        // True when any price, the catids or at least one filter is set. For example, minPrice
        // "10" with everything else empty gives true and highlights the filter tab.
        needReloadFlag = !TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice) || !TextUtils.isEmpty(catids) || filters.size > 0

        if (binding != null) {
            binding!!.textBtn10.setSelected(needReloadFlag)
            (binding!!.textBtn as ImageView).setSelected(needReloadFlag)
        }

        if (activity is JYSearchResultActivity) {
            val activity: JYSearchResultActivity = activity as JYSearchResultActivity
            val parentBinding: HomeMainBinding? = activity.binding
            if (parentBinding != null) {
                // Closes the drawer only if it is open, with animation.
                if (parentBinding.drawerLayout.isDrawerOpen(parentBinding.filterView)) {
                    parentBinding.drawerLayout.closeDrawer(parentBinding.filterView, true)
                }
            }
        }
    }

    /**
     * Sets the first tab's label. The sort popup calls it through the SortFilterView interface to
     * show the chosen option.
     */
    override fun setFirstTabText(firstTabText: String?) {
        (binding!!.tableLayout as TextView).setText(firstTabText)
    }

    /**
     * Turns the arrow back down and hides textBtn6. It matches what the "change" event does, but
     * the arrow is set without a null check on binding.
     */
    override fun resetFilterArrow() {
        (binding!!.appBarLayout as ImageView).setImageResource(R.drawable.ic_arrow_down_orange_search_result)
        if (binding != null) {
            binding!!.textBtn6.setVisibility(View.GONE)
        }
    }

    /**
     * Both guards read the same visibility, so showLoadImg and dismissLoadImg each do nothing if
     * the view is already in the state they would set.
     */
    override fun dismissLoadImg() {
        if (this.binding != null && isLoadImgShowing()) {
            (binding!!.btnLayout3 as JYLoadingView).setVisibility(View.GONE)
        }
    }

    override fun showLoadImg() {
        //避免短时间内多次调用
        if (this.binding != null && !isLoadImgShowing()) {
            (binding!!.btnLayout3 as JYLoadingView).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Stores the index before reloading, so that tapping the first tab again later re-applies this
     * choice.
     */
    override fun onSortChanged(sort: Int) {
        this.sortIndex = sort
        applySortOption(sort)
    }

    /**
     * The confirmed drawer filters. requestGoodsList sends each one as an id-to-value entry.
     */
    @JvmField
    val selectedFilters = ArrayList<JYProductFilterChildModel>()
    @JvmField
    var minPrice: String? = ""
    @JvmField
    var maxPrice: String? = ""
    @JvmField
    var catIds: String? = ""
    @JvmField
    var searchText: String? = ""

    @JvmField
    var sortField: SortField = SortField.DEFAULT
    @JvmField
    var sortOrder: SortOrder = SortOrder.DEFAULT
    /**
     * Defaults to "1". requestGoodsList may overwrite it, and nothing shown here resets it, so the
     * value sticks for later requests.
     */
    @JvmField
    var sceneType: String? = "1"
    @JvmField
    var lastRefreshTime: Long = 0

    /**
     * The loading view's visibility is what decides whether it counts as showing. This is false
     * while binding is null.
     */
    fun isLoadImgShowing(): Boolean {
        return binding != null && (binding!!.btnLayout3 as JYLoadingView).getVisibility() == View.VISIBLE
    }

    /**
     * Builds one page request from the search parameters, filters, prices, sort and page, then
     * sends it off the main thread.
     */
    fun requestGoodsList() {
        val filterMap: HashMap<String?, String?> = HashMap<String?, String?>()
        var categoryId: String? = ""
        var storeId: String? = ""
        var timeId: String? = ""
        var parentCatId: String? = ""

        // Later checks replace earlier ones, giving the order 14, 11, 9, 8, 12, 10. For example, a
        // store id together with the tenth scene type sends "10", and the store id is still sent
        // as store_id.
        if (searchParameter != null) {
            if (!TextUtils.isEmpty(searchParameter!!.getSceneKey())) {
                sceneType = "14"
            }
            if (searchParameter!!.isSceneTypeEleven()) {
                sceneType = "11"
            }
            if (searchParameter!!.isSceneTypeNine()) {
                sceneType = "9"
            }
            if (searchParameter!!.isSceneTypeEight()) {
                sceneType = "8"
            }
            if (!TextUtils.isEmpty(searchParameter!!.getStoreId())) {
                sceneType = "12"
                storeId = searchParameter!!.getStoreId()
            }
            if (!TextUtils.isEmpty(searchParameter!!.getCatId())) {
                parentCatId = searchParameter!!.getCatId()
            }
            if (!TextUtils.isEmpty(searchParameter!!.getCategoryId())) {
                categoryId = searchParameter!!.getCategoryId()
            }
            if (searchParameter!!.isSceneTypeTen()) {
                sceneType = "10"
            }
            if (!TextUtils.isEmpty(searchParameter!!.getTime())) {
                timeId = searchParameter!!.getTime()
            }
        }

        // Keys are the filter ids, so a later filter with the same id replaces the value of an
        // earlier one.
        if (selectedFilters.size > 0) {
            for (i in 0 until selectedFilters.size) {
                val model: JYProductFilterChildModel = selectedFilters.get(i) as JYProductFilterChildModel
                filterMap.put(model.getId(), model.getValue())
            }
        }

        //提取二级属性值
        if (secondAttrAdapter != null && secondAttrAdapter!!.getData().size > 0) {
            // Collects the attr_value_id of every confirmed-selected value across all rows, joined
            // with commas. For example, ids "3" and "7" give "3,7". Nothing is added when no value
            // is selected.
            val values: ArrayList<String?> = ArrayList<String?>()
            for (i in 0 until secondAttrAdapter!!.getData().size) {
                val item: ProductFilterItem = secondAttrAdapter!!.getData().get(i) as ProductFilterItem
                if (item.getAttribute() != null && item.getAttribute().getValue() != null) {
                    for (j in 0 until item.getAttribute().getValue()!!.size) {
                        if ((item.getAttribute().getValue()!!.get(j) as GoodModel.AttrBean.ValueBean).isConfirmSelected()) {
                            values
                                .add((item.getAttribute().getValue()!!.get(j) as GoodModel.AttrBean.ValueBean).getAttr_value_id())
                        }
                    }
                }
            }
            if (values.size > 0) {
                filterMap.put("attr_value_ids", TextUtils.join(",", values))
            }
        }
        // Always put into the map, but an empty catIds is skipped when the map entries are applied
        // below.
        filterMap.put("catid", this@JYSearchResultGoodsFragment.catIds)

        val goodsApi: GoodsService = RetrofitHelper.getService().create(GoodsService::class.java)
        var `object`: GoodsListRequestBean = GoodsListRequestBean()
        // One-based page number, 20 items per page.
        `object`.page = (pageIndex + 1).toString()
        `object`.limit = "20"
        // The sort fields are left unset when the chosen enum carries an empty value, as with the
        // default sort.
        if (!CommonUtils.isEmptyText(sortField.getValue())) {
            `object`.order = sortField.getValue()
        }
        if (!CommonUtils.isEmptyText(sortOrder.getValue())) {
            `object`.sort = sortOrder.getValue()
        }
        if (!CommonUtils.isEmptyText(parentCatId)) {
            `object`.catid = parentCatId
        }
        if (!CommonUtils.isEmptyText(this@JYSearchResultGoodsFragment.searchText)) {
            `object`.search = this@JYSearchResultGoodsFragment.searchText
        }
        if (!CommonUtils.isEmptyText(this@JYSearchResultGoodsFragment.minPrice)) {
            `object`.min_price = this@JYSearchResultGoodsFragment.minPrice
        }
        if (!CommonUtils.isEmptyText(this@JYSearchResultGoodsFragment.maxPrice)) {
            `object`.max_price = this@JYSearchResultGoodsFragment.maxPrice
        }

        if (!CommonUtils.isEmptyText(storeId)) {
            `object`.store_id = storeId
        }
        if (!CommonUtils.isEmptyText(categoryId)) {
            `object`.category_id = categoryId
        }
        if (!CommonUtils.isEmptyText(timeId)) {
            `object`.time = timeId
        }
        if (!CommonUtils.isEmptyText(this@JYSearchResultGoodsFragment.sizeValue)) {
            `object`.size_value = this@JYSearchResultGoodsFragment.sizeValue
        }
        // The scene type is the only field that is always sent.
        `object`.scene_type = this@JYSearchResultGoodsFragment.sceneType
        // The map is applied after the fixed fields, so its non-empty entries win. For example, a
        // non-empty catIds replaces the parentCatId set above. Keys not listed here are ignored.
        if (filterMap.size > 0) {
            val entries: MutableSet<MutableMap.MutableEntry<String?, String?>> = filterMap.entries
            for (entry: MutableMap.MutableEntry<String?, String?> in entries) {
                if (!CommonUtils.isEmptyText(entry.value)) {
                    if (CommonUtils.isSameString(entry.key, "attr_value_ids")) {
                        `object`.attr_value_ids = entry.value
                    } else if (CommonUtils.isSameString(entry.key, "category_id")) {
                        `object`.category_id = entry.value
                    } else if (CommonUtils.isSameString(entry.key, "time")) {
                        `object`.time = entry.value
                    } else if (CommonUtils.isSameString(entry.key, "is_cloud_house")) {
                        `object`.cloud_house = entry.value
                    } else if (CommonUtils.isSameString(entry.key, "size_value")) {
                        `object`.size_value = entry.value
                    } else if (CommonUtils.isSameString(entry.key, "goods_ids")) {
                        `object`.goods_ids = entry.value
                    } else if (CommonUtils.isSameString(entry.key, "catid")) {
                        `object`.catid = entry.value
                    }
                }
            }
        }
        val goodsList: Observable<ApiResponse<GoodModel>> = goodsApi.getGoodsList(`object`)
        // The reply is handed to a ResponseDispatcher for this fragment with code 4. Its success
        // and error paths are not in this class, apart from showLoadError.
        val dispatcher = ResponseDispatcher(this, 4)
        // The network call runs on the io scheduler, and its result is delivered on the Android
        // main thread.
        goodsList.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(dispatcher))
    }

    //重新加载
    fun reloadWithSort(field: SortField, order: SortOrder) {
        // There is no isLoading guard here, unlike in findViews. A reload always sends a new
        // request, even while another one is flagged as running.
        if (isLoading) {
            isLoading = false
        }
        this@JYSearchResultGoodsFragment.showLoadImg()

        this@JYSearchResultGoodsFragment.isLoading = true
        // Goes back to the first page, and load-more is switched off until a reply comes in.
        pageIndex = 0
        this@JYSearchResultGoodsFragment.sortField = field
        this@JYSearchResultGoodsFragment.sortOrder = order

        if (goodsAdapter != null) {
            goodsAdapter!!.setEnableLoadMore(false)
        }
        this@JYSearchResultGoodsFragment.requestGoodsList()
    }

    /**
     * Delivered on the main thread in posting order. Only the "change" value resets the arrow and
     * hides textBtn6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventFilter1(event: ChageEvent?) {
        if (event != null && TextUtils.equals("change", event.change)) {
            (binding!!.appBarLayout as ImageView).setImageResource(R.drawable.ic_arrow_down_orange_search_result)
            if (binding != null) {
                binding!!.textBtn6.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Index 0 gives the default sort, 1 price descending, 2 price ascending and 3 views
     * descending. Any other index does nothing. The reload is sent before the analytics click is
     * recorded.
     */
    fun applySortOption(index: Int) {
        if (index == 0) {
            reloadWithSort(SortField.DEFAULT, SortOrder.DEFAULT)
            ClickAnalytics.searchSortClick("综合")
        } else if (index == 1) {
            reloadWithSort(SortField.PRICE, SortOrder.DESC)
            ClickAnalytics.searchSortClick("价格由高到低")
        } else if (index == 2) {
            reloadWithSort(SortField.PRICE, SortOrder.ASC)
            ClickAnalytics.searchSortClick("价格由低到高")
        } else if (index == 3) {
            reloadWithSort(SortField.VIEW, SortOrder.DESC)
            ClickAnalytics.searchSortClick("浏览量")
        }
    }

    //获取类型为 1、id 为 2 的筛选项
    fun findSpecialFilterModel(): JYProductFilterModel? {
        // Returns null when the host is not JYSearchResultActivity, when the filter view has no
        // adapter, or when no model matches.
        if (activity is JYSearchResultActivity) {
            val activity: JYSearchResultActivity = activity as JYSearchResultActivity
            val parentBinding: HomeMainBinding? = activity.binding
            if (parentBinding != null && parentBinding.filterView.getAdapter() != null) {
                val data: List<*> = activity.binding!!.filterView.getAdapter()!!.getData()
                if (data.size > 0) {
                    for (i: Int in data.indices) {
                        val model: JYProductFilterModel = data.get(i) as JYProductFilterModel
                        if (TextUtils.equals(model.getType(), "1") && TextUtils.equals(model.getId(), "2")) {
                            return model
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Static entry points that act on a fragment instance passed in, callable from outside the
     * class.
     */
    companion object {
        //加载失败
        @JvmStatic
        fun showLoadError(fragment: JYSearchResultGoodsFragment, errorMsg: String?) {
            // Clears the loading flag and view and stops the pull-to-refresh, then shows errorMsg
            // as a toast when it is not empty.
            fragment.isLoading = false
            fragment.dismissLoadImg()

            if (fragment.binding != null) {
                (fragment.binding!!.emptyView as SmartRefreshLayout).finishRefresh()
            }

            if (!CommonUtils.isEmptyText(errorMsg)) {
                CommonUtils.showToast(errorMsg)
            }

            if (fragment.goodsAdapter == null) {
                return
            }
            // When the first page fails and there is no data, the empty view is shown and
            // load-more is switched off. If items are already listed, only that load-more attempt
            // is marked as failed, and the items stay.
            if (fragment.pageIndex == 0 && fragment.goodsAdapter!!.getData().size == 0) {
                if (fragment.goodsAdapter!!.getEmptyView() != null && fragment.goodsAdapter!!.getEmptyView()
                        .getVisibility() == View.GONE
                ) {
                    fragment.goodsAdapter!!.getEmptyView()
                        .setVisibility(View.VISIBLE)
                }
                fragment.goodsAdapter!!.setEnableLoadMore(false)
            } else {
                fragment.goodsAdapter!!.loadMoreFail()
            }
        }

        /**
         * Exposes the fragment's inherited mContext, which can be null.
         */
        @JvmStatic
        fun contextOf(fragment: JYSearchResultGoodsFragment): Context? {
            return fragment.mContext
        }
    }
}
