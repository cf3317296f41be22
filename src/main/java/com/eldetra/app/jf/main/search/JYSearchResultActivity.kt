/*
 * Shows search results for a keyword or an advanced-filter parameter set. It hosts one goods or
 * store fragment in a non-swipeable pager, next to a filter drawer and two horizontal two-row
 * grids. setContentView builds the HomeMainBinding by looking up each required view by id, and
 * throws naming the first one that is absent. init then relies on that binding: it restores or
 * creates the result fragment, loads filter options from the MMKV cache or from GoodsService, and
 * picks a header mode from the intent extras. showType, searchParameterModel and fragments are
 * shared between init, onSaveInstanceState and the click handlers, which pass the search state
 * back to JYSearchActivityV2, while pause, resume and destroy stop or restart the banner loop and
 * release the handler, animators and back callback.
 */
package com.eldetra.app.jf.main.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FinishOnBackCallback
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HomeMainBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.fragment.BrandCategoryFragmentV46
import com.eldetra.app.jf.fragment.StoreListFragment
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.main.widgets.RoundRectRelativeLayout
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.SelectTypeModel
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService
import com.eldetra.app.jf.widgets.AutoLoopViewPager
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.eldetra.app.jf.widgets.filter.JYProductFilterCustomView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.jf.listener.ClickDispatcher
import app.media.SharedHelper
import search.SearchParameterModel
import model.SearchResultShowType
import navigation.ActivityNavigator
import app.permission.FragmentHelper
import app.snap.PageSnapHelper
import app.ui.MessageHandler
import app.util.CallbackObserver
import app.util.CommonUtils
import views.ViewFinder

/**
 * Acts as the single click listener for every view registered in setViewListener; onClick tells
 * them apart by view id.
 */
class JYSearchResultActivity : JYBaseActivity(), View.OnClickListener {

    /**
     * Holds the launch helper and the what-code for the delayed message that init posts to
     * uiHandler.
     */
    companion object {
        /**
         * 启动此Activity的简便方法
         *
         * @param context    Context 上下文
         * @param searchText String 搜索关键字符串
         * @param isStoreTab boolean 是否需要打开店铺Tab页
         * @param searchParameterModel 高级筛选的参数
         */
        @JvmStatic
        fun start(
            context: Context?,
            searchText: String?,
            isStoreTab: Boolean,
            searchParameterModel: SearchParameterModel?
        ) {
            // With a null context nothing happens and no error is raised. The intent keys written
            // here are the same keys init reads back, so renaming a key on one side breaks the
            // other.
            if (context != null) {
                val intent = Intent(context, JYSearchResultActivity::class.java)
                // A null or empty keyword adds no extra, so init's getStringExtra returns null and
                // the keyword text view is hidden. A keyword that is present is also passed to the
                // result fragment through its argument bundle.
                if (!TextUtils.isEmpty(searchText)) {
                    intent.putExtra("searchText", searchText)
                }
                // The show type is written on both branches, so init's showType == null branch is
                // reached only for intents not built here. For example, isStoreTab = true stores
                // SearchResultShowType.STORE, whose index then selects the store fragment in init.
                if (isStoreTab) {
                    intent.putExtra(
                        "search_result_show_type",
                        SearchResultShowType.STORE
                    )
                } else {
                    intent.putExtra(
                        "search_result_show_type",
                        SearchResultShowType.GOODS
                    )
                }
                // Optional extra. When it is absent, init's cast yields null and neither the
                // advanced-search nor the monthly header mode is chosen.
                if (searchParameterModel != null) {
                    intent.putExtra("search_parameter_model", searchParameterModel)
                }
                context.startActivity(intent)
            }
        }

        /**
         * Used as the message what-code in init, where an empty message with this code is posted
         * to uiHandler with a 2000 ms delay.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned only inside setContentView. Overrides that may run earlier check isInitialized;
     * code that reads it directly depends on setContentView having returned first.
     */
    lateinit var binding: HomeMainBinding

    /**
     * Created lazily in init and reused if init runs again; it keeps the list object that
     * fragments referred to when it was built.
     */
    var pagerAdapter: FragmentListAdapter? = null
    /**
     * Result pages for the pager. init fills it from the FragmentManager after recreation, or
     * rebuilds it with at most one page: the goods or store fragment chosen by showType.index.
     */
    var fragments: ArrayList<Fragment>? = null

    /**
     * Decides which fragment is built: index 0 means goods, index 1 means store. It is set from
     * saved state, then from the intent extra, and forced to GOODS by the advanced-search, monthly
     * and missing-type branches in init. It is the only field this class writes in
     * onSaveInstanceState.
     */
    @JvmField var showType: SearchResultShowType? = null

    /**
     * Advanced filter parameters from the launching intent. A non-empty searchValue or the
     * isNewMonthly flag picks the header mode in init. The model is passed on to the result
     * fragment and back to JYSearchActivityV2 from onClick.
     */
    @JvmField var searchParameterModel: SearchParameterModel? = null

    /**
     * Bound to listRecycler in init; being lateinit, it must not be read before init has assigned
     * it.
     */
    lateinit var popularProductsAdapter: JYNewSearchResultPopularProductsAdapter
    /**
     * Two-row horizontal layout manager for listRecycler; it is kept as a field, while
     * gridRecycler's manager stays a local.
     */
    lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Registered with the back dispatcher in init and removed in onDestroy.
     */
    @JvmField val onBackPressedCallback = FinishOnBackCallback(this, 7)

    /**
     * Slot list built by detectAdRecyclerLayoutStyle. That method only appends and never clears
     * it, so each call adds its slots after whatever earlier calls left.
     */
    val adRecyclerData = ArrayList<ADModel>()

    /**
     * Handler bound to the main looper, so its messages run on the UI thread. onDestroy drops all
     * pending messages, including the delayed one posted from init.
     */
    val uiHandler = MessageHandler(this, Looper.getMainLooper(), 5)

    /**
     * Keeps the collapsing header from taking space when it has nothing to show. It is hidden only
     * when all five optional blocks are GONE, and one visible block is enough to show it again; a
     * block set to INVISIBLE still counts as present. init calls this after forcing four of the
     * blocks GONE, so at that point frameOne's visibility from the layout decides the result.
     */
    fun updateContainerVisibility() {
        if (binding.roundLayout.getVisibility() == View.GONE &&
            binding.cardView.getVisibility() == View.GONE &&
            binding.rightLayout.getVisibility() == View.GONE &&
            binding.autoPager.getVisibility() == View.GONE &&
            binding.frameOne.getVisibility() == View.GONE
        ) {
            binding.collapsingToolbar.setVisibility(View.GONE)
        } else {
            binding.collapsingToolbar.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 两行横向网格按列填充，这里重排数据使其按行显示，不足处用占位项补齐
     */
    fun detectAdRecyclerLayoutStyle(
        adModels: List<ADModel>,
        moreModel: ADModel,
        recyclerViewAdapter: JYNewSearchResultPopularProductsAdapter
    ) {
        // Reorders ads so that a two-row grid, filled column by column, reads row by row at three
        // columns per page, with unused cells padded by moreModel. In a horizontal
        // GridLayoutManager with span 2, positions go top, then bottom, then on to the next
        // column. Six ads therefore become [0,3,1,4,2,5], giving columns (0,3),(1,4),(2,5): top
        // row 0,1,2 and bottom row 3,4,5. Counts from 1 to 12 are handled; an empty list, or one
        // longer than 12, adds nothing, yet the adapter still receives the current list.
        if (adModels.size == 1) {
            // One ad fills the first top cell; the other five cells of the three-column page are
            // moreModel placeholders.
            adRecyclerData.addAll(adModels)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 2) {
            // Two ads give a top row of 0, 1 and a placeholder; the whole bottom row is
            // placeholders.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 3) {
            // Three ads fill the top row, and the bottom row is all placeholders.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 4) {
            // Four ads give a top row of 0,1,2 and a bottom row of 3 followed by two placeholders.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(moreModel)
            recyclerViewAdapter.replaceData(adRecyclerData)
        } else if (adModels.size == 5) {
            // Five ads leave only the last bottom cell, under ad 2, as a placeholder.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 6) {
            // Six ads fill the first page exactly, with no placeholder.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(adModels[5])
        } else if (adModels.size == 7) {
            // Seven ads start a second page of six cells: ad 6 sits top-left and the other five
            // cells are placeholders, twelve entries in all.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(adModels[5])
            adRecyclerData.add(adModels[6])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 8) {
            // Eight ads: the second page has ads 6 and 7 in its top row, and the entries [6, more,
            // 7, more, more, more] put placeholders in the remaining cells.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(adModels[5])
            adRecyclerData.add(adModels[6])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[7])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 8) {
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(adModels[5])
            adRecyclerData.add(adModels[6])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[7])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 9) {
            // Nine ads fill the second page's top row with 6,7,8 and leave its bottom row as
            // placeholders.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(adModels[5])
            adRecyclerData.add(adModels[6])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[7])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[8])
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 9) {
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(adModels[5])
            adRecyclerData.add(adModels[6])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[7])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[8])
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 10) {
            // Ten ads: ad 9 goes under ad 6, and the bottom cells under 7 and 8 are placeholders.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(adModels[5])
            adRecyclerData.add(adModels[6])
            adRecyclerData.add(adModels[9])
            adRecyclerData.add(adModels[7])
            adRecyclerData.add(moreModel)
            adRecyclerData.add(adModels[8])
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 11) {
            // Eleven ads leave only the cell under ad 8 as a placeholder.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(adModels[5])
            adRecyclerData.add(adModels[6])
            adRecyclerData.add(adModels[9])
            adRecyclerData.add(adModels[7])
            adRecyclerData.add(adModels[10])
            adRecyclerData.add(adModels[8])
            adRecyclerData.add(moreModel)
        } else if (adModels.size == 12) {
            // Twelve ads fill both pages: the second page has 6,7,8 on top and 9,10,11 below.
            adRecyclerData.add(adModels[0])
            adRecyclerData.add(adModels[3])
            adRecyclerData.add(adModels[1])
            adRecyclerData.add(adModels[4])
            adRecyclerData.add(adModels[2])
            adRecyclerData.add(adModels[5])
            adRecyclerData.add(adModels[6])
            adRecyclerData.add(adModels[9])
            adRecyclerData.add(adModels[7])
            adRecyclerData.add(adModels[10])
            adRecyclerData.add(adModels[8])
            adRecyclerData.add(adModels[11])
        }
        // Hands the whole accumulated list to the adapter, replacing what it showed.
        recyclerViewAdapter.replaceData(adRecyclerData)
    }

    /**
     * Retrofit service proxies, created when the activity object is constructed, before any
     * lifecycle call. userService serves the monthly goods request in init, and goodsService
     * serves the filter options request.
     */
    val userService: UserService = RetrofitHelper.service.create(UserService::class.java)
    val goodsService: GoodsService = RetrofitHelper.service.create(GoodsService::class.java)

    /**
     * Reads binding without an isInitialized check, so it is only valid once setContentView has
     * run.
     */
    override fun getBottomInsetView(): View? {
        return binding.coordinator
    }

    /**
     * Returns null until the binding exists; after that it lists the filter drawer's price
     * container and then its title bar.
     */
    override fun getExtraTopInsetViews(): List<View>? {
        if (!this::binding.isInitialized) return null
        val list = ArrayList<View>()
        list.add(binding.filterView.getPriceContainerLl())
        list.add(binding.filterView.getJYTitleBar())
        return list
    }

    /**
     * Returns rowOne from the binding, or null while the binding has not been built yet.
     */
    override fun getReturnView(): View? {
        return if (!this::binding.isInitialized) null else binding.rowOne
    }

    override fun returnViewUsePadding(): Boolean {
        return true
    }

    /**
     * 设置筛选项的数据
     *
     * @param goodsSelectionListJson JSON字符串
     */
    fun setFilterLayoutData2(goodsSelectionListJson: String?) {
        // Fills the filter drawer with the options described by a JSON array of SelectTypeModel;
        // init passes in the string cached in MMKV. Nothing changes when the string is null or
        // empty, when it parses to null or an empty list, when the binding does not exist yet, or
        // when the filter view has no adapter. Any exception raised while parsing or replacing is
        // logged and swallowed, so a malformed cache entry leaves the previous filter data in
        // place.
        try {
            if (TextUtils.isEmpty(goodsSelectionListJson)) {
                CommonUtils.logDebugArgs(
                    "JYSearchResultActivity",
                    "func: setFilterLayoutData(), isEmpty"
                )
                return
            }
            // ProductFilterListType supplies the Type handed to Gson, which decides the element
            // class of the parsed list.
            val filterList = GsonUtils.getGson().fromJson<List<SelectTypeModel>>(
                goodsSelectionListJson,
                ProductFilterListType().getType()
            )
            // If this runs before setContentView, the parsed list is discarded without touching
            // any view.
            if (this::binding.isInitialized) {
                val jyProductFilterCustomView = binding.filterView
                // replaceData swaps the adapter's whole list. An empty result is ignored, so
                // previously shown options survive.
                if (filterList != null && filterList.size != 0) {
                    jyProductFilterCustomView.adapter?.replaceData(filterList)
                }
            }
        } catch (JSONException: Exception) {
            // The catch takes any Exception, not only JSON errors. The log message is built by
            // SharedHelpers.appendMessage from the exception and the prefix, and the stack trace
            // is printed as well.
            CommonUtils.logErrorArgs(
                "JYSearchResultActivity",
                SharedHelpers.appendMessage(JSONException, StringBuilder("func: setFilterLayoutData() fastjson.JSONException"))
            )
            JSONException.printStackTrace()
        }
    }

    /**
     * Empty, because the views are looked up in setContentView, which builds the binding.
     */
    override fun findViews() {}
    /**
     * Prepares the screen in a fixed order: restore state, configure the drawer and grids, load
     * filter options, read the intent, choose the header mode, then build the fragment and the
     * pager. Each step reads binding, so setContentView must have run first. Network replies
     * arrive later on the main thread through GoodsDataCallback instances, after this method has
     * returned.
     */
    override fun init(savedInstanceState: Bundle?) {
        // Runs only on recreation: showType comes from the key written in onSaveInstanceState, and
        // the fragments the FragmentManager has restored are collected so they can be reused.
        if (savedInstanceState != null) {
            // A missing or null saved value falls back to GOODS. The intent read further below can
            // still overwrite it.
            showType = savedInstanceState.getSerializable("activity_view_type") as SearchResultShowType?
            if (showType == null) showType = SearchResultShowType.GOODS
            // Starts from an empty list, whether or not one already existed.
            if (fragments == null) {
                fragments = ArrayList()
            } else {
                if (fragments!!.size > 0) {
                    fragments!!.clear()
                }
            }
            // The FragmentManager re-creates attached fragments on recreation, and gathering them
            // here lets the later check reuse them. Fragments of any other class are skipped.
            val existFragments = supportFragmentManager.fragments
            if (existFragments.size > 0) {
                for (i in existFragments) {
                    if (i is JYSearchResultGoodsFragment) {
                        fragments!!.add(i)
                        // The filter view is freshly inflated, so the restored goods fragment has
                        // to be registered as its listener again.
                        binding.filterView.setOnFilterViewClickListener(i)
                    } else if (i is StoreListFragment) {
                        fragments!!.add(i)
                    }
                }
            }
        }
        // The drawer panel gets a screen-relative width and full height, overwriting whatever the
        // layout file set.
        val layoutParams = binding.filterView.getLayoutParams()
        // The drawer panel takes a fixed fraction of ScreenUtils.getScreenWidth(). For example, 1080 gives (1080 *
        // 0.8373333f).toInt() = 904, with the fraction truncated.
        layoutParams.width = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.8373333f).toInt()
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.filterView.setLayoutParams(layoutParams)
        // Locked closed, so an edge swipe cannot open the filter drawer; it opens only when code
        // opens it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // SearchFilterListener receives this activity and is registered for drawer slide and
        // open/close events.
        binding.drawerLayout.addDrawerListener(SearchFilterListener(this))
        //  初始化RecyclerView
        val snapHelper = PageSnapHelper(3)
        // A snap helper serves one RecyclerView, so each grid gets its own instance.
        snapHelper.attachToRecyclerView(binding.listRecycler)
        // With HORIZONTAL orientation, the span count 2 is the number of rows. Items fill each
        // column top then bottom before moving right, which is the order
        // detectAdRecyclerLayoutStyle builds for.
        gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        binding.listRecycler.setLayoutManager(gridLayoutManager)
        // With nested scrolling off, scrolling inside this list is not passed to the
        // CoordinatorLayout, so horizontal drags do not collapse or expand the app bar.
        binding.listRecycler.setNestedScrollingEnabled(false)
        // Declares that adapter changes do not alter the RecyclerView's own size, so item updates
        // skip a relayout of its parent.
        binding.listRecycler.setHasFixedSize(true)

        // A LayoutManager can belong to only one RecyclerView, so gridRecycler gets its own
        // instance with the same two-row horizontal setup.
        val gridLayoutManager2 = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        val snapHelper2 = PageSnapHelper(3)
        snapHelper2.attachToRecyclerView(binding.gridRecycler)
        binding.gridRecycler.setLayoutManager(gridLayoutManager2)
        binding.gridRecycler.setNestedScrollingEnabled(false)
        binding.gridRecycler.setHasFixedSize(true)
        binding.listRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        // RecyclerView设置适配器
        popularProductsAdapter = JYNewSearchResultPopularProductsAdapter()
        popularProductsAdapter.isFirstOnly(true)
        popularProductsAdapter.bindToRecyclerView(binding.listRecycler)
        // This adapter is kept only in a local and by gridRecycler; code that needs it later must
        // get it from the RecyclerView.
        val adAdapter = JYNewSearchResultPopularProductsAdapter()
        adAdapter.setOnItemClickListener(ClickDispatcher(28))
        adAdapter.isFirstOnly(true)
        adAdapter.bindToRecyclerView(binding.gridRecycler)
        // Posted after both adapters are bound. If the activity is destroyed within the 2000 ms,
        // onDestroy removes the message before it is handled.
        uiHandler.sendEmptyMessageDelayed(DEFAULT_INDEX, 2000)
        // RecyclerView设置点击监听器
        popularProductsAdapter.setOnItemClickListener(ClickDispatcher(29))
        // 设置监听器
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // 取消CollapsingToolbarLayout滑动的时候产生的默认阴影
        binding.appBar.setElevation(0f)
        binding.collapsingToolbar.setElevation(0f)

        // Cached filter options are applied at once, with no request. Only when the cache is empty
        // or missing is the filter list fetched, on the IO scheduler, with the result observed on
        // the main thread.
        val productSelection = MMKV.defaultMMKV().decodeString("key_product_attribute_selection")
        if (!TextUtils.isEmpty(productSelection)) {
            setFilterLayoutData2(productSelection)
        } else {
            // GoodsDataCallback receives this activity and a numeric code: 1 here, and 0 for the
            // monthly goods request below.
            val filterObservable = goodsService.requestGoodsSelectFilter()
            filterObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(GoodsDataCallback(this, 1)))
        }
        val searchText: String?
        if (intent != null) {
            // Can be null when the extra is absent. The same value, null or not, goes into the
            // fragment's bundle later.
            searchText = intent.getStringExtra("searchText")
            if (!TextUtils.isEmpty(searchText)) {
                binding.toolbarText.setVisibility(View.VISIBLE)
                binding.toolbarText.setText(searchText)
            } else {
                binding.toolbarText.setVisibility(View.GONE)
            }
            // Either extra may be absent, leaving its field null. This overwrites any showType
            // restored from saved state.
            searchParameterModel =
                intent.getSerializableExtra("search_parameter_model") as SearchParameterModel?
            showType =
                intent.getSerializableExtra("search_result_show_type") as SearchResultShowType?
        } else {
            // With no intent the keyword is empty, and searchParameterModel and showType keep
            // their earlier values.
            searchText = ""
        }
        // The popular-products block, the store card, the right image column and the banner start
        // hidden. Unless the banner is shown later, onPause and onResume therefore leave its loop
        // alone.
        binding.roundLayout.setVisibility(View.GONE)
        binding.cardView.setVisibility(View.GONE)
        binding.rightLayout.setVisibility(View.GONE)
        binding.autoPager.setVisibility(View.GONE)
        // Recomputed after hiding four blocks, so frameOne's own state decides whether the header
        // stays.
        updateContainerVisibility()
        // Four mutually exclusive header modes; in every one the tab strip is hidden and swiping
        // is off, so the single page built below is the only one reachable. A non-empty
        // searchValue wins over isNewMonthly, and both force GOODS. For example, a model with
        // searchValue "shoes" and isNewMonthly true takes this first branch and never shows the
        // monthly banner or calls getBCGoods.
        if (searchParameterModel != null && !TextUtils.isEmpty(searchParameterModel!!.searchValue)) {
            showType = SearchResultShowType.GOODS
            binding.rowThree.setVisibility(View.VISIBLE)
            binding.titleBar.setVisibility(View.GONE)
            binding.tabLayout.setCurrentPosition(showType!!.index)
            binding.tabLayout.setVisibility(View.GONE)
            binding.viewPager.setNoScroll(true)
        } else if (searchParameterModel != null && searchParameterModel!!.isNewMonthly) {
            // Monthly mode shows frameOne with a banner that Glide loads into bgImage, and
            // replaces the search row with a titled bar. It requests the goods list from
            // userService on the IO scheduler and receives it on the main thread.
            binding.frameOne.setVisibility(View.VISIBLE)
            Glide.with(this).load("https://img.cdn.example/qcloud/adv/20260127/20260127150256_1259497236.png")
                .into(binding.bgImage)
            showType = SearchResultShowType.GOODS
            binding.rowThree.setVisibility(View.GONE)
            binding.titleBar.setVisibility(View.VISIBLE)
            binding.titleBar.setTitleText("本月新品")
            binding.tabLayout.setCurrentPosition(showType!!.index)
            binding.tabLayout.setVisibility(View.GONE)
            binding.viewPager.setNoScroll(true)
            val findBCGoodsObservable = userService.getBCGoods()
            findBCGoodsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackObserver(GoodsDataCallback(this, 0)))
        } else if (showType == null) {
            // Reached only when the intent carried no show type and no qualifying parameter model;
            // GOODS is then the default.
            showType = SearchResultShowType.GOODS
            binding.viewPager.setNoScroll(true)
            binding.tabLayout.setVisibility(View.GONE)
            binding.rowThree.setVisibility(View.VISIBLE)
            binding.titleBar.setVisibility(View.GONE)
        } else {
            // The show type from the intent is kept as it is, so STORE leads to the store fragment
            // below.
            binding.viewPager.setNoScroll(true)
            binding.tabLayout.setVisibility(View.GONE)
            binding.rowThree.setVisibility(View.VISIBLE)
            binding.titleBar.setVisibility(View.GONE)
        }
        // On a fresh start fragments is null, so the list is built. After recreation, the restored
        // list is kept only when the tab strip already has tabs and their count equals the list
        // size; for instance, two tab titles against one restored fragment force a rebuild.
        if (fragments == null || binding.tabLayout.getTotalCount() == 0 || binding.tabLayout.getTotalCount() != fragments!!.size) {
            val mTitles = ArrayList<String>()
            mTitles.add("商品")
            mTitles.add("店铺")
            binding.tabLayout.setTabData(mTitles)
            binding.tabLayout.setCurrentPosition(showType!!.index)
            // A new list replaces any restored one. It receives exactly one fragment for index 0
            // or 1, and stays empty for any other index.
            fragments = ArrayList()
            // Both fragment types get the same arguments: searchText, possibly null, and the
            // parameter model when there is one.
            val bundle = Bundle()
            bundle.putString("searchText", searchText)
            if (searchParameterModel != null) {
                bundle.putSerializable(
                    "search_parameter_model",
                    searchParameterModel
                )
            }
            //商品
            val goodsFragment = JYSearchResultGoodsFragment()
            goodsFragment.setArguments(bundle)
            // The goods fragment is created in every case but used only for index 0, where it also
            // becomes the filter drawer's click listener.
            if (showType!!.index == 0) {
                binding.filterView.setOnFilterViewClickListener(goodsFragment)
                fragments!!.add(goodsFragment)
            } else if (showType!!.index == 1) { //店铺
                // The store fragment receives the same bundle, and no filter listener is set for
                // it.
                val storeFragment: Fragment = JYSearchResultStoreFragment()
                storeFragment.setArguments(bundle)
                fragments!!.add(storeFragment)
            }
        }
        // Keeps every other page alive: one page gives a limit of 0, two pages give 1.
        binding.viewPager.setOffscreenPageLimit(fragments!!.size - 1)
        // Built only once; when init runs again, the existing adapter is kept rather than rebuilt
        // from the new list.
        if (pagerAdapter == null) {
            pagerAdapter = FragmentListAdapter(supportFragmentManager, fragments!!)
        }
        binding.viewPager.setAdapter(pagerAdapter)
        // Selects the tab's page only when the list has that position. For STORE, index 1 against
        // a one-element list skips this, and the pager shows position 0, which then holds the
        // store fragment.
        if (binding.tabLayout.getCurrentPosition() < fragments!!.size) {
            binding.viewPager.setCurrentItem(binding.tabLayout.getCurrentPosition())
        }
    }

    /**
     * Every listener is this activity, so all these clicks end up in onClick.
     */
    override fun setViewListener() {
        binding.closeImage.setOnClickListener(this)
        binding.bottomLayout.setOnClickListener(this)
        binding.toolbarText.setOnClickListener(this)
        binding.searchImage.setOnClickListener(this)
        binding.roundLayout.setOnClickListener(this)
        binding.menuImage.setOnClickListener(this)
        binding.rowTwo.setOnClickListener(this)
        binding.titleBar.setLeftImageViewOnClickListener(this)
    }

    /**
     * Ends the analytics page opened in onActivityPageStart under the same page name; the two
     * names must match for the page to be paired.
     */
    override fun onActivityPageEnd() {
        MobclickAgent.onPageEnd("搜索结果界面")
        MobclickAgent.onPause(this)
    }

    override fun onActivityPageStart() {
        MobclickAgent.onPageStart("搜索结果界面")
        MobclickAgent.onResume(this)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful returns from the image picker or the camera are handled; other request
        // codes and cancelled results are ignored after the superclass call.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) { // 图片选择结果回调
                val selectList =
                    SharedHelper.extractMediaResults(data)
                // Only the first selected item is used, and it is cast to LocalMedia.
                if (selectList.size >= 1) {
                    val localMedia = selectList[0] as LocalMedia
                    val compressFilePath = FragmentHelper.getMediaPath(localMedia)
                    // A non-empty path opens TabProductFragment with the path under the key
                    // "filepath"; an empty path shows a failure toast instead.
                    if (!TextUtils.isEmpty(compressFilePath)) {
                        val bundle = SharedHelpers.bundleOf("filepath", compressFilePath)
                        ActivityNavigator.startFragment(
                            mContext,
                            TabProductFragment::class.java,
                            bundle
                        )
                    } else {
                        CommonUtils.showToastNormal("获取照片失败")
                    }
                } else {
                    // An empty selection list is reported by toast as a permission or
                    // background-launch problem.
                    CommonUtils.showToastNormal("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Branches compare against the ids of the views registered in setViewListener; an id with
        // no branch does nothing.
        if (view.id == R.id.search_result_iv_cancel) {
            // Closes the screen with slide-right animations from the framework module's resources.
            finish()
            overridePendingTransition(
                com.evvevik.app.framework.R.anim.jy_base_push_right_in,
                com.evvevik.app.framework.R.anim.jy_base_push_right_out
            )
        } else if (view.id == R.id.search_result_iv_camera) {
            // Records the image-search click with ClickAnalytics, then opens the picker; the
            // chosen image comes back through onActivityResult.
            android.support.v4.media.session.ClickAnalytics.searchImageClick()
            FragmentHelper.openImagePicker(
                this,
                true,
                false
            )
        } else if (view.id == R.id.search_result_tv_search_text) { //  搜索文字
            // Returns to the search screen with only the parameter model; the keyword is not
            // passed here, unlike in the container branch below.
            val intent = Intent(view.getContext(), JYSearchActivityV2::class.java)
            if (searchParameterModel != null) {
                intent.putExtra(
                    "search_parameter_model",
                    searchParameterModel
                )
            }
            startActivity(intent)
            // This screen finishes with no transition, so the search screen replaces it instead of
            // stacking on top, and back from there does not return to this instance.
            finish()
            overridePendingTransition(0, 0)
        } else if (view.id == R.id.search_result_ll_search_container) { // 打开搜索界面
            val intent = Intent(view.getContext(), JYSearchActivityV2::class.java)
            // The keyword is passed on only when the toolbar text is non-empty; a null or empty
            // value sends no extra.
            if (binding.toolbarText.getText() != null &&
                !TextUtils.isEmpty(binding.toolbarText.getText().toString())
            ) {
                intent.putExtra("searchText", binding.toolbarText.getText().toString())
            }
            if (searchParameterModel != null) {
                intent.putExtra(
                    "search_parameter_model",
                    searchParameterModel
                )
            }
            startActivity(intent)
            finish()
            overridePendingTransition(0, 0)
        } else if (view.id == R.id.search_result_iv_categoty_jump) {
            // Opens the brand category page with no arguments, while this screen stays open.
            ActivityNavigator.startFragment(this, BrandCategoryFragmentV46::class.java, null)
        } else if (view.id == R.id.search_result_rl_first_search_tips_container) { //   隐藏布局
            binding.rowTwo.setVisibility(View.GONE)
            // Hides the tip and stores false under the first-search key, so the setting persists
            // in MMKV across launches.
            MMKV.defaultMMKV().putBoolean("key_search_result_search_first", false)
        } else if (view.id == R.id.iv_titleBar_left_img) {
            // The title bar's back arrow is visible only in monthly mode; it finishes without the
            // custom slide animation.
            finish()
        }
    }

    /**
     * Runs the superclass first, then releases resources inside a try block. Any exception is
     * printed and not rethrown, and the steps after a failing one are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Passing null removes every pending message and callback, so the delayed
            // DEFAULT_INDEX message cannot reach a destroyed activity.
            uiHandler.removeCallbacksAndMessages(null)
            if (this::binding.isInitialized) {
                val jyProductFilterCustomView = binding.filterView
                // 移除动画
                val inAnimatorSet = jyProductFilterCustomView.slideInAnimatorSet
                // Cancelling first still delivers the cancel and end callbacks to the filter view,
                // which is removed as a listener only afterwards. The same order applies to the
                // slide-out set below.
                if (inAnimatorSet != null) {
                    inAnimatorSet.cancel()
                    jyProductFilterCustomView.slideInAnimatorSet!!.removeListener(jyProductFilterCustomView)
                }
                val outAnimatorSet = jyProductFilterCustomView.slideOutAnimatorSet
                if (outAnimatorSet != null) {
                    outAnimatorSet.cancel()
                    jyProductFilterCustomView.slideOutAnimatorSet!!.removeListener(jyProductFilterCustomView)
                }
            }
            // Unregisters the callback added in init.
            onBackPressedCallback.remove()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the banner's loop only while the banner is showing. Clearing isAutoScroll and dropping
     * message 0 stops it from turning pages while the screen is in the background.
     */
    override fun onPause() {
        super.onPause()
        if (this::binding.isInitialized && binding.autoPager.getVisibility() == View.VISIBLE) {
            val autoPager = binding.autoPager
            autoPager.isAutoScroll = false
            autoPager.handler.removeMessages(0)
        }
    }

    /**
     * Mirrors onPause: the loop restarts only for a visible banner.
     */
    override fun onResume() {
        super.onResume()
        if (this::binding.isInitialized && binding.autoPager.getVisibility() == View.VISIBLE) {
            val autoPager = binding.autoPager
            autoPager.isAutoScroll = true
            val interval = autoPager.interval
            // Pending loop messages are removed before one is posted, so resuming several times
            // never queues more than one. The next page turn comes one interval after resume.
            autoPager.handler.removeMessages(0)
            autoPager.handler.sendEmptyMessageDelayed(0, interval)
        }
    }

    /**
     * Saves only the show type. init reads it back under the same key, and a null value is
     * restored as GOODS.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("activity_view_type", showType)
    }

    /**
     * Inflates the layout and wraps its views in HomeMainBinding by hand. Each required view is
     * looked up in turn, and id always holds the most recent id tried, so when a lookup returns
     * null the chain stops and the exception below names that view. The binding is assigned, and
     * the content set, only after every lookup succeeds.
     */
    override fun setContentView(): Int {
        // Inflated with no parent, so the root is not attached here; setContentView below attaches
        // it.
        val view = getLayoutInflater().inflate(R.layout.search_result_activity, null, false)
        var id = R.id.circle_page_product_banner
        val autoPager = ViewFinder.findChildView(id, view) as AutoLoopViewPager?
        if (autoPager != null) {
            id = R.id.containerTwoImg
            val bgImage = ViewFinder.findChildView(id, view) as ImageView?
            if (bgImage != null) {
                id = R.id.new_monthly_titleBar
                val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
                if (titleBar != null) {
                    id = R.id.rankGroup
                    val leftImageLayout = ViewFinder.findChildView(id, view) as LinearLayout?
                    if (leftImageLayout != null) {
                        id = R.id.search_result_adv_ll_img_adv_container
                        val rightImageLayout = ViewFinder.findChildView(id, view) as LinearLayout?
                        if (rightImageLayout != null) {
                            id = R.id.search_result_adv_ll_img_adv_left
                            val leftTopImage = ViewFinder.findChildView(id, view) as ImageView?
                            if (leftTopImage != null) {
                                id = R.id.search_result_adv_ll_img_adv_right
                                val leftBottomImage = ViewFinder.findChildView(id, view) as ImageView?
                                if (leftBottomImage != null) {
                                    id = R.id.search_result_appBarLayout
                                    val appBar = ViewFinder.findChildView(id, view) as AppBarLayout?
                                    if (appBar != null) {
                                        id = R.id.search_result_coordinatorLayout
                                        val coordinator = ViewFinder.findChildView(id, view) as CoordinatorLayout?
                                        if (coordinator != null) {
                                            id = R.id.search_result_drawerLayout
                                            val drawerLayout = ViewFinder.findChildView(id, view) as DrawerLayout?
                                            if (drawerLayout != null) {
                                                id = R.id.search_result_filter_view
                                                val filterView = ViewFinder.findChildView(id, view) as JYProductFilterCustomView?
                                                if (filterView != null) {
                                                    id = R.id.search_result_iv_camera
                                                    val searchImage = ViewFinder.findChildView(id, view) as ImageView?
                                                    if (searchImage != null) {
                                                        id = R.id.search_result_iv_cancel
                                                        val closeImage = ViewFinder.findChildView(id, view) as ImageView?
                                                        if (closeImage != null) {
                                                            id = R.id.search_result_iv_categoty_jump
                                                            val menuImage = ViewFinder.findChildView(id, view) as ImageView?
                                                            if (menuImage != null) {
                                                                id = R.id.search_result_iv_first_search_tips
                                                                val firstSearchTipsImage = ViewFinder.findChildView(id, view) as ImageView?
                                                                if (firstSearchTipsImage != null) {
                                                                    id = R.id.search_result_ll_popular_products_container
                                                                    val roundLayout = ViewFinder.findChildView(id, view) as RoundRectRelativeLayout?
                                                                    if (roundLayout != null) {
                                                                        id = R.id.search_result_ll_popular_products_containerTwo
                                                                        val frameOne = ViewFinder.findChildView(id, view) as FrameLayout?
                                                                        if (frameOne != null) {
                                                                            id = R.id.search_result_ll_search_container
                                                                            val bottomLayout = ViewFinder.findChildView(id, view) as LinearLayout?
                                                                            if (bottomLayout != null) {
                                                                                id = R.id.search_result_lottieTabLayout
                                                                                val tabLayout = ViewFinder.findChildView(id, view) as LottieTabLayout?
                                                                                if (tabLayout != null) {
                                                                                    id = R.id.search_result_popular_products_recyclerView
                                                                                    val listRecycler = ViewFinder.findChildView(id, view) as RecyclerView?
                                                                                    if (listRecycler != null) {
                                                                                        id = R.id.search_result_popular_products_recyclerViewTwo
                                                                                        val gridRecycler = ViewFinder.findChildView(id, view) as RecyclerView?
                                                                                        if (gridRecycler != null) {
                                                                                            id = R.id.search_result_rl
                                                                                            val rowOne = ViewFinder.findChildView(id, view) as RelativeLayout?
                                                                                            if (rowOne != null) {
                                                                                                id = R.id.search_result_rl_first_search_tips_container
                                                                                                val rowTwo = ViewFinder.findChildView(id, view) as RelativeLayout?
                                                                                                if (rowTwo != null) {
                                                                                                    id = R.id.search_result_rl_title_container
                                                                                                    val rowThree = ViewFinder.findChildView(id, view) as RelativeLayout?
                                                                                                    if (rowThree != null) {
                                                                                                        id = R.id.search_result_store_adv_fl_img_one_container
                                                                                                        val storeFrameLayoutImgOne = ViewFinder.findChildView(id, view) as FrameLayout?
                                                                                                        if (storeFrameLayoutImgOne != null) {
                                                                                                            id = R.id.search_result_store_adv_fl_img_two_container
                                                                                                            val storeFrameLayoutImgTwo = ViewFinder.findChildView(id, view) as FrameLayout?
                                                                                                            if (storeFrameLayoutImgTwo != null) {
                                                                                                                id = R.id.search_result_store_adv_iv_img_one
                                                                                                                val storeImageViewImgTwo = ViewFinder.findChildView(id, view) as ImageView?
                                                                                                                if (storeImageViewImgTwo != null) {
                                                                                                                    id = R.id.search_result_store_adv_iv_img_two
                                                                                                                    val navImage2 = ViewFinder.findChildView(id, view) as ImageView?
                                                                                                                    if (navImage2 != null) {
                                                                                                                        id = R.id.search_result_store_adv_iv_store_logo
                                                                                                                        val navImage = ViewFinder.findChildView(id, view) as ImageView?
                                                                                                                        if (navImage != null) {
                                                                                                                            id = R.id.search_result_store_adv_ll_store_label_container
                                                                                                                            val storeLabelLayout = ViewFinder.findChildView(id, view) as LinearLayout?
                                                                                                                            if (storeLabelLayout != null) {
                                                                                                                                id = R.id.search_result_store_adv_rl_container
                                                                                                                                val storeLayout = ViewFinder.findChildView(id, view) as CardView?
                                                                                                                                if (storeLayout != null) {
                                                                                                                                    id = R.id.search_result_store_adv_tv_img_one_price
                                                                                                                                    val storeImageOnePrice = ViewFinder.findChildView(id, view) as TextView?
                                                                                                                                    if (storeImageOnePrice != null) {
                                                                                                                                        id = R.id.search_result_store_adv_tv_img_two_price
                                                                                                                                        val storeImageTwoPrice = ViewFinder.findChildView(id, view) as TextView?
                                                                                                                                        if (storeImageTwoPrice != null) {
                                                                                                                                            id = R.id.search_result_store_adv_tv_store_category
                                                                                                                                            val storeCategory = ViewFinder.findChildView(id, view) as TextView?
                                                                                                                                            if (storeCategory != null) {
                                                                                                                                                id = R.id.search_result_store_adv_tv_store_name
                                                                                                                                                val storeName = ViewFinder.findChildView(id, view) as TextView?
                                                                                                                                                if (storeName != null) {
                                                                                                                                                    id = R.id.search_result_toolbarLayout
                                                                                                                                                    val collToolbarLayout = ViewFinder.findChildView(id, view) as CollapsingToolbarLayout?
                                                                                                                                                    if (collToolbarLayout != null) {
                                                                                                                                                        id = R.id.search_result_tv_search_text
                                                                                                                                                        val toolbarText = ViewFinder.findChildView(id, view) as TextView?
                                                                                                                                                        if (toolbarText != null) {
                                                                                                                                                            id = R.id.search_result_viewPager
                                                                                                                                                            val viewPager = ViewFinder.findChildView(id, view) as NoScrollViewPager?
                                                                                                                                                            if (viewPager != null) {
                                                                                                                                                                id = R.id.text10
                                                                                                                                                                val text = ViewFinder.findChildView(id, view) as TextView?
                                                                                                                                                                if (text != null) {
                                                                                                                                                                    // The root is cast to FrameLayout; a layout whose
                                                                                                                                                                    // root is another type would throw
                                                                                                                                                                    // ClassCastException here.
                                                                                                                                                                    val rootView = view as FrameLayout
                                                                                                                                                                    binding = HomeMainBinding(
                                                                                                                                                                        rootView,
                                                                                                                                                                        autoPager,
                                                                                                                                                                        bgImage,
                                                                                                                                                                        titleBar,
                                                                                                                                                                        leftImageLayout,
                                                                                                                                                                        rightImageLayout,
                                                                                                                                                                        leftTopImage,
                                                                                                                                                                        leftBottomImage,
                                                                                                                                                                        appBar,
                                                                                                                                                                        coordinator,
                                                                                                                                                                        drawerLayout,
                                                                                                                                                                        filterView,
                                                                                                                                                                        searchImage,
                                                                                                                                                                        closeImage,
                                                                                                                                                                        menuImage,
                                                                                                                                                                        roundLayout,
                                                                                                                                                                        frameOne,
                                                                                                                                                                        bottomLayout,
                                                                                                                                                                        tabLayout,
                                                                                                                                                                        listRecycler,
                                                                                                                                                                        gridRecycler,
                                                                                                                                                                        rowOne,
                                                                                                                                                                        rowTwo,
                                                                                                                                                                        rowThree,
                                                                                                                                                                        storeFrameLayoutImgOne,
                                                                                                                                                                        storeFrameLayoutImgTwo,
                                                                                                                                                                        storeImageViewImgTwo,
                                                                                                                                                                        navImage2,
                                                                                                                                                                        navImage,
                                                                                                                                                                        storeLabelLayout,
                                                                                                                                                                        storeLayout,
                                                                                                                                                                        storeImageOnePrice,
                                                                                                                                                                        storeImageTwoPrice,
                                                                                                                                                                        storeCategory,
                                                                                                                                                                        storeName,
                                                                                                                                                                        collToolbarLayout,
                                                                                                                                                                        toolbarText,
                                                                                                                                                                        viewPager,
                                                                                                                                                                        text
                                                                                                                                                                    )
                                                                                                                                                                    // The content view is set here directly, and the
                                                                                                                                                                    // method then returns 0 rather than a layout id.
                                                                                                                                                                    setContentView(rootView)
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name form; for example, a missing camera
        // button is reported with id/search_result_iv_camera at the end.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
