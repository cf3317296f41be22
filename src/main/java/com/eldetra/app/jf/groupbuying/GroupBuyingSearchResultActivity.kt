/*
 * Shows group-buying goods that match a search text in a two-column grid, with a fixed row of
 * three type filters, sort tabs, pull-to-refresh and paged loading. setContentView builds mBinding
 * by looking up every required view. init then wires the filter and goods adapters and the refresh
 * layout to GroupBuyingSearchResultListener instances, told apart by a mode number, and starts the
 * first search. Search state lives in fields that initiateSearching resets and loadGoods sends to
 * GroupBuyingService. The response is delivered on the main thread to
 * GroupBuyingSearchResponseHandler along with the requested page. The companion helpers reopen the
 * search screen and finish this one.
 */
package com.eldetra.app.jf.groupbuying

import app.util.CallbackObserver
import app.util3.DeviceUtils
import image.ImageLoader

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.GroupBuyingGoodsBean
import com.eldetra.app.jf.bean.GroupSearchResult
import com.eldetra.app.jf.bean.PicSearchFilterBean
import com.eldetra.app.jf.main.adapter.JYPhotoSearchResultFilterAdapter
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.GroupBuyingService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.k1

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class GroupBuyingSearchResultActivity : JYBaseActivity() {
    /**
     * Assigned only in setContentView, so every method that reads it needs setContentView to have
     * run first.
     */
    lateinit var mBinding: k1

    /**
     * Holds the goods grid adapter once init has run and is null before that.
     */
    @JvmField
    var goodsAdapter: GroupBuyingGoodsAdapter? = null
    /**
     * Set to true each time loadGoods starts a request.
     */
    @JvmField
    var loading: Boolean = false
    @JvmField
    var lastTime: Long = 0
    /**
     * Holds the adapter for the horizontal row of type filters built in init.
     */
    @JvmField
    var typeFilterAdapter: JYPhotoSearchResultFilterAdapter? = null

    @JvmField
    var isFirstLoad: Boolean = true

    /**
     * Filled from the search_content extra, then passed as the search text to loadGoods and back
     * to the search screen by backToSearchWithText.
     */
    @JvmField
    var searchContent: String? = ""
    @JvmField
    var filterType: String = ""

    /**
     * Reset to 1 by initiateSearching and passed to the response handler, so the handler knows
     * which page the result belongs to.
     */
    @JvmField
    var pageNo: Int = 1
    /**
     * Reset to an empty string by initiateSearching, which selects the default sort tab.
     */
    @JvmField
    var sortField: String? = ""
    @JvmField
    var sortOrder: String? = ""
    /**
     * Sent unchanged as the last filter argument of every request made through initiateSearching.
     */
    @JvmField
    var filterParams: String? = ""

    init {
        MutableLiveData<Any>()
    }

    /**
     * Service that loadGoods calls for each page of goods.
     */
    @JvmField
    val service: GroupBuyingService = SharedHelpers.createService(RetrofitHelper, GroupBuyingService::class.java) as GroupBuyingService

    companion object {
        // 根据搜索框中的文字重新搜索时
        @JvmStatic
        fun backToSearchWithText(activity: GroupBuyingSearchResultActivity) {
            // When mActivity is null, no search screen is opened, but this activity still
            // finishes.
            val mActivity = activity.mActivity
            val text = activity.searchContent
            if (mActivity != null) {
                val intent = Intent(mActivity, GroupBuyingSearchActivity::class.java)
                intent.putExtra("search_text", text)
                intent.putExtra("PType", 0)
                // Opens the search screen with request code 1000 and PType 0, passing the current
                // search text so the user can edit it.
                mActivity.startActivityForResult(intent, 1000)
            }
            activity.finish()
        }

        // 清空搜索文字重新搜索时
        @JvmStatic
        fun backToSearch(activity: GroupBuyingSearchResultActivity) {
            val mActivity = activity.mActivity
            if (mActivity != null) {
                val intent = Intent(mActivity, GroupBuyingSearchActivity::class.java)
                intent.putExtra("search_text", "")
                intent.putExtra("PType", 0)
                // Same as backToSearchWithText, except that the search screen starts with empty
                // text.
                mActivity.startActivityForResult(intent, 1000)
            }
            activity.finish()
        }
    }

    override fun getReturnView(): View {
        return mBinding.e as LinearLayout
    }

    /**
     * All views come from mBinding, which setContentView has already built.
     */
    override fun findViews() {}

    override fun init(savedInstanceState: Bundle?) {
        // 获取从上一个界面带过来的搜索文字
        if (intent != null) {
            // When the extra is missing, searchContent becomes null, the view showing it is
            // hidden, and null is later sent as the search text.
            searchContent = intent.getStringExtra("search_content")
            if (!TextUtils.isEmpty(searchContent)) {
                (mBinding.k as TextView).visibility = View.VISIBLE
                (mBinding.k as TextView).text = searchContent
            } else {
                (mBinding.k as TextView).visibility = View.GONE
            }
        }

        // 初始化类型筛选
        val filterList = arrayListOf(
            PicSearchFilterBean(1L, "包邮"),
            PicSearchFilterBean(2L, "特价"),
            PicSearchFilterBean(3L, "尾货"))
        (mBinding.b as RecyclerView).visibility = View.VISIBLE
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the three filters sit side by side
        // in one row.
        val filterLayoutManager = LinearLayoutManager(this, 0, false)
        val filterRecyclerView = mBinding.b as RecyclerView
        filterRecyclerView.layoutManager = filterLayoutManager
        filterRecyclerView.setHasFixedSize(true)
        val filterAdapter = JYPhotoSearchResultFilterAdapter()
        filterAdapter.isFirstOnly(true)
        filterAdapter.isUseEmpty(true)
        filterAdapter.bindToRecyclerView(mBinding.b as RecyclerView)
        typeFilterAdapter = filterAdapter
        // One listener class serves filter clicks (mode 0), pull-to-refresh (mode 1), goods clicks
        // (mode 2) and load-more (mode 3).
        filterAdapter.setOnItemClickListener(GroupBuyingSearchResultListener(this, 0))
        val refreshListener = GroupBuyingSearchResultListener(this, 1)
        (mBinding.d as SmartRefreshLayout).setOnRefreshListener(refreshListener)
        // The three filters are passed with ids 1, 2 and 3, the same codes that convert maps to
        // type icons.
        typeFilterAdapter!!.setNewData(filterList as List<Any>)

        // 初始化商品列表
        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        val goodsRecyclerView = mBinding.c as RecyclerView
        goodsRecyclerView.layoutManager = layoutManager
        goodsRecyclerView.setHasFixedSize(true)
        val adapter = GroupBuyingGoodsAdapter()
        adapter.isFirstOnly(true)
        adapter.isUseEmpty(true)
        adapter.bindToRecyclerView(mBinding.c as RecyclerView)
        // The empty layout is attached to the goods list but hidden at first, so it does not show
        // before any result has arrived.
        adapter.setEmptyView(R.layout.layout_no_data, mBinding.c as RecyclerView)
        adapter.emptyView?.visibility = View.GONE
        adapter.setOnItemClickListener(GroupBuyingSearchResultListener(this, 2))

        // 设置加载更多的样式
        // 设置预加载的位置
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more starts disabled. With a preload number of 10, the load-more listener fires
        // once the list scrolls to within 10 items of its end.
        adapter.setEnableLoadMore(false)
        adapter.setPreLoadNumber(10)

        // 下一页预加载
        val loadMoreListener = GroupBuyingSearchResultListener(this, 3)
        adapter.setOnLoadMoreListener(loadMoreListener, mBinding.c as RecyclerView)
        goodsAdapter = adapter

        // 隐藏加载中
        (mBinding.l as JYLoadingView).visibility = View.GONE

        // 加载商品
        initiateSearching()
    }

    /**
     * 重置标题菜单默认选中默认排序，并获取数据
     */
    fun initiateSearching() {
        // Clears the sort and returns to page 1, so any new search starts from the first page with
        // the default order.
        sortField = ""
        sortOrder = ""
        pageNo = 1

        // 更新菜单选中状态
        val selectedColor = Color.parseColor("#FD5902")
        (mBinding.g as TextView).setTextColor(selectedColor)
        (mBinding.h as TextView).setTextColor(Color.parseColor("#FF666666"))
        (mBinding.j as TextView).setTextColor(Color.parseColor("#FF666666"))
        (mBinding.i as TextView).setTextColor(Color.parseColor("#FF666666"))
        // Restores the neutral price sort icon. setBounds is required because setCompoundDrawables
        // draws nothing for a drawable without bounds.
        val priceSortDrawable = ResourcesCompat.getDrawable(
            resources, R.drawable.ic_group_search_result_price_sort_default, null)!!
        priceSortDrawable.setBounds(0, 0, priceSortDrawable.minimumWidth, priceSortDrawable.minimumHeight)
        (mBinding.i as TextView).setCompoundDrawables(null, null, priceSortDrawable, null)

        // 加载商品
        loadGoods(pageNo, searchContent, sortField, sortOrder, filterParams)
    }

    /**
     * 拼团搜索结果页
     * <p />
     * 请求拼团商品列表数据
     */
    fun loadGoods(
        pageNo: Int, searchText: String?,
        sort: String?, type: String?, scaleFilter: String?
    ) {
        // RecyclerView 滚动到第一条的位置
        val goodsLayoutManager: RecyclerView.LayoutManager? = (mBinding.c as RecyclerView).layoutManager
        // The list jumps back to the first item only when the first page is loaded.
        if (pageNo == 1) goodsLayoutManager!!.scrollToPosition(0)

        // 非下拉刷新时加载第一页，显示加载中
        if (!(mBinding.d as SmartRefreshLayout).isRefreshing() && pageNo == 1) {
            (mBinding.l as JYLoadingView).visibility = View.VISIBLE
        }
        loading = true

        // Requests 20 goods per page for the given page number.
        val observable: Observable<ApiResponse<GroupSearchResult>> =
            service.getGroupBuyingGoodsBeanResult(searchText, sort, 20, type, scaleFilter, pageNo)
        // The handler receives pageNo so it can treat a first page differently from an appended
        // page.
        val handler = GroupBuyingSearchResponseHandler(this, pageNo)
        // The request runs on the IO scheduler, and its result is observed on the Android main
        // thread so the handler can update views.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(handler))
    }

    /**
     * Looks up each required child id in turn and binds them only if all are present. id always
     * holds the last id tried, so the exception message names the first missing view. For example,
     * if the goods list is absent, the message names group_buying_search_result_rv_goods. The
     * first three ids are only checked for presence and are not passed to the binding.
     */
    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.activity_group_buying_search_result, null, false)
        var id = R.id.group_buying_search_result_content
        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
            id = R.id.group_buying_search_result_ll_default
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                id = R.id.group_buying_search_result_ll_price
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                    id = R.id.group_buying_search_result_ll_search_text
                    val searchTextLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (searchTextLayout != null) {
                        id = R.id.group_buying_search_result_rv_filter
                        val filterRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (filterRecyclerView != null) {
                            id = R.id.group_buying_search_result_rv_goods
                            val goodsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (goodsRecyclerView != null) {
                                id = R.id.group_buying_search_result_srl
                                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
                                if (refreshLayout != null) {
                                    id = R.id.group_buying_search_result_title_bar
                                    val titleBar = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                    if (titleBar != null) {
                                        id = R.id.group_buying_search_result_title_bar_iv_back
                                        val backImageView = ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (backImageView != null) {
                                            id = R.id.group_buying_search_result_tv_default
                                            val defaultTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (defaultTextView != null) {
                                                id = R.id.group_buying_search_result_tv_new_product
                                                val newProductTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (newProductTextView != null) {
                                                    id = R.id.group_buying_search_result_tv_price
                                                    val priceTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (priceTextView != null) {
                                                        id = R.id.group_buying_search_result_tv_scale_num
                                                        val scaleNumTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (scaleNumTextView != null) {
                                                            id = R.id.group_buying_search_result_tv_search_text
                                                            val searchTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                                            if (searchTextView != null) {
                                                                id = R.id.load
                                                                val loadingView = ViewBindings.findChildViewById<JYLoadingView>(view, id)
                                                                if (loadingView != null) {
                                                                    val root = view as ConstraintLayout
                                                                    mBinding = k1(root, searchTextLayout, filterRecyclerView,
                                                                        goodsRecyclerView, refreshLayout, titleBar, backImageView,
                                                                        defaultTextView, newProductTextView, priceTextView,
                                                                        scaleNumTextView, searchTextView, loadingView)
                                                                    // The layout is set here directly, and 0 is returned
                                                                    // in place of a layout resource id.
                                                                    setContentView(root)
                                                                    return 0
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Each header view gets a GroupBuyingSortClickListener with its own mode, 0 through 6, which
     * tells the clicks apart.
     */
    override fun setViewListener() {
        (mBinding.f as ImageView).setOnClickListener(GroupBuyingSortClickListener(this, 1))
        (mBinding.g as TextView).setOnClickListener(GroupBuyingSortClickListener(this, 2))
        (mBinding.h as TextView).setOnClickListener(GroupBuyingSortClickListener(this, 3))
        (mBinding.j as TextView).setOnClickListener(GroupBuyingSortClickListener(this, 4))
        (mBinding.i as TextView).setOnClickListener(GroupBuyingSortClickListener(this, 5))
        (mBinding.k as TextView).setOnClickListener(GroupBuyingSortClickListener(this, 6))
        (mBinding.a as LinearLayout).setOnClickListener(GroupBuyingSortClickListener(this, 0))
    }

    override fun onActivityPageStart() {

    }

    override fun onActivityPageEnd() {

    }

    /**
     * 拼团搜索结果页商品的适配器
     */
    inner class GroupBuyingGoodsAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_group_buying_search_result_goods) {

        /**
         * Fills one goods cell: the type icon, a square cover image, the name and a price text
         * with mixed sizes.
         */
        public override fun convert(helper: BaseViewHolder, item: Any?) {
            // A null item returns early and leaves the holder showing whatever it showed before.
            val goods = item as GroupBuyingGoodsBean?
            if (goods == null) {
                return
            }

            // 小图标
            if (!goods.type.isBlank()) {
                // The boolean in setGone means visible. Types "1", "2" and "3" show the
                // free-shipping, special-price and tail-goods icons, and any other or blank type
                // hides the icon.
                helper.setGone(R.id.group_buying_search_result_goods_iv_type, true)
                val imageRes: Int

                if (goods.type == "1") {
                    imageRes = R.drawable.ic_group_buying_free_shipping
                    helper.setImageResource(R.id.group_buying_search_result_goods_iv_type, imageRes)
                } else if (goods.type == "2") {
                    imageRes = R.drawable.ic_group_buying_special_price
                    helper.setImageResource(R.id.group_buying_search_result_goods_iv_type, imageRes)
                } else if (goods.type == "3") {
                    imageRes = R.drawable.ic_group_buying_tail_goods
                    helper.setImageResource(R.id.group_buying_search_result_goods_iv_type, imageRes)
                } else {
                    helper.setGone(R.id.group_buying_search_result_goods_iv_type, false)
                }
            } else {
                helper.setGone(R.id.group_buying_search_result_goods_iv_type, false)
            }

            // 商品图片
            val coverImageView = helper.getView<ImageView>(R.id.group_buying_search_result_goods_iv_cover)

            // 设置宽高
            val imageLayoutParams = coverImageView.layoutParams
            // Each cover is a square sized to half of what is left after subtracting 34dp from
            // ScreenUtils.getScreenWidth(), matching the two-column grid. For example, if ScreenUtils.getScreenWidth() returns 1080 and 34dp
            // comes to 102px, each side is (1080 - 102) / 2 = 489px.
            imageLayoutParams.width = (ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(34,
                mContext)) / 2
            // Height copies width, so the cover is always square.
            imageLayoutParams.height = imageLayoutParams.width
            ImageLoader.loadWithPlaceholder(
                this@GroupBuyingSearchResultActivity,
                goods.goods_image, helper.getView<ImageView>(R.id.group_buying_search_result_goods_iv_cover)
            )

            // 商品名称
            helper.setText(R.id.group_buying_search_result_goods_tv_title, goods.goods_name)

            // 商品 拼团价格
            val goodsPriceTextView = helper.getView<TextView>(R.id.group_buying_search_result_goods_tv_price)
            // The price text is built as "¥ " at 12dp, the price at 18dp, and a 12dp suffix. For a
            // price of "9.90", the spans cover 0 to 2, 2 to 6 and 6 to 10, because the suffix is
            // four characters long.
            val spannableStringBuilder = SpannableStringBuilder()
            val pinGouPriceCharSequence = SpannableString("¥ ")
            val priceCharSequence = SpannableString(goods.price)
            val pinGouCharSequence = SpannableString(" 拼团价")
            spannableStringBuilder.append(pinGouPriceCharSequence)
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(12, true),
                0, pinGouPriceCharSequence.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableStringBuilder.append(priceCharSequence)
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(18, true),
                pinGouPriceCharSequence.length,
                pinGouPriceCharSequence.length + priceCharSequence.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableStringBuilder.append(pinGouCharSequence)
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(12, true),
                pinGouPriceCharSequence.length + priceCharSequence.length,
                pinGouPriceCharSequence.length + priceCharSequence.length + pinGouCharSequence.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            goodsPriceTextView.text = spannableStringBuilder
        }
    }
}
