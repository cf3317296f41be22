/*
 * Shows draft search results for the intent's search text as a paged two-column grid, with a
 * horizontal child-category row, time/hot sort tabs, a collected-only toggle and a bottom-sheet
 * tag filter. Each control changes one part of the query state (sortType, onlyCollectFlag,
 * selectedTags), resets to page 1 and calls requestDrafts. requestDrafts sends the whole state to
 * PictureService and passes the response to a handler, and load-more reuses that state for a later
 * page. findViews creates the adapters that setViewListener attaches to, so it must run first.
 * Collect changes returned from the detail screen are patched into the list and handed back to the
 * caller on exit.
 */
package com.eldetra.app.jf.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYDraftChannelClassChildAdapter
import com.eldetra.app.jf.adapter.JYDraftChannelListAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.JYDraftChannelIndexModel
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.net.PictureService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.DraftChannelFilterDialog
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evvevik.app.framework.R as FrameworkR
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.k1

import app.util.CallbackObserver
import decoration.GridSpacingItemDecoration
import app.util3.DeviceUtils
import views.ViewFinder
import ui.UiHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class JYDraftChannelSearchResultActivity : JYBaseActivity(), View.OnClickListener {
    lateinit var binding: k1
    @JvmField var draftListAdapter: JYDraftChannelListAdapter? = null
    lateinit var classChildAdapter: JYDraftChannelClassChildAdapter
    @JvmField var indexModel: JYDraftChannelIndexModel? = null
    /**
     * Set true by requestDrafts just before a request is sent; while it is true, requests for page
     * 2 and later are skipped.
     */
    @JvmField var isRequesting = false
    /**
     * Subscription of the latest draft request, captured in doOnSubscribe so that a page-1 request
     * can dispose it before replacing it.
     */
    var draftsRequest: Disposable? = null
    lateinit var filterDialog: DraftChannelFilterDialog
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Filter choices sent with each request, keyed by a tag group's keywords with the chosen
     * item's id as the value; when it is empty no tag filter is sent and the filter label turns
     * grey.
     */
    lateinit var selectedTags: HashMap<String, String>
    val pictureService = RetrofitHelper.getService().create(PictureService::class.java)
    /**
     * Collect states reported back by the detail screen, keyed by list position; each new result
     * replaces the previous map, and onBackPressed returns it to the caller as JSON.
     */
    var collectResults: HashMap<Int, String>? = null

    /**
     * Page to request, starting at 1; every query change sets it back to 1 before calling
     * requestDrafts, which also lets that call replace a request still in flight.
     */
    @JvmField var pageNo = 1
    /**
     * Not reassigned in this class; it is sent unchanged with every request and passed to the
     * detail screen.
     */
    @JvmField var keyword = ""
    /**
     * Sort order sent to the server: "time" from the update tab and "hot" from the hot tab.
     */
    var sortType: String = "time"
    /**
     * Collected-only switch kept as a string, "1" for on and "0" for off, toggled by the
     * only_collect control.
     */
    var onlyCollectFlag = "0"
    /**
     * Filled from the "searchText" intent extra in findViews; if that extra is absent it becomes
     * null.
     */
    var searchText: String? = ""

    /**
     * One listener class serves several roles, chosen by its int: 1 for child-category taps, 2 for
     * draft taps, 3 for pull-to-refresh, and DEFAULT_ZERO for load-more in findViews. It needs
     * classChildAdapter and draftListAdapter from findViews, or the lateinit and !! accesses
     * throw.
     */
    override fun setViewListener() {
        // section TabBar切换事件
        (binding.j as LottieTabLayout).setOnTabSelectListener(DraftTabSelectListener(this))
        // section 二级目录选择
        classChildAdapter.setOnItemClickListener(SearchResultListener(this, 1))

        // section 草稿列表点击事件
        draftListAdapter!!.setOnItemClickListener(SearchResultListener(this, 2))
        (binding.g as SmartRefreshLayout).setOnRefreshListener(SearchResultListener(this, 3))

        (binding.l as TextView).setOnClickListener(this)
        (binding.c as TextView).setOnClickListener(this)
        (binding.b as TextView).setOnClickListener(this)
        (binding.e as TextView).setOnClickListener(this)
        (binding.i as LinearLayout).setOnClickListener(this)
        (binding.d as ImageView).setOnClickListener(this)
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun onActivityPageEnd() {

    }

    override fun onActivityPageStart() {

    }

    /**
     * Looks up each required child view in turn and updates missingId before every lookup, so the
     * exception names the first view that is absent. For example, if the hot view is missing, the
     * lookups stop there and the message carries R.id.hot's resource name. Once all views are
     * found, it builds binding, sets the root as content itself and returns 0.
     */
    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.activity_draft_channel_search_result, null, false)
        var missingId = R.id.child_container
        val childContainer = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (childContainer != null) {
            missingId = R.id.filter
            val filter = ViewFinder.findChildViewById(missingId, view) as TextView?
            if (filter != null) {
                missingId = R.id.hot
                val hot = ViewFinder.findChildViewById(missingId, view) as TextView?
                if (hot != null) {
                    missingId = R.id.iv_titleBar_left_img
                    val leftImage = ViewFinder.findChildViewById(missingId, view) as ImageView?
                    if (leftImage != null) {
                        missingId = R.id.only_collect
                        val onlyCollect = ViewFinder.findChildViewById(missingId, view) as TextView?
                        if (onlyCollect != null) {
                            missingId = R.id.recyclerView
                            val recycler = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                            if (recycler != null) {
                                missingId = R.id.refreshLayout
                                val refreshLayout = ViewFinder.findChildViewById(missingId, view) as SmartRefreshLayout?
                                if (refreshLayout != null) {
                                    missingId = R.id.search
                                    val search = ViewFinder.findChildViewById(missingId, view) as TextView?
                                    if (search != null) {
                                        missingId = R.id.search_bar
                                        val searchBar = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                                        if (searchBar != null) {
                                            missingId = R.id.tabLayout
                                            val tabLayout = ViewFinder.findChildViewById(missingId, view) as LottieTabLayout?
                                            if (tabLayout != null) {
                                                missingId = R.id.titleBar
                                                val titleBar = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                                                if (titleBar != null) {
                                                    missingId = R.id.update
                                                    val update = ViewFinder.findChildViewById(missingId, view) as TextView?
                                                    if (update != null) {
                                                        val root = view as RelativeLayout
                                                        binding = k1(
                                                            root, childContainer, filter, hot, leftImage,
                                                            onlyCollect, recycler, refreshLayout, search, searchBar,
                                                            tabLayout, titleBar, update
                                                        )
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun findViews() {
        searchText = intent.getStringExtra("searchText")
        (binding.h as TextView).text = searchText
        // The activity is passed to the dialog; btn_reset and btn_confirm, handled in onClick, are
        // not registered anywhere in this class.
        filterDialog = DraftChannelFilterDialog(mContext, this)

        selectedTags = HashMap<String, String>()
        // Makes sure the sheet behavior exists before it is configured; the same instance is set
        // to expanded again each time the filter opens.
        if (filterDialog.behavior == null) {
            filterDialog.getBehavior()
        }
        bottomSheetBehavior = filterDialog.behavior
        bottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(654f))
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // With skipCollapsed, a downward drag hides the sheet straight from expanded instead of
        // stopping at the 654dp peek height.
        bottomSheetBehavior.skipCollapsed = true

        val adModels: ArrayList<ADModel> = ArrayList<ADModel>()
        val model = ADModel()
        model.defaultImageRes = R.drawable.main_tab_main_banner_default_img
        model.isPlaceholderImage = true
        adModels.add(model)

        // section 创建二级目录滚动view
        (binding.a as RecyclerView).layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        (binding.a as RecyclerView).setHasFixedSize(true)
        // Change animations are turned off here and on the draft list below, so items updated
        // through notifyItemChanged are redrawn without a cross-fade.
        if ((binding.a as RecyclerView).itemAnimator != null) {
            ((binding.a as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        classChildAdapter = JYDraftChannelClassChildAdapter()
        classChildAdapter.bindToRecyclerView(binding.a as RecyclerView)
        // With isFirstOnly(true), the adapter's item animation plays only the first time each
        // position appears, not again when the user scrolls back.
        classChildAdapter.isFirstOnly(true)


        // section 创建内容列表容器
        //创建列表
        (binding.f as RecyclerView).layoutManager = GridLayoutManager(mContext, 2)
        (binding.f as RecyclerView).setHasFixedSize(true)
        // onActivityResult calls notifyItemChanged for each collect change, and with change
        // animations off that item is redrawn in place.
        if ((binding.f as RecyclerView).itemAnimator != null) {
            ((binding.f as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // The span count of 2 must match the GridLayoutManager above; the 12dp gap is converted to
        // pixels for this device.
        val spacingDecoration = GridSpacingItemDecoration(2, DeviceUtils.dpToPx(12, mContext), true)
        (binding.f as RecyclerView).addItemDecoration(spacingDecoration)

        draftListAdapter = JYDraftChannelListAdapter()
        draftListAdapter?.bindToRecyclerView(binding.f as RecyclerView)
        draftListAdapter?.isFirstOnly(true)
        draftListAdapter?.setLoadMoreView(CustomLoadMoreView())
        // Load-more starts disabled, and every query change disables it again. With a preload
        // number of 10, the adapter asks for more once the user scrolls to within 10 items of the
        // end.
        draftListAdapter?.setOnLoadMoreListener(
            SearchResultListener(
                this, DEFAULT_ZERO
            ), binding.f as RecyclerView
        )
        draftListAdapter?.setEnableLoadMore(false)
        draftListAdapter?.setPreLoadNumber(10)

        // The no-data layout stays hidden until a response decides whether the list is empty, so
        // it does not show before the first page arrives.
        draftListAdapter?.setEmptyView(R.layout.layout_draft_no_data, binding.f as RecyclerView)
        draftListAdapter!!.emptyView.visibility = View.GONE

        // Loads the index data on the io scheduler and delivers it on the main thread to
        // DraftChannelDataCallback; until indexModel is set, the reset and confirm branches skip
        // their tag loops.
        pictureService.requestPictureIndex().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                CallbackObserver(
                    DraftChannelDataCallback(
                        this
                    )
                )
            )
    }

    override fun getBottomInsetView(): View? {
        return binding.g as SmartRefreshLayout
    }

    override fun getReturnView(): View? {
        return binding.k as LinearLayout
    }

    /**
     * The "data" extra is a JSON object from list position to collect value, such as {"3":"1"}. If
     * the list holds more than 3 drafts, item 3 gets is_collect "1" and is redrawn; positions at
     * or past the list size are skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("data"))) {
            val result = data.getStringExtra("data")
            collectResults =
                JSON.parseObject(result, object : TypeReference<HashMap<Int, String>>() {})
            for (entry in collectResults!!.entries) {
                if (draftListAdapter?.data!!.size > entry.key) {
                    (draftListAdapter?.data!![entry.key] as JYDraftModel).is_collect = entry.value
                    draftListAdapter?.notifyItemChanged(entry.key)
                }
            }
        }

    }

    /**
     * Always finishes with RESULT_OK; the "data" extra is added only when collect changes were
     * received, and it is serialized back to JSON with Gson.
     */
    override fun onBackPressed() {
        val intent = Intent()
        if (collectResults != null && collectResults!!.size > 0) {
            intent.putExtra(
                "data",
                GsonUtils.toJson(collectResults)
            )
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Sort tab, collected-only and filter-confirm clicks share one reset: page 1, load-more off,
     * list cleared and redrawn, loading dialog shown, then requestDrafts. pageNo must be set to 1
     * first, because requestDrafts skips later pages while a request is pending but lets page 1
     * replace it.
     */
    override fun onClick(v: View) {
        when {
            // The update and hot tabs mirror each other: the chosen one turns black on a white
            // rounded background, and the other turns grey on a transparent one.
            v.id == R.id.update -> {
                (binding.l as TextView).setTextColor(resources.getColor(FrameworkR.color.black))
                (binding.l as TextView).setBackgroundResource(R.drawable.bg_radius6_fff)
                (binding.c as TextView).setTextColor(resources.getColor(R.color.color_999999))
                (binding.c as TextView).setBackgroundResource(R.drawable.bg_transparent)
                sortType = "time"

                pageNo = 1
                draftListAdapter?.setEnableLoadMore(false)
                draftListAdapter!!.data.clear()
                draftListAdapter!!.notifyDataSetChanged()
                showLoadingDialog()

                requestDrafts()
            }
            v.id == R.id.hot -> {
                (binding.c as TextView).setTextColor(resources.getColor(FrameworkR.color.black))
                (binding.c as TextView).setBackgroundResource(R.drawable.bg_radius6_fff)
                (binding.l as TextView).setTextColor(resources.getColor(R.color.color_999999))
                (binding.l as TextView).setBackgroundResource(R.drawable.bg_transparent)
                sortType = "hot"

                pageNo = 1
                draftListAdapter?.setEnableLoadMore(false)
                draftListAdapter!!.data.clear()
                draftListAdapter!!.notifyDataSetChanged()
                showLoadingDialog()

                requestDrafts()
            }
            v.id == R.id.filter -> {
                // The sheet is set to expanded before each show, so it opens fully even if it was
                // left in another state.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                filterDialog.show()
            }
            v.id == R.id.only_collect -> {
                // TextUtils.equals is null-safe; any value other than "1" counts as off and
                // switches to "1".
                if (TextUtils.equals("1", onlyCollectFlag)) {
                    onlyCollectFlag = "0"
                    (binding.e as TextView).setTextColor(resources.getColor(R.color.color_666))
                } else {
                    onlyCollectFlag = "1"
                    (binding.e as TextView).setTextColor(resources.getColor(R.color.color_FF4240))
                }
                pageNo = 1
                draftListAdapter?.setEnableLoadMore(false)
                draftListAdapter!!.data.clear()
                draftListAdapter!!.notifyDataSetChanged()
                showLoadingDialog()

                requestDrafts()
            }
            // Clears the selections in both selectedTags and the index model, redraws the dialog's
            // list and requests page 1. Unlike confirm, it leaves the dialog open and neither
            // clears the current list nor shows the loading dialog.
            v.id == R.id.btn_reset -> {
                selectedTags.clear()
                indexModel?.let {
                    // tag.lists!! throws if a tag group has no list.
                    for (tag in it.tags) {
                        for (model in tag.lists!!) {
                            model.isSelected = false
                        }
                    }
                }
                filterDialog.channelAdapter.notifyDataSetChanged()
                pageNo = 1
                draftListAdapter?.setEnableLoadMore(false)
                requestDrafts()
            }
            v.id == R.id.btn_confirm -> {
                // A new map is built from the selected items, one entry per tag group. If two
                // items in one group are selected, the later item's id overwrites the earlier one
                // under the same keywords key.
                selectedTags = HashMap<String, String>()
                indexModel?.let {
                    for (tag in it.tags) {
                        for (model in tag.lists!!) {
                            if (model.isSelected) {
                                selectedTags[tag.keywords] = model.id
                            }
                        }
                    }
                }
                filterDialog.dismiss()
                pageNo = 1
                draftListAdapter?.setEnableLoadMore(false)
                draftListAdapter!!.data.clear()
                draftListAdapter!!.notifyDataSetChanged()
                showLoadingDialog()

                requestDrafts()
            }
            v.id == R.id.iv_titleBar_left_img -> {
                finish()
            }
        }
    }

    /**
     * 请求草稿列表
     */
    fun requestDrafts() {
        // While a request is in flight a next page is not sent, so repeated load-more calls cannot
        // send duplicate requests for the same page; a first page (a new sort, filter, tab or a
        // refresh) replaces the request in flight. The flag has to be cleared once the response
        // is handled, or every later next page is dropped too.
        if (isRequesting) {
            if (pageNo > 1) return
            draftsRequest?.dispose()
        }
        // If the account has no draftModel, no request is sent and isRequesting stays unchanged;
        // the account itself must be non-null, or this line throws.
        if (JFApplication.getInstance().account!!.draftModel == null) return
        isRequesting = true
        // The filter label turns red while any tag filter is applied and grey when none is.
        if (selectedTags.isEmpty()) {
            (binding.b as TextView).setTextColor(resources.getColor(R.color.color_666))
        } else {
            (binding.b as TextView).setTextColor(resources.getColor(R.color.color_FF4240))
        }
        // Requests 20 drafts per page with the current query state; when there are no tags, a new
        // empty HashMap is sent rather than selectedTags itself.
        pictureService.requestPictureListRx(
            pageNo,
            keyword,
            sortType,
            onlyCollectFlag,
            searchText,
            20,
            if (selectedTags.isEmpty()) HashMap() else selectedTags
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { draftsRequest = it }
            .subscribe(
                CallbackObserver(
                    ActivityResponseHandler(
                        this,
                        3
                    )
                )
            )

    }

    companion object {
        /**
         * Int passed to SearchResultListener for the load-more role, alongside codes 1 to 3 in
         * setViewListener.
         */
        const val DEFAULT_ZERO = 0

        @JvmStatic
        fun openDraftDetail(
            activity: JYDraftChannelSearchResultActivity,
            adapter: BaseQuickAdapter<*, *>,
            position: Int
        ) {
            // The list goes through the application object, and the query state that produced it
            // (page, sort, text, flag, tags) is passed with the position.
            JFApplication.getInstance().draftList = adapter.data as MutableList<JYDraftModel?>
            UiHelper.startRoughImage(
                activity.keyword,
                activity.sortType,
                activity.mContext,
                activity.pageNo,
                position,
                activity.searchText,
                activity.onlyCollectFlag,
                activity.selectedTags
            )
        }
    }
}
