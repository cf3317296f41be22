/*
 * Runs a search entry screen: it binds the layout, takes a SearchMode and optional
 * SearchParameterModel from the launching Intent, shows per-mode search history and hot words, and
 * sends a submitted query to the result screen for that mode. History lives in historyList, which
 * loadHistory fills from an MMKV key chosen by mode and storeId. addHistoryEntry moves each
 * searched text to the front, the clear button empties the list, and onDestroy writes it back to
 * the same key. Image search leaves through FragmentHelper.openImagePicker and comes back in
 * onActivityResult, which opens TabProductFragment with a Bundle built from searchParameter. Every
 * other method reads binding, so setContentView must have run before any of them.
 */
package com.eldetra.app.jf.main.search

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYDraftChannelSearchResultActivity
import com.eldetra.app.jf.activity.JYPhase3MarketSearchResultActivity
import com.eldetra.app.jf.activity.JYVipGoodsSearchResultActivity
import com.eldetra.app.jf.activity.SearchEditorActionListener
import com.eldetra.app.jf.activity.newConfirmOrder.SearchFocusChangeListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import com.eldetra.app.jf.adapter.JYSearchAdvStoreListAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.boutique.JYBoutiquePavilionSearchResultActivity
import com.eldetra.app.jf.deepsearch.DeepSearchActivity
import com.eldetra.app.jf.fragment.MyCollectGoodsFragment
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.net.HomeService
import com.eldetra.app.jf.net.RetrofitHelper
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.google.android.material.search.FifteenViews
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import decoration.GridSpacingItemDecoration
import app.dispatch5.ResponseDispatcher
import app.util3.DeviceUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.jf.listener.ClickDispatcher
import app.media.SharedHelper
import com.eldetra.app.jf.main.search.SearchMode
import search.SearchParameterModel
import model.SearchResultShowType
import navigation.ActivityNavigator
import app.permission.FragmentHelper
import app.util.CallbackObserver
import app.util.CommonUtils
import app.util.EmojiFilter
import views.ViewFinder
import app.listener3.InputWatcher
import java.util.LinkedList

/**
 * Registers itself as the click listener in setViewListener, and onClick branches on the clicked
 * view's id.
 */
class JYSearchActivityV2 : JYBaseActivity(), View.OnClickListener {
    /**
     * Returned by hideSoftByEditViewIds, and holds only the search field's id.
     */
    val hideSoftEditIds: IntArray = intArrayOf(
        R.id.search_v2_et_search_text
    )
    /**
     * Set in init to a one-element array holding binding.f and returned by filterViewByIds, so
     * reading it before init throws.
     */
    lateinit var filterViews: Array<View>
    /**
     * Replaced in init from the "search_mode" extra. It picks the history key, the visibility of
     * binding.b, whether hot words load and which result screen startSearch opens.
     */
    @JvmField var searchMode: SearchMode = SearchMode.PRODUCT_OR_STORE
    /**
     * Kept newest first. It is created in init, replaced by loadHistory, reordered by
     * addHistoryEntry, emptied by the clear button and serialized in onDestroy.
     */
    lateinit var historyList: MutableList<String>
    var pendingSearch: Boolean = false

    /**
     * Read from the "search_parameter_model" extra and null when that extra is absent; its storeId
     * is copied into storeId.
     */
    @JvmField var searchParameter: SearchParameterModel? = null
    /**
     * A non-empty value makes the screen store-scoped: the general history key is then neither
     * loaded nor saved, and startSearch passes false for requestPermission.
     */
    @JvmField var storeId: String? = null

    companion object {
        /**
         * Serves as the return value of setContentView and as the numeric argument given to one
         * adapter and one listener in init.
         */
        const val DEFAULT_VALUE = 0
    }

    // ui
    lateinit var storeListAdapter: JYSearchAdvStoreListAdapter
    lateinit var searchAdapter: JYSearchAdapterV2

    /**
     * Created when the activity object is constructed and used only by requestHotWords.
     */
    val homeService=RetrofitHelper.getService().create(
        HomeService::class.java)

    @JvmField var lastTime:Long=0

    /**
     * Assigned only in setContentView when every required view was found.
     */
    lateinit var binding: FifteenViews
    /**
     * Looks up each required view in turn, recording its id in missingId first. The first lookup
     * that yields null leaves the run block through return@bind, and the exception then names that
     * id; for example, a missing search_v2_iv_camera gives a message ending in
     * "id/search_v2_iv_camera".
     */
    override fun setContentView(): Int {
        val rootView = layoutInflater.inflate(R.layout.search_activity_v2, null, false)
        // id of the view being looked up, reported when it is missing
        var missingId = R.id.search_v2_et_search_text
        run bind@{
            val searchEditText = ViewFinder.findChildViewById(missingId, rootView) as EditText? ?: return@bind
            missingId = R.id.search_v2_fl_content_container
            // This container, like the hint TextView below, is looked up only to require that it
            // exists; the result is discarded.
            ViewFinder.findChildViewById(missingId, rootView) as FrameLayout? ?: return@bind
            missingId = R.id.search_v2_history_flowLayout
            val historyFlowLayout = ViewFinder.findChildViewById(missingId, rootView) as TagFlowLayout? ?: return@bind
            missingId = R.id.search_v2_iv_camera
            val cameraView = ViewFinder.findChildViewById(missingId, rootView) as ImageView? ?: return@bind
            missingId = R.id.search_v2_iv_cancel
            val cancelView = ViewFinder.findChildViewById(missingId, rootView) as ImageView? ?: return@bind
            missingId = R.id.search_v2_iv_clear_history
            val clearHistoryView = ViewFinder.findChildViewById(missingId, rootView) as ImageView? ?: return@bind
            missingId = R.id.search_v2_iv_clear_text
            val clearTextView = ViewFinder.findChildViewById(missingId, rootView) as ImageView? ?: return@bind
            missingId = R.id.search_v2_ll_history_container
            val historyContainer = ViewFinder.findChildViewById(missingId, rootView) as LinearLayout? ?: return@bind
            // The root is cast without a check, so a layout whose root is not a LinearLayout
            // throws ClassCastException, not the missing-view exception.
            val rootLayout = rootView as LinearLayout
            missingId = R.id.search_v2_ll_store_list_container
            val storeListContainer = ViewFinder.findChildViewById(missingId, rootView) as LinearLayout? ?: return@bind
            missingId = R.id.search_v2_ll_words_container
            val wordsContainer = ViewFinder.findChildViewById(missingId, rootView) as LinearLayout? ?: return@bind
            missingId = R.id.search_v2_rl_title_container
            val titleContainer = ViewFinder.findChildViewById(missingId, rootView) as RelativeLayout? ?: return@bind
            missingId = R.id.search_v2_scrollview
            val scrollView = ViewFinder.findChildViewById(missingId, rootView) as NestedScrollView? ?: return@bind
            missingId = R.id.search_v2_search_recyclerView
            val searchRecyclerView = ViewFinder.findChildViewById(missingId, rootView) as RecyclerView? ?: return@bind
            missingId = R.id.search_v2_store_recyclerview
            val storeRecyclerView = ViewFinder.findChildViewById(missingId, rootView) as RecyclerView? ?: return@bind
            missingId = R.id.search_v2_tv_search_history_hint
            ViewFinder.findChildViewById(missingId, rootView) as TextView? ?: return@bind
            missingId = R.id.search_v2_words_flowLayout
            val wordsFlowLayout = ViewFinder.findChildViewById(missingId, rootView) as TagFlowLayout? ?: return@bind
            missingId = R.id.to_ai_search
            val aiSearchView = ViewFinder.findChildViewById(missingId, rootView) as ImageView? ?: return@bind
            // The other methods reach these views only through binding's fields, so this argument
            // order decides which view each field holds.
            binding = FifteenViews(
                rootLayout, titleContainer, cameraView, historyFlowLayout, cancelView, clearHistoryView,
                clearTextView, historyContainer, storeListContainer, wordsContainer,
                searchEditText, scrollView, searchRecyclerView, storeRecyclerView, wordsFlowLayout,
                aiSearchView
            )
            // Calls the platform setContentView(View) overload, not this Int-returning override.
            setContentView(rootLayout)
            // Returns from setContentView itself, so the throw below runs only after a failed
            // lookup.
            return DEFAULT_VALUE
        }
        // getResourceName gives the "package:type/name" form used in the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getReturnView(): View? = binding.a as RelativeLayout

    override fun getBottomInsetView(): View? = binding.l as RecyclerView

    override fun filterViewByIds(): Array<View>? = filterViews

    /**
     * Left empty because all views are already bound in setContentView.
     */
    override fun findViews() {
    }

    /**
     * Reads the extras, sets the input filter, shows or hides binding.o from stored config, sets
     * up both tag flow layouts and both recycler views, applies the mode branch and loads history
     * last. loadHistory comes last because it only pushes tags into an adapter that is already
     * set.
     */
    override fun init(savedInstanceState: Bundle?) {
        // A LinkedList keeps the add(0, …) in addHistoryEntry cheap.
        historyList = LinkedList()

        // A missing extra gives null here, while an extra of another type throws
        // ClassCastException.
        searchParameter = intent.getSerializableExtra("search_parameter_model") as SearchParameterModel?
        searchParameter?.let {
            storeId = it.storeId
        }

        filterViews = arrayOf<View>(binding.f as ImageView)
        // Assigning the filters array replaces any filters set in the layout, so EmojiFilter is
        // the only one left.
        val filters = arrayOf<InputFilter>(EmojiFilter())
        (binding.j as EditText).filters = filters
        // 通用属性设置
        if (intent != null) {
            // Falls back to PRODUCT_OR_STORE when the extra is absent.
            searchMode = intent.getSerializableExtra("search_mode") as SearchMode? ?: SearchMode.PRODUCT_OR_STORE
            val searchText = intent.getStringExtra("searchText")
            // TextUtils.isEmpty is true for both null and "", so only a non-empty text is
            // prefilled.
            if (!TextUtils.isEmpty(searchText)) {
                (binding.j as EditText).setText(searchText)
            }
        }

        // Reads the stored app config JSON, defaulting to "" when the key is missing.
        val mainConfigStr = MMKV.mmkvWithID("app_preference").decodeString("sp_main_config", "")
        val appConfigModel = GsonUtils.fromJson(
            mainConfigStr,
            AppConfigModel::class.java
        ) as AppConfigModel
        // Only the value 1 shows binding.o; any other value hides it.
        if (appConfigModel.getShow_deep_search()==1){
            (binding.o as ImageView).visibility=View.VISIBLE
        }else{
            (binding.o as ImageView).visibility=View.GONE
        }
        (binding.g as LinearLayout).visibility = View.GONE
        // Added to the history flow layout at 28 by 28 as its expand control.
        val defaultHistoryView = ImageView(mContext).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setBackgroundResource(R.drawable.shape_search_tagflow_normal_bg)
            setImageResource(R.drawable.selector_search_history_arrow)
        }
        (binding.c as TagFlowLayout).let { historyFlowLayout ->
            historyFlowLayout.setShowAllHistoryView(defaultHistoryView, 28, 28)
            historyFlowLayout.setLimit(true)
            defaultHistoryView.setOnClickListener(TagExpandClickListener(this@JYSearchActivityV2, 1))
            // Starts with an empty list; loadHistory and addHistoryEntry later replace the tag
            // data.
            historyFlowLayout.setAdapter(SearchTagAdapter(
                this@JYSearchActivityV2, ArrayList<Any>(), DEFAULT_VALUE
            ))
            historyFlowLayout.setOnTagClickListener(
                SearchTagClickListener(this@JYSearchActivityV2, 2)
            )
        }
        (binding.n as TagFlowLayout).let { wordsFlowLayout ->
            // 大家都在搜标签
            (binding.i as LinearLayout).visibility = View.GONE
            // 大家都在搜
            val aroundWordsView1 = ImageView(mContext).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setBackgroundResource(R.drawable.shape_search_tagflow_normal_bg)
                setImageResource(R.drawable.selector_search_history_arrow)
                setOnClickListener(TagExpandClickListener(this@JYSearchActivityV2, DEFAULT_VALUE))
            }
            wordsFlowLayout.setShowAllHistoryView(aroundWordsView1, 28, 28)
            wordsFlowLayout.setLimit(true)
            // Starts empty, like the history adapter.
            wordsFlowLayout.setAdapter(SearchTagAdapter(
                this@JYSearchActivityV2, ArrayList<Any>(), 1
            ))
            wordsFlowLayout.setOnTagClickListener(
                SearchTagClickListener(this@JYSearchActivityV2, 1)
            )
        }
        (binding.h as LinearLayout).visibility = View.GONE

        // setupStoreList
        (binding.m as RecyclerView).let { storeListRecyclerView ->
            storeListRecyclerView.layoutManager = GridLayoutManager(mContext, 3, 1, false)
            storeListRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(3, DeviceUtils.dpToPx(10, mContext), false)
            )
            // The RecyclerView's own size is treated as independent of item changes.
            storeListRecyclerView.setHasFixedSize(true)
            storeListAdapter = JYSearchAdvStoreListAdapter()
            storeListAdapter.apply {
                setEnableLoadMore(false)
                isFirstOnly(true)
                closeLoadAnimation()
                bindToRecyclerView(storeListRecyclerView)
                onItemClickListener = ClickDispatcher(27)
            }
        }

        // Initialize search adapter
        (binding.l as RecyclerView).visibility = View.GONE
        (binding.l as RecyclerView).let { searchRecyclerView ->
            searchRecyclerView.layoutManager = LinearLayoutManager(mContext, 1, false)
            searchRecyclerView.setHasFixedSize(true)
            searchAdapter = JYSearchAdapterV2().apply {
                isFirstOnly(true)
                setEnableLoadMore(false)
                closeLoadAnimation()
                bindToRecyclerView(searchRecyclerView)
                // Each click source gives SearchTagClickListener its own second argument: 0 here,
                // 1 for the words layout and 2 for the history layout.
                onItemClickListener = SearchTagClickListener(this@JYSearchActivityV2, 0)
            }
        }
        // branches follow the declaration order of SearchMode
        when (searchMode.ordinal) {
            0 -> {
                (binding.b as ImageView).visibility = View.VISIBLE
                searchAdapter?.apply {
                    this.searchType = searchMode
                    // True only when searchParameter exists and has a non-empty storeId; a null
                    // searchParameter gives false.
                    this.showRelatedHeader = !TextUtils.isEmpty(searchParameter?.storeId)
                }
                // Hot words are requested only in the first two branches.
                requestHotWords()
            }
            1 -> {
                (binding.b as ImageView).visibility = View.VISIBLE
                requestHotWords()
                android.support.v4.media.session.ClickAnalytics.searchImageClick()
                // In this mode the picker opens as soon as the screen starts, and its result
                // arrives in onActivityResult.
                FragmentHelper.openImagePicker(this, true, false)
            }
            // These modes hide binding.b and skip the hot word request.
            2, 3, 4, 5, 6 -> {
                (binding.b as ImageView).visibility = View.GONE
                searchAdapter?.apply {
                    this.searchType = searchMode
                    this.showRelatedHeader = false
                }
            }
            else -> {}
        }

        loadHistory(searchMode)
    }

    /**
     * Picks the key for the mode. Any other mode uses the general key only when storeId is empty,
     * and otherwise yields null, which hides the section. The stored JSON array is parsed with
     * fastjson and then replaces both historyList and the history tags. Any exception is logged
     * and hides the section.
     */
    fun loadHistory(searchMode: SearchMode?) {
        try {
            val historyValue = when {
                searchMode == SearchMode.BOUTIQUE_PAVILION -> {
                    MMKV.defaultMMKV().decodeString("key_search_v2_history_boutique_pavilion", "")
                }
                searchMode == SearchMode.MY_COLLECT_GOODS -> {
                    MMKV.defaultMMKV().decodeString("key_search_v2_history_my_collect_goods", "")
                }
                searchMode == SearchMode.PHASE_3_MARKET -> {
                    MMKV.defaultMMKV().decodeString("key_search_v2_history_phase_3_market", "")
                }
                searchMode == SearchMode.VIP_GOODS -> {
                    MMKV.defaultMMKV().decodeString("key_search_v2_history_vip_goods", "")
                }
                searchMode == SearchMode.DRAFT_CHANNEL -> {
                    MMKV.defaultMMKV().decodeString("key_search_v2_history_draft_channel", "")
                }
                else -> {
                    if (TextUtils.isEmpty(storeId)) {
                        MMKV.defaultMMKV().decodeString("key_search_v2_history", "")
                    } else null
                }
            }
            // Example: after the clear button removes the key, decodeString returns "", so the
            // section hides and historyList is left untouched.
            if (TextUtils.isEmpty(historyValue) || TextUtils.equals("[]", historyValue)) {
                (binding.g as LinearLayout).visibility = View.GONE
                return
            }
            (binding.g as LinearLayout).visibility = View.VISIBLE
            // The !! cannot fail, because the isEmpty check above already returned on null.
            val parsedList = JSON.parseArray(historyValue!!, String::class.java)
            // Parsing happens before clear(), so malformed JSON throws while historyList still
            // holds its old entries.
            historyList.clear()
            historyList.addAll(parsedList)
            (binding.c as TagFlowLayout).let { historyTagFlowLayout ->
                if (historyTagFlowLayout.adapter != null) {
                    historyTagFlowLayout.adapter.setTagDatas(parsedList)
                    historyTagFlowLayout.adapter.notifyDataChanged()
                }
            }
        } catch (parseError: Exception) {
            parseError.printStackTrace()
            (binding.g as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Handles the views registered in setViewListener; any other id does nothing.
     */
    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.search_v2_iv_cancel) {
            onBackPressed()
        } else if (viewId == R.id.search_v2_iv_camera) {
            android.support.v4.media.session.ClickAnalytics.searchImageClick()
            FragmentHelper.openImagePicker(this, true, false)
        } else if (viewId == R.id.search_v2_iv_clear_text) {
            (binding.j as EditText).setText("")
        } else if (viewId == R.id.search_v2_iv_clear_history) {
            // Clears the key for the current mode, then reloads, which finds nothing and hides the
            // history section.
            val currentSearchMode = searchMode
            try {
                val mmkv = MMKV.defaultMMKV()
                when {
                    currentSearchMode == SearchMode.BOUTIQUE_PAVILION ->
                        mmkv.removeValueForKey("key_search_v2_history_boutique_pavilion")
                    currentSearchMode == SearchMode.MY_COLLECT_GOODS ->
                        mmkv.removeValueForKey("key_search_v2_history_my_collect_goods")
                    currentSearchMode == SearchMode.PHASE_3_MARKET ->
                        mmkv.removeValueForKey("key_search_v2_history_phase_3_market")
                    currentSearchMode == SearchMode.VIP_GOODS ->
                        mmkv.removeValueForKey("key_search_v2_history_vip_goods")
                    currentSearchMode == SearchMode.DRAFT_CHANNEL ->
                        mmkv.removeValueForKey("key_search_v2_history_draft_channel")
                    else ->
                        mmkv.removeValueForKey("key_search_v2_history")
                }
                // Emptying the list also makes onDestroy store "[]" rather than write the old
                // entries back.
                historyList.clear()
                loadHistory(currentSearchMode)
            } catch (clearError: Exception) {
                clearError.printStackTrace()
            }
        } else if (viewId==R.id.to_ai_search){
            // Opens the deep search screen without finishing this one.
            startActivity(
                Intent(this,
                DeepSearchActivity::class.java)
            )

        }
    }

    /**
     * Acts only on RESULT_OK. Picker and camera results start the image search, and request code
     * 1001 is the draft channel search started in startSearch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                // Only the first selected item is used.
                val selectedImages = SharedHelper.extractMediaResults(data)
                if (selectedImages.size >= 1) {
                    val filePath = FragmentHelper.getMediaPath(
                        selectedImages[0] as LocalMedia
                    )
                    // An empty path shows a failure toast instead of opening the result screen.
                    if (!TextUtils.isEmpty(filePath)) {
                        val bundle = androidx.lifecycle.SharedHelpers.bundleOf(
                            "filepath", filePath
                        )
                        try {
                            // Copies only non-empty strings and true flags, so a false flag is
                            // left out of the Bundle rather than stored as false.
                            searchParameter?.let {
                                if (!TextUtils.isEmpty(it.classId)) {
                                    bundle.putString("classId", it.classId)
                                }
                                if (!TextUtils.isEmpty(it.storeId)) {
                                    bundle.putString("storeId", it.storeId)
                                }
                                if (it.isSelfGood) {
                                    bundle.putBoolean("selfgood", it.isSelfGood)
                                }
                                if (it.isSceneTypeEight) {
                                    bundle.putBoolean("qingcang", it.isSceneTypeEight)
                                }
                                if (it.isNewMonthly) {
                                    bundle.putBoolean("newmonthly", it.isNewMonthly)
                                }
                                if (!TextUtils.isEmpty(it.categoryId)) {
                                    bundle.putString("category_id", it.categoryId)
                                }
                                if (!TextUtils.isEmpty(it.time)) {
                                    bundle.putString("time", it.time)
                                }
                                if (!TextUtils.isEmpty(it.isPacking)) {
                                    bundle.putString("is_packing", it.isPacking)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Runs even if copying the parameters threw, because that catch only logs.
                        ActivityNavigator.startFragment(mContext, TabProductFragment::class.java, bundle)
                    } else {
                        CommonUtils.showToastNormal("获取照片失败")
                    }
                } else {
                    CommonUtils.showToastNormal(
                        "无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!"
                    )
                }
            } else if (requestCode == 1001) {
                val resultIntent = Intent()
                if (data != null) {
                    resultIntent.putExtra("data", data.getStringExtra("data"))
                }
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * 更新状态 显示隐藏
     */
    fun updateClearIcon(isDelayEnabled: Boolean) {
        (binding.f as ImageView).visibility = if (isDelayEnabled) View.VISIBLE else View.GONE
        // binding.f follows the flag in every mode.
        val currentExhibitionType = searchMode
        // The double negation is true for the five dedicated modes, which return early and keep
        // binding.b as init left it (gone). Other modes show binding.b opposite to binding.f; for
        // example, PRODUCT_OR_STORE with true shows binding.f and hides binding.b.
        if (!(currentExhibitionType != SearchMode.BOUTIQUE_PAVILION && currentExhibitionType != SearchMode.MY_COLLECT_GOODS && currentExhibitionType != SearchMode.PHASE_3_MARKET && currentExhibitionType != SearchMode.VIP_GOODS && currentExhibitionType != SearchMode.DRAFT_CHANNEL)) {
            return
        }
        (binding.b as ImageView).visibility = if (isDelayEnabled) View.GONE else View.VISIBLE
    }

    /**
     * Rejects null or empty text with a toast, records the text in history, then opens the screen
     * for the mode. requestPermission only chooses the show type in PHASE_3_MARKET and is passed
     * on in the default branch when the screen is not store-scoped.
     */
    fun startSearch(mode: SearchMode?, text: String?, requestPermission: Boolean) {
        if (text.isNullOrEmpty()) {
            CommonUtils.showToastNormal("搜索内容不能为空")
            return
        }
        // Recorded before navigating, so the finish that follows lets onDestroy persist it.
        addHistoryEntry(text)
        when (mode) {
            SearchMode.BOUTIQUE_PAVILION -> {
                val boutiqueIntent = Intent(
                    this, JYBoutiquePavilionSearchResultActivity::class.java
                ).apply { putExtra("searchText", text) }
                startActivity(boutiqueIntent)
                finishWithoutAnimation()
            }
            SearchMode.MY_COLLECT_GOODS -> {
                val collectGoodsBundle = Bundle().apply {
                    // The text is stored with putSerializable, not putString.
                    putSerializable("searchText", text)
                }
                ActivityNavigator.startFragment(
                    mActivity, MyCollectGoodsFragment::class.java, collectGoodsBundle
                )
                finishWithoutAnimation()
            }
            SearchMode.PHASE_3_MARKET -> {
                val phase3Intent = Intent(
                    this, JYPhase3MarketSearchResultActivity::class.java
                ).apply {
                    putExtra("searchText", text)
                    // true selects DEMAND and false selects STORE.
                    if (requestPermission) {
                        putExtra(
                            "search_result_show_type",
                            SearchResultShowType.DEMAND
                        )
                    } else {
                        putExtra(
                            "search_result_show_type",
                            SearchResultShowType.STORE
                        )
                    }
                }
                startActivity(phase3Intent)
                finishWithoutAnimation()
            }
            SearchMode.VIP_GOODS -> {
                val vipIntent = Intent(
                    this, JYVipGoodsSearchResultActivity::class.java
                ).apply {
                    putExtra("searchText", text)
                    // The flag is passed as the string "1", not a boolean.
                    putExtra("isFromWeb", "1")
                }
                startActivity(vipIntent)
                finishWithoutAnimation()
            }
            SearchMode.DRAFT_CHANNEL -> {
                val draftIntent = Intent(
                    this, JYDraftChannelSearchResultActivity::class.java
                ).apply { putExtra("searchText", text) }
                // This screen stays open and waits for the result that onActivityResult handles
                // under 1001.
                startActivityForResult(draftIntent, 1001)
            }
            else -> {
                // A store-scoped search always passes false instead of requestPermission.
                if (searchParameter != null && !TextUtils.isEmpty(searchParameter!!.storeId)) {
                    JYSearchResultActivity.start(this, text, false, searchParameter)
                } else {
                    JYSearchResultActivity.start(this, text, requestPermission, searchParameter)
                }
                finishWithoutAnimation()
            }
        }
    }

    /**
     * Moves the text to the front without duplicating it; matching is exact, so case and spaces
     * count. Example: ["b", "a"] plus "a" gives ["a", "b"]. Nothing here limits the list's length,
     * and when the history adapter is null, historyList is left unchanged.
     */
    fun addHistoryEntry(text: String) {
        if ((binding.c as TagFlowLayout).adapter != null) {
            historyList.remove(text)
            historyList.add(0, text)
            (binding.c as TagFlowLayout).adapter.setTagDatas(historyList)
            (binding.c as TagFlowLayout).adapter.notifyDataChanged()
        }
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread to a CallbackObserver that
     * wraps ResponseDispatcher.
     */
    fun requestHotWords() {
        val hotSearchCall = homeService.requestHotSearchWords()
        val dispatcher = ResponseDispatcher(this, 3)
        hotSearchCall
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(dispatcher))
    }

    /**
     * Registers this activity for the views onClick handles, loads a remote image into binding.o
     * with Glide, and attaches focus, text-change and editor-action listeners to the search field.
     */
    override fun setViewListener() {
        (binding.d as ImageView).setOnClickListener(this)
        Glide.with(this)
            .load("https://img3.shop.example/qcloud/adv/20250521/20250521153952_2028333550.png")
            .into(binding.o as ImageView)
        (binding.o as ImageView).setOnClickListener(this)
        (binding.b as ImageView).setOnClickListener(this)
        (binding.e as ImageView).setOnClickListener(this)
        (binding.f as ImageView).setOnClickListener(this)
        (binding.j as EditText).onFocusChangeListener = SearchFocusChangeListener(this, 2)
        (binding.j as EditText).addTextChangedListener(InputWatcher(this, 20))
        (binding.j as EditText).setOnEditorActionListener(SearchEditorActionListener(this, 6))
    }

    override fun hideSoftByEditViewIds(): IntArray? = hideSoftEditIds

    override fun onActivityPageStart() {
        // Reports the page event only when the application context is available.
        if (com.blankj.utilcode.util.Utils.getApp().applicationContext != null) {
            androidx.lifecycle.SharedHelpers.reportEvent(
                "searchPage", mapOf("srcPage" to "搜索主页")
            )
        }
    }

    override fun onActivityPageEnd() {
    }
    /**
     * overridePendingTransition(0, 0) right after finish removes the exit animation.
     */
    fun finishWithoutAnimation() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        val currentExhibitionType = searchMode
        // The five dedicated modes use the default back handling, and other modes close without a
        // transition.
        if (currentExhibitionType == SearchMode.BOUTIQUE_PAVILION || currentExhibitionType == SearchMode.MY_COLLECT_GOODS || currentExhibitionType == SearchMode.PHASE_3_MARKET || currentExhibitionType == SearchMode.VIP_GOODS || currentExhibitionType == SearchMode.DRAFT_CHANNEL) {
            super.onBackPressed()
        } else {
            finishAfterTransition()
            finishWithoutAnimation()
        }
    }

    /**
     * Writes historyList with Gson under the key that loadHistory read for the same mode. It
     * stores "[]" for an empty list, which loadHistory treats as no history.
     */
    override fun onDestroy() {
        super.onDestroy()
        val mmkv = MMKV.defaultMMKV()
        when (searchMode) {
            SearchMode.BOUTIQUE_PAVILION -> {
                mmkv.encode("key_search_v2_history_boutique_pavilion", GsonUtils.toJson(historyList))
            }
            SearchMode.MY_COLLECT_GOODS -> {
                mmkv.encode("key_search_v2_history_my_collect_goods", GsonUtils.toJson(historyList))
            }
            SearchMode.PHASE_3_MARKET -> {
                mmkv.encode("key_search_v2_history_phase_3_market", GsonUtils.toJson(historyList))
            }
            SearchMode.VIP_GOODS -> {
                mmkv.encode("key_search_v2_history_vip_goods", GsonUtils.toJson(historyList))
            }
            SearchMode.DRAFT_CHANNEL -> {
                mmkv.encode("key_search_v2_history_draft_channel", GsonUtils.toJson(historyList))
            }
            else -> {
                // Store-scoped screens never loaded the general history, so they leave it as is.
                if (TextUtils.isEmpty(storeId)) {
                    mmkv.encode("key_search_v2_history", GsonUtils.toJson(historyList))
                }
            }
        }
    }



}
