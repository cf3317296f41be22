/*
 * Drives a search screen in one of three display modes: it inflates and binds the layout, sets up
 * two tag flow layouts and two lists, and loads hot words and recommended entries from
 * GoodsDetailService in a lifecycle coroutine. Typed text can be turned into a suggestion list by
 * loadAssociativeWords, which swaps the scroll view for the suggestion list while results exist.
 * Past keywords are kept per mode as a JSON array in the default MMKV store; submitSearch updates
 * that store, opens the result screen and finishes this one. setContentView must run before init
 * because the lateinit binding and both adapters are assigned there and used by every later step.
 */
package com.eldetra.app.jf.packaging.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.PopupMenuClickListener
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.SearchEditorActionListener
import com.eldetra.app.jf.activity.newConfirmOrder.SearchFocusChangeListener
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.packaging.adapter.JYMaterialPackagingAssociativeSearchAdapter
import com.eldetra.app.jf.packaging.adapter.JYMaterialRecommendFactoryAdapter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.search.FifteenViews
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.xiaomi.push.i_2
import com.xiaomi.push.x3_2
import decoration.GridSpacingItemDecoration
import app.util3.DeviceUtils
import app.dispatch4.DispatchRunnable
import app.media.SharedHelper
import navigation.ActivityNavigator
import app.permission.FragmentHelper
import popup.MenuAdapter
import popup.HistoryFilterPopup
import searchtype.DisplayMode
import search.SearchResultType
import app.util.CommonUtils
import app.util.EmojiFilter
import views.ViewFinder
import app.listener3.InputWatcher
import kotlinx.coroutines.launch

class JYMaterialPackagingSearchActivity : JYBaseActivity(), View.OnClickListener {
    /**
     * Assigned only inside setContentView once every required child view is found; if one is
     * missing, an exception is thrown instead.
     */
    lateinit var binding: FifteenViews
    /**
     * Read from the launching intent in init and defaulted to MATERIAL there when absent; it
     * selects the history key, the request type and the result extras.
     */
    var searchMode: DisplayMode? = null
    /**
     * Created lazily by scheduleAssociativeSearch and reused for later calls; onDestroy clears
     * what it has queued.
     */
    var callbackHandler: x3_2? = null
    lateinit var advStoreAdapter: JYMaterialRecommendFactoryAdapter
    lateinit var associativeSearchAdapter: JYMaterialPackagingAssociativeSearchAdapter

    var typePopup: HistoryFilterPopup? = null
    /**
     * Filled in init with a single bound view; filterViewByIds returns an empty array until then.
     */
    var filterViews: Array<View?>? = null
    /**
     * Returned from hideSoftByEditViewIds, so the base activity receives only the search field's
     * id.
     */
    val hideSoftIds: IntArray = intArrayOf(R.id.et_material_packaging_search_text)
    var lastTime:Long = 0
    var active = false
    /**
     * Together with packingFlag, passed to the product fragment after an image is picked. The
     * defaults match MATERIAL mode, and both are rewritten only when the type menu is opened.
     */
    var fuliaoFlag = "1"
    var packingFlag = ""
    /**
     * Built on first access to value and then shared by both network loaders, so a single service
     * instance serves every request from this screen.
     */
    val goodsDetailServiceLazy =

        lazy(ServiceFactory(1))

    companion object {
        const val ZERO_INDEX = 0
    }
    override fun setContentView(): Int {
        // Inflated with a null parent, so the root takes no layout params from a container until
        // setContentView(root) attaches it.
        val view = layoutInflater.inflate(R.layout.activity_material_packaging_search, null, false)
        // Tracks the id being looked up. When a lookup fails, it still holds that id for the error
        // message below.
        var id = R.id.et_material_packaging_search_text
        // stops at the first missing child view; its id is reported below
        run bind@{
            val searchText = ViewFinder.findChildViewById(id, view) as EditText? ?: return@bind
            id = R.id.iv_material_packaging_search_camera
            val cameraView = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_material_packaging_search_cancel
            val cancelView = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_material_packaging_search_clear
            val clearView = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_material_packaging_search_clear_text
            val clearTextView = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.ll_material_packaging_search_history_container
            val historyContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.ll_material_packaging_search_store_list_container
            val storeListContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.ll_material_packaging_search_words_container
            val wordsContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.material_packaging_search_flowLayout
            val historyFlowLayout = ViewFinder.findChildViewById(id, view) as TagFlowLayout? ?: return@bind
            id = R.id.material_packaging_search_recyclerView
            val associativeRecyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@bind
            id = R.id.material_packaging_search_store_recyclerview
            val storeRecyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@bind
            id = R.id.material_packaging_search_words_flowLayout
            val wordsFlowLayout = ViewFinder.findChildViewById(id, view) as TagFlowLayout? ?: return@bind
            id = R.id.rl_material_packaging_search_title_container
            val titleContainer = ViewFinder.findChildViewById(id, view) as RelativeLayout? ?: return@bind
            id = R.id.sv_material_packaging_search_scrollview
            val scrollView = ViewFinder.findChildViewById(id, view) as NestedScrollView? ?: return@bind
            id = R.id.tv_material_packaging_select_search_type
            val selectTypeText = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            // The root is cast without a check, so the layout's top-level element has to be a
            // LinearLayout.
            val root = view as LinearLayout
            binding = FifteenViews(
                root, selectTypeText, cancelView, cameraView, clearView, clearTextView, historyContainer,
                storeListContainer, wordsContainer, historyFlowLayout, searchText, associativeRecyclerView,
                storeRecyclerView, wordsFlowLayout, titleContainer, scrollView
            )
            setContentView(root)
            return ZERO_INDEX
        }
        // getResourceName yields the full package:type/name form, which identifies the missing
        // view in the crash message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun findViews() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // Only this one bound view is exposed through filterViewByIds.
        filterViews = arrayOf<View?>(binding.e as ImageView)
        val inputFilters = arrayOfNulls<InputFilter>(1)
        // The filter array is replaced, not extended, so this emoji filter becomes the field's
        // only input filter.
        inputFilters[0] = EmojiFilter()
        (binding.j as EditText).filters = inputFilters
        if (intent != null) {

            // The safe cast turns a missing or foreign extra into null, which the branch below
            // treats as MATERIAL.
            searchMode = intent.getSerializableExtra("material_search_mode") as? DisplayMode

            // A keyword from the caller prefills the field. Empty or missing values leave it
            // blank.
            val keyword: String = intent.getStringExtra("material_searchText") ?: ""

            if (!TextUtils.isEmpty(keyword)) {
                (binding.j as EditText).setText(keyword)
            }

        }
        // Each of the three known modes gets its own label on the type selector. Any other mode
        // hides the selector, since the menu built in onClick only offers those three.
        if (searchMode == null) {

            searchMode = DisplayMode.MATERIAL
            (binding.a as TextView).text = "找辅料"
        } else if (searchMode == DisplayMode.MATERIAL) {

            (binding.a as TextView).text = "找辅料"
        } else if (searchMode == DisplayMode.PACKAGE) {

            (binding.a as TextView).text = "找包装"
        } else if (searchMode == DisplayMode.PURCHASE_INFO) {

            (binding.a as TextView).text = "采购信息"
        }else{

            (binding.a as TextView).visibility = View.GONE
        }
        (binding.f as LinearLayout).visibility = View.GONE

        // Extra tag view that the flow layout shows when setLimit(true) collapses the history,
        // sized 28 by 28 by setShowAllHistoryView.
        val showAllView = ImageView(mContext)
        showAllView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        showAllView.setBackgroundResource(R.drawable.shape_search_tagflow_normal_bg)
        showAllView.setImageResource(R.drawable.selector_search_history_arrow)
        showAllView.setOnClickListener(PackagingSearchClickListener(this, 1))
        (binding.i as TagFlowLayout).setShowAllHistoryView(showAllView, 28, 28)
        (binding.i as TagFlowLayout).setLimit(true)

        // Starts with an empty list; refreshHistory later fills it with the stored history beans.
        val tagAdapter = PackagingSearchTagAdapter(this, ArrayList<Any>(), 0)
        (binding.i as TagFlowLayout).adapter = tagAdapter

        (binding.i as TagFlowLayout).setOnTagClickListener(PackagingSearchTagListener(this, 1))
        (binding.h as LinearLayout).visibility = View.GONE

        val listShowAllView = ImageView(mContext)
        listShowAllView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        listShowAllView.setBackgroundResource(R.drawable.shape_search_tagflow_normal_bg)
        listShowAllView.setImageResource(R.drawable.selector_search_history_arrow)
        listShowAllView.setOnClickListener(PackagingSearchClickListener(this, 0))
        (binding.m as TagFlowLayout).setShowAllHistoryView(listShowAllView, 28, 28)
        (binding.m as TagFlowLayout).setLimit(true)

        // Also starts empty; loadHotWordsAndAdv fills it with the hot words once the response
        // arrives.
        val listTagAdapter = PackagingSearchTagAdapter(this, ArrayList<Any>(), 1)
        (binding.m as TagFlowLayout).adapter = listTagAdapter

        (binding.m as TagFlowLayout).setOnTagClickListener(PackagingSearchTagListener(this, 0))
        (binding.g as LinearLayout).visibility = View.GONE

        val mLayoutManager: RecyclerView.LayoutManager
        val recyclerView = binding.l as RecyclerView
        // Two spans in vertical orientation (1 is RecyclerView.VERTICAL) and not reversed, so the
        // recommended entries appear in two columns.
        mLayoutManager = GridLayoutManager(recyclerView.context, 2, 1, false)
        recyclerView.layoutManager = mLayoutManager
        val spacing =
            DeviceUtils.dpToPx(10, mContext)
        // Column gap of 10dp converted to pixels; false excludes the outer edges, so only the
        // space between the two columns and rows is padded.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, false))
        recyclerView.setHasFixedSize(true)
        // The local adapter shadows the field until it is stored a few lines down.
        // loadHotWordsAndAdv reads the field, so the store must come before that coroutine runs.
        val advStoreAdapter = JYMaterialRecommendFactoryAdapter()
        advStoreAdapter.setEnableLoadMore(false)
        advStoreAdapter.isFirstOnly(true)
        advStoreAdapter.closeLoadAnimation()
        advStoreAdapter.bindToRecyclerView(binding.l as RecyclerView)
        advStoreAdapter.onItemClickListener = PackagingAdapterHandler(1)
        this@JYMaterialPackagingSearchActivity.advStoreAdapter = advStoreAdapter
        val recyclerView1 = binding.k as RecyclerView
        recyclerView1.visibility = View.GONE
        // A vertical list with no reverse layout, which the suggestions start hidden in until
        // loadAssociativeWords has words to show.
        val layoutManager = LinearLayoutManager(recyclerView1.context, 1, false)
        recyclerView1.layoutManager = layoutManager
        recyclerView1.setHasFixedSize(true)
        val adapter = JYMaterialPackagingAssociativeSearchAdapter()
        adapter.isFirstOnly(true)
        adapter.setEnableLoadMore(false)
        adapter.closeLoadAnimation()
        adapter.bindToRecyclerView(binding.k as RecyclerView)
        // The three known modes show the extra image view and fetch hot words and recommendations.
        // Only MATERIAL also schedules an associative search. Any other mode hides that view and
        // schedules the search without fetching hot words.
        when (searchMode) {
            DisplayMode.MATERIAL, DisplayMode.PACKAGE, DisplayMode.PURCHASE_INFO -> {
                (binding.c as ImageView).visibility = View.VISIBLE
                adapter.onItemClickListener = PackagingSearchTagListener(this, 2)
                // Assigned in both branches before any search is scheduled, because
                // loadAssociativeWords writes to this lateinit field.
                this@JYMaterialPackagingSearchActivity.associativeSearchAdapter = adapter
                lifecycleScope.launch {
                    loadHotWordsAndAdv()
                }
                if (searchMode == DisplayMode.MATERIAL) {
                    scheduleAssociativeSearch()
                }
            }
            else -> {
                (binding.c as ImageView).visibility = View.GONE
                adapter.onItemClickListener = PackagingSearchTagListener(this, 2)
                this@JYMaterialPackagingSearchActivity.associativeSearchAdapter = adapter
                scheduleAssociativeSearch()
            }
        }
        // Runs after searchMode has been defaulted, so the history for the effective mode is
        // shown; it is never read with a null mode.
        refreshHistory(searchMode)
    }

override fun setViewListener() {
    (binding.b as ImageView).setOnClickListener(this)
    (binding.c as ImageView).setOnClickListener(this)
    (binding.d as ImageView).setOnClickListener(this)
    (binding.e as ImageView).setOnClickListener(this)
    (binding.a as TextView).setOnClickListener(this)
    (binding.j as EditText).onFocusChangeListener =
        SearchFocusChangeListener(this, 3)
    (binding.j as EditText).addTextChangedListener(InputWatcher(this, 21))
    (binding.j as EditText).setOnEditorActionListener(SearchEditorActionListener(this, 7))
}

override fun getBottomInsetView(): View? {
    return binding.k as RecyclerView
}

override fun getReturnView(): View? {
    return binding.n as RelativeLayout
}


    /**
     * Takes the trimmed field text and returns early when it is empty. Mode maps to a request
     * type, with PACKAGE as 2, PURCHASE_INFO as 3, and MATERIAL, null or any other mode as 1. The
     * keyword itself heads the list ahead of the suggestions; for keyword box with replies box bag
     * and box tape, the list becomes box, box bag, box tape.
     */
    suspend fun loadAssociativeWords(mode: DisplayMode?) {
        try {
            val keyword = (binding.j as EditText).text?.toString()?.trim() ?: ""
            if (TextUtils.isEmpty(keyword)) {
                return
            }
            val type = when (mode) {
                DisplayMode.MATERIAL -> "1"
                DisplayMode.PACKAGE -> "2"
                DisplayMode.PURCHASE_INFO -> "3"
                else -> "1"
            }
            val service = goodsDetailServiceLazy.value as GoodsDetailService
            val response = service.associationSearchSuspend(keyword, type)
            val words = response.data
            if (words != null && words.isNotEmpty()) {
                val list = ArrayList<String>()
                list.add(keyword)
                associativeSearchAdapter.keyword = keyword
                for (word in words) {
                    list.add(word.text ?: "")
                }
                // The field is read again after the suspended request. If the user cleared it
                // while waiting, no stale suggestions are shown and the scroll view comes back.
                val currentText = (binding.j as EditText).text?.toString()?.trim() ?: ""
                if (!TextUtils.isEmpty(currentText)) {
                    associativeSearchAdapter.setNewData(list)
                    (binding.o as NestedScrollView).visibility = View.GONE
                    (binding.k as RecyclerView).visibility = View.VISIBLE
                } else {
                    associativeSearchAdapter.setNewData(null)
                    (binding.o as NestedScrollView).visibility = View.VISIBLE
                    (binding.k as RecyclerView).visibility = View.GONE
                }
            } else {
                // With no suggestions, the list is emptied and the scroll view is shown again.
                associativeSearchAdapter.setNewData(null)
                (binding.o as NestedScrollView).visibility = View.VISIBLE
                (binding.k as RecyclerView).visibility = View.GONE
            }
        } catch (e: Exception) {
            // request failures leave the current views unchanged
        }
    }

    /**
     * A non-null response shows both sections, feeds the recommended entries to the grid adapter
     * and the hot words to the second flow layout. A null body hides both sections.
     */
    suspend fun loadHotWordsAndAdv() {
        try {
            val service = goodsDetailServiceLazy.value as GoodsDetailService
            val response = service.searchHotAndAdvSuspend()
            val hotStyleKeywords = response.data
            if (hotStyleKeywords != null) {
                (binding.g as LinearLayout).visibility = View.VISIBLE
                advStoreAdapter.setNewData(hotStyleKeywords.adv)
                (binding.h as LinearLayout).visibility = View.VISIBLE
                (binding.m as TagFlowLayout).adapter?.setTagDatas(hotStyleKeywords.words)
                (binding.m as TagFlowLayout).adapter?.notifyDataChanged()
            } else {
                (binding.g as LinearLayout).visibility = View.GONE
                (binding.h as LinearLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            // request failures leave the current views unchanged
        }
    }


    fun scheduleAssociativeSearch() {
    try {

        if (this.callbackHandler == null) {
            this.callbackHandler = x3_2()
        }

        // The text is captured now, so the queued work receives the value at scheduling time, not
        // at run time.
        val searchText = (binding.j as EditText).text?.toString()?.trim() ?: ""

        this.callbackHandler?.n(DispatchRunnable(29, searchText, this))

    } catch (e: Exception) {
        e.printStackTrace()
    }
    }


override fun hideSoftByEditViewIds(): IntArray? {
    return this.hideSoftIds
}

override fun filterViewByIds(): Array<View?>? {
return this.filterViews ?: arrayOf()
}

/**
 * PACKAGE and MATERIAL use their own keys, and every other mode, null included, reads the purchase
 * key. An empty or missing value hides the history section. Unparseable JSON is caught and also
 * hides it.
 */
fun refreshHistory(mode: DisplayMode?) {
    try {

        val mmkv = MMKV.defaultMMKV()

        val searchHistoryJson: String? = when (mode) {

            DisplayMode.MATERIAL -> {
                mmkv.decodeString("key_search_material_history", "")
            }

            DisplayMode.PACKAGE -> {
                mmkv.decodeString("key_search_package_history", "")
            }

            else -> {
                mmkv.decodeString("key_search_purchase_history", "")
            }
        }

        if (TextUtils.isEmpty(searchHistoryJson)) {
            (binding.f as LinearLayout).visibility = View.GONE
        } else {
            (binding.f as LinearLayout).visibility = View.VISIBLE
            val historyList = JSON.parseArray(searchHistoryJson, JYSearchHistoryBean::class.java)
            (binding.i as TagFlowLayout).adapter?.setTagDatas(historyList)
            (binding.i as TagFlowLayout).adapter?.notifyDataChanged()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        (binding.f as LinearLayout).visibility = View.GONE
    }
}

/**
 * An empty keyword only shows a toast and nothing is stored. Otherwise the keyword moves to the
 * front of the history list for the effective mode, the list is saved, the history view is
 * refreshed, and the result screen opens in place of this one.
 */
fun submitSearch(mode: DisplayMode, keyword: String) {
    if (TextUtils.isEmpty(keyword)) {
        CommonUtils.showFormattedToastAlt("搜索内容不能为空")
        return
    }

    // searchMode wins over the passed mode whenever it is set; the parameter only matters when
    // searchMode is null.
    val effectiveMode = this.searchMode ?: mode
    val newEntry = CommonUtils.createSearchHistory(keyword)

    val mmkv = MMKV.defaultMMKV()
    val historyJson = when (effectiveMode) {
        DisplayMode.MATERIAL -> mmkv.decodeString("key_search_material_history", "")
        DisplayMode.PACKAGE -> mmkv.decodeString("key_search_package_history", "")
        else -> mmkv.decodeString("key_search_purchase_history", "")
    }

    val historyList: MutableList<JYSearchHistoryBean> = if (!TextUtils.isEmpty(historyJson)) {
        (binding.f as LinearLayout).visibility = View.VISIBLE
        // indexOf relies on the bean's equals. An existing entry equal to the new one is removed,
        // so repeating a keyword moves it to the front instead of duplicating it.
        JSON.parseArray(historyJson, JYSearchHistoryBean::class.java).also { list ->
            val existingIndex = list.indexOf(newEntry)
            if (existingIndex != -1) {
                list.removeAt(existingIndex)
            }
        }
    } else {
        mutableListOf()
    }

    // Newest first: for a stored list of a, b and a new search for b, the saved list becomes b, a.
    historyList.add(0, newEntry)
    // Saved with Gson and read back with fastjson in refreshHistory, so both libraries must agree
    // on the bean's field names.
    val updatedHistory = GsonUtils.toJson(historyList)

    when (effectiveMode) {
        DisplayMode.MATERIAL -> mmkv.encode("key_search_material_history", updatedHistory)
        DisplayMode.PACKAGE -> mmkv.encode("key_search_package_history", updatedHistory)
        else -> mmkv.encode("key_search_purchase_history", updatedHistory)
    }

    refreshHistory(effectiveMode)

    val activeMode = searchMode ?: mode
    val intent = Intent(this, JYMaterialPackageSearchResultActivity::class.java).apply {
        putExtra("material_searchText", keyword)
    }

    // The mode and the matching result type travel together. A mode outside the three adds only
    // the keyword extra.
    when (activeMode) {
        DisplayMode.MATERIAL -> {
            intent.putExtra("material_search_mode", DisplayMode.MATERIAL)
            intent.putExtra("material_search_result_type", SearchResultType.FIND_MATERIAL)
        }
        DisplayMode.PACKAGE -> {
            intent.putExtra("material_search_mode", DisplayMode.PACKAGE)
            intent.putExtra("material_search_result_type", SearchResultType.FIND_PACKAGE)
        }
        DisplayMode.PURCHASE_INFO -> {
            intent.putExtra("material_search_mode", DisplayMode.PURCHASE_INFO)
            intent.putExtra("material_search_result_type", SearchResultType.FIND_PURCHASE)
        }
        else -> {}
    }

    startActivity(intent)
    // Closing this screen means going back from the result screen skips the search page. The zero
    // transition right after it suppresses the switch animation.
    finish()
    overridePendingTransition(0, 0)
}

override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only results from the picture picker request are handled, and only when the picker returned
    // OK.
    if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
        val mediaList: List<LocalMedia?> = SharedHelper.extractMediaResults(data)
        if (mediaList.size >= 1) {
            // Only the first picked item is used; any further selections are ignored.
            val path = FragmentHelper.getMediaPath(mediaList[0])
            if (TextUtils.isEmpty(path)) {
                CommonUtils.showFormattedToastAlt("获取照片失败")
            } else {
                // The product fragment receives the file path plus the two mode flags last set by
                // the type menu.
                val args = SharedHelpers.bundleOf("filepath", path)
                args.putString("is_packing",this.packingFlag)
                args.putString("is_fuliao",this.fuliaoFlag)
                ActivityNavigator.startFragment(
                    mContext, TabProductFragment::class.java, args
                )
            }
        } else {
            CommonUtils.showFormattedToastAlt("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
        }
    }
}

override fun onClick(v: View) {
    when (v.id) {
        R.id.iv_material_packaging_search_cancel -> {
            onBackPressed()
        }
        // The menu's preselected row and the two flags follow the current searchMode. For PACKAGE,
        // the row is 1, fuliaoFlag is empty and packingFlag is 1.
        R.id.tv_material_packaging_select_search_type -> {
            // 显示类型选择菜单
            val options = arrayOf("找辅料", "找包装", "采购信息")
            val filterMenu = MenuAdapter.create(mContext, options)

            when (searchMode) {
                DisplayMode.MATERIAL -> {
                    filterMenu.selectedIndex = 0
                    fuliaoFlag = "1"
                    packingFlag = ""
                    filterMenu.hasSelection = true
                }
                DisplayMode.PACKAGE -> {
                    fuliaoFlag = ""
                    packingFlag = "1"
                    filterMenu.selectedIndex = 1
                    filterMenu.hasSelection = true
                }
                DisplayMode.PURCHASE_INFO -> {
                    fuliaoFlag = ""
                    packingFlag = ""
                    filterMenu.selectedIndex = 2
                    filterMenu.hasSelection = true
                }
                else -> {}
            }

            val popupWindow = HistoryFilterPopup(mContext, filterMenu)
            val width = SizeUtils.dp2px(90f)
            val height = SizeUtils.dp2px(110f)
            val listener = PopupMenuClickListener(this, filterMenu)
            
            // The popup is 90dp by 110dp, and the box inside is then set to 90dp by 115dp after
            // setup has created the content view.
            popupWindow.setup(width, height, listener)
            val contentView = popupWindow.popupWindow.contentView
            // The non-null assertion makes a missing box view in the popup layout crash here
            // instead of failing silently.
            val boxView = contentView.rootView.findViewById<View>(R.id.box)!!
            val boxParams = boxView.layoutParams as? ViewGroup.MarginLayoutParams
            
            if (boxParams != null) {
                boxParams.width = SizeUtils.dp2px(90f)
                boxParams.height = SizeUtils.dp2px(115f)
                boxView.layoutParams = boxParams
            }
            
            boxView.setBackgroundResource(R.drawable.bg_select_material_package_type_pop)
            // Kept in a field so the selection listener or later code can reach the open popup.
            typePopup = popupWindow
            popupWindow.gravity = 3
            popupWindow.yOffset = 1
            popupWindow.show(v)
        }
        R.id.iv_material_packaging_search_clear -> {
            // 清除搜索历史
            val mode = searchMode ?: DisplayMode.MATERIAL
            try {
                val mmkv = MMKV.defaultMMKV()
                when (mode) {
                    DisplayMode.MATERIAL -> mmkv.removeValueForKey("key_search_material_history")
                    DisplayMode.PACKAGE -> mmkv.removeValueForKey("key_search_package_history")
                    else -> mmkv.removeValueForKey("key_search_purchase_history")
                }
                // Re-reading the now empty key hides the history section.
                refreshHistory(mode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        R.id.iv_material_packaging_search_clear_text -> {
            // 清除输入框文本
            (binding.j as EditText).setText("")
        }
        R.id.iv_material_packaging_search_camera -> {
            // The picked image comes back through onActivityResult under the picker's request
            // code.
            FragmentHelper.openImagePicker(this@JYMaterialPackagingSearchActivity, true, false)
        }
        else -> {}
    }
}

override fun onActivityPageStart() {
}

override fun onActivityPageEnd() {
}

override fun onDestroy() {
    super.onDestroy()
    // removeCallbacksAndMessages with a null token drops every pending callback and message, so no
    // queued search work touches the views after the activity is destroyed.
    callbackHandler?.let { (it.b as i_2).removeCallbacksAndMessages(null) }
}
}
