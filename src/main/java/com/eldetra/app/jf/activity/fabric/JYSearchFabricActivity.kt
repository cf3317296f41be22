/*
 * Drives a search screen with three tabs (goods, stores, purchasing info) that share one text box,
 * a per-tab search history and a header of suggested words shown above a two-column result grid.
 * findViews inflates that header and binds its views. init then sets up the tab bar, the history
 * tag layout, and the word, result and suggestion lists; it also selects the starting tab from the
 * intent and launches SearchWordsAndStoresLoader in lifecycleScope. The selected tab is the only
 * record of the current type: searchType reads it, and the hint, the history key and the search
 * target all follow from it. Histories are stored as JSON arrays in MMKV under one key per type,
 * written by saveHistoryAndSearch and read back by refreshHistory.
 */
package com.eldetra.app.jf.activity.fabric

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.SearchEditorActionListener
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.adapter.fabric.JYSearchFabricAdapter
import com.eldetra.app.jf.adapter.fabric.JYSearchFabricHeaderWordsAdapter
import com.eldetra.app.jf.adapter.fabric.JYSearchFabricProposalAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.eldetra.app.jf.bean.TabEntity
import com.eldetra.app.jf.databinding.ActivitySearchFabricBinding
import com.eldetra.app.jf.fragment.fabric.JYShellFabricBuyInfoFragment
import com.eldetra.app.jf.widgets.MyFlexboxLayoutManager
import com.alibaba.fastjson.JSON
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.xiaomi.push.i_2
import com.xiaomi.push.x3_2
import kotlinx.coroutines.launch
import app.util.CommonUtils
import app.util.EmojiFilter
import app.jf.listener.ActivityClickHandler
import app.jf.dispatch2.DispatchRunnable
import app.bridge.ViewDelegate
import app.listener3.InputWatcher
import app.permission.FragmentHelper
import app.media.SharedHelper
import navigation.ActivityNavigator

/**
 * 搜索
 */
 class JYSearchFabricActivity : JYBaseActivity(), View.OnClickListener {
    var binding: ActivitySearchFabricBinding? = null

    /**
     * Time in milliseconds of the last accepted album click, used by onClick to drop repeat clicks
     * within one second.
     */
    var lastClickTime: Long = 0
    private var timer: x3_2? = null

    /**
     * Inflated once in findViews and later added as the header of mAdapter in init, so the history
     * and word views scroll with the results.
     */
    private var headerView: View? = null
    lateinit var mLlHeaderHistoryContainer: LinearLayout
    lateinit var mIvHeaderClear: ImageView
    lateinit var mHeaderHistoryFlowLayout: TagFlowLayout
    lateinit var mLlHeaderWordsContainer: LinearLayout
    lateinit var mTvHeaderRecommend: TextView
    lateinit var mHeaderWordsRecycler: RecyclerView
    lateinit var mWordsAdapter: JYSearchFabricHeaderWordsAdapter
    lateinit var mAdapter: JYSearchFabricAdapter
    lateinit var proposalAdapter: JYSearchFabricProposalAdapter
    /**
     * Kotlin lazy runs the ServiceFactory initializer once, on the first read of value, and
     * returns the cached result afterwards.
     */
    val lazyWordsHelper = lazy(ServiceFactory(19))
    val lazyProposalHelper = lazy(ServiceFactory(20))

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // 获得当前得到焦点的View
                val v = currentFocus
                // Only a focused EditText can count as touched outside, so a tap elsewhere hides
                // the keyboard and moves focus to the search container. Any other focused view
                // leaves focus alone.
                if (isTouchOutsideEditText(ev, v)) {
                    CommonUtils.hideKeyboard(this)
                    binding!!.etSearchFabricSearch.clearFocus()
                    binding!!.llSearchFabricSearchContainer.requestFocus()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The event is always passed on to super, so hiding the keyboard never consumes the tap.
        return super.dispatchTouchEvent(ev)
    }

    override fun findViews() {
        // The view is inflated with no parent. init later hands it to mAdapter as a header instead
        // of attaching it here.
        headerView = layoutInflater.inflate(R.layout.layout_search_fabric_header, null)
        // init reads these lateinit fields, so this must run first; reading one before it is set
        // throws UninitializedPropertyAccessException.
        mLlHeaderHistoryContainer = headerView!!.findViewById<LinearLayout>(R.id.ll_search_fabric_header_history_container)!!
        mIvHeaderClear = headerView!!.findViewById<ImageView>(R.id.iv_search_fabric_header_clear)!!
        mHeaderHistoryFlowLayout = headerView!!.findViewById<TagFlowLayout>(R.id.search_fabric_header_history_flowLayout)!!
        mLlHeaderWordsContainer = headerView!!.findViewById<LinearLayout>(R.id.ll_search_fabric_header_words_container)!!
        mTvHeaderRecommend = headerView!!.findViewById<TextView>(R.id.tv_search_fabric_header_recommend)!!
        mHeaderWordsRecycler = headerView!!.findViewById<RecyclerView>(R.id.search_fabric_header_words_recycler)!!
    }

    override fun getReturnView(): View {
            return binding!!.llSearchFabricTitleContainer
        }

    override fun init(savedInstanceState: Bundle?) {
        var searchType: SearchFabricType = SearchFabricType.GOODS
        // Without a usable extra the screen falls back to GOODS; a non-SearchFabricType value
        // under this key would make the cast throw.
        if (getIntent() != null && this.intent != null && this.intent.getSerializableExtra("search_fabric_type") != null) {
            searchType =
                this.intent.getSerializableExtra("search_fabric_type") as SearchFabricType
        }

        // 设置输入框的过滤器
        val filters =
            arrayOf<InputFilter?>(EmojiFilter())
        // Every character typed or pasted passes through EmojiFilter before it reaches the box.
        binding!!.etSearchFabricSearch.setFilters(filters)

        // TabLayout 初始化
        val tabEntityList = arrayListOf<com.flyco.tablayout.listener.CustomTabEntity>(
            TabEntity("商品"),
            TabEntity("商家"),
            TabEntity("采购信息")
        )
        // Tab order matters: positions 0, 1 and 2 are mapped to GOODS, STORE and PURCHASING_INFO
        // by the searchType getter and onTabChanged.
        binding!!.searchFabricTabLayout.setTabData(tabEntityList)

        // 默认隐藏历史搜索列表
        mLlHeaderHistoryContainer.visibility = View.GONE

        // 初始化历史搜索标签控件
        // 查看全部按钮
        val seeAllHistory = ImageView(this)
        seeAllHistory.scaleType = ImageView.ScaleType.CENTER_INSIDE
        seeAllHistory.setBackgroundResource(R.drawable.shape_search_tagflow_normal_bg)
        seeAllHistory.setImageResource(R.drawable.selector_search_history_arrow)
        // Both size arguments evaluate to 28.
        mHeaderHistoryFlowLayout.setShowAllHistoryView(seeAllHistory, 56 / 2, 56 / 2)
        // Starts with an empty tag list; refreshHistory later fills tagDatas from MMKV and
        // notifies the adapter.
        mHeaderHistoryFlowLayout.adapter = SearchTagAdapter(this, ArrayList<Any>(), 0)
        seeAllHistory.setOnClickListener(ActivityClickHandler(this,24))

        // 初始化 联想关键词的列表控件
        mLlHeaderWordsContainer.visibility = View.GONE
        val flexboxLayoutManager: FlexboxLayoutManager = MyFlexboxLayoutManager(
            binding!!.searchFabricListView.context
        )
        // 配置弹性布局的排列参数
        flexboxLayoutManager.setFlexDirection(0)
        // Flex direction 0 lays words out in a row, and wrap mode 1 wraps them onto new lines when
        // a row is full; align-items 4 stretches each item across its line.
        flexboxLayoutManager.setFlexWrap(1)
        flexboxLayoutManager.setAlignItems(4)
        mWordsAdapter = JYSearchFabricHeaderWordsAdapter()
        mWordsAdapter.bindToRecyclerView(mHeaderWordsRecycler)
        mWordsAdapter.closeLoadAnimation()
        mWordsAdapter.isFirstOnly(true)
        mWordsAdapter.setEnableLoadMore(false)
        mWordsAdapter.setOnItemClickListener(SearchResultClickListener(this,1))
        // setSupportsChangeAnimations(false) below stops the cross-fade on changed items, so
        // refreshing the words does not flicker.
        mHeaderWordsRecycler.setLayoutManager(flexboxLayoutManager)
        mHeaderWordsRecycler.setHasFixedSize(true)
        (mHeaderWordsRecycler.getItemAnimator() as DefaultItemAnimator?)?.setSupportsChangeAnimations(
            false
        )

        // 初始化推荐关键词
        mTvHeaderRecommend.visibility = View.GONE

        //搜索结果列表
        val resultLayoutManager = GridLayoutManager(binding!!.searchFabricListView.context, 2, 1, false)
        // Span count 2 with orientation 1 gives a vertical, non-reversed grid of two columns.
        binding!!.searchFabricListView.setLayoutManager(resultLayoutManager)
        binding!!.searchFabricListView.setHasFixedSize(true)
        (binding!!.searchFabricListView.getItemAnimator() as DefaultItemAnimator?)?.setSupportsChangeAnimations(
            false
        )
        mAdapter = JYSearchFabricAdapter(DEFAULT_FLAG)
        mAdapter.setEnableLoadMore(false)
        mAdapter.isFirstOnly(true)
        mAdapter.closeLoadAnimation()
        // The `!!` relies on findViews having set headerView before init runs.
        mAdapter.addHeaderView(headerView!!)
        mAdapter.setHeaderAndEmpty(true)
        mAdapter.bindToRecyclerView(binding!!.searchFabricListView)
        mAdapter.setOnItemClickListener(SearchResultClickListener(this,2))
        // The suggestion list stays hidden until other code shows it; it is a vertical list
        // (orientation 1).
        binding!!.searchFabricProposalRecyclerView.visibility = View.GONE
        //联想关键词列表
        val linearLayoutManager: LinearLayoutManager =
            LinearLayoutManager(binding!!.searchFabricProposalRecyclerView.context, 1, false)
        binding!!.searchFabricProposalRecyclerView.setLayoutManager(linearLayoutManager)
        binding!!.searchFabricProposalRecyclerView.setHasFixedSize(true)
        (binding!!.searchFabricProposalRecyclerView.getItemAnimator() as DefaultItemAnimator?)?.setSupportsChangeAnimations(
            false
        )
        proposalAdapter = JYSearchFabricProposalAdapter()
        proposalAdapter.setEnableLoadMore(false)
        proposalAdapter.isFirstOnly(true)
        proposalAdapter.closeLoadAnimation()
        proposalAdapter.bindToRecyclerView(binding!!.searchFabricProposalRecyclerView)
        proposalAdapter.setOnItemClickListener(SearchResultClickListener(this,3))

        // 当前应该显示的类型刷新数据
        val showTabIndex = Math.max(searchType.index() - 1, 0)
        // The tab is set before onTabChanged runs, because onTabChanged reads the current type
        // back from the tab layout through searchType.
        binding!!.searchFabricTabLayout.setCurrentTab(showTabIndex)
        onTabChanged(showTabIndex)

        // 拉取搜索关键词
        lifecycleScope.launch { SearchWordsAndStoresLoader(this@JYSearchFabricActivity).load() }

        // 启动定时器
        try {
            timer = x3_2()
            // Any exception while creating or starting the timer is only printed, and the screen
            // carries on without it.
            timer!!.n(DispatchRunnable(this,16))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setContentView(): Int {
        binding = ActivitySearchFabricBinding.inflate(layoutInflater)
        // Builds the view binding and sets its root as the content. Every later `binding!!`
        // depends on this having run.
        setContentView(binding!!.root)
        return 0
    }

    override fun onActivityPageEnd() {}
    override fun onActivityPageStart() {}

    override fun setViewListener() {
        binding!!.llSearchFabricBackContainer.setOnClickListener(this);
        binding!!.ivSearchFabricAlbum.setOnClickListener(this);
        binding!!.searchFabricTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Only a real change of tab updates the hint and history; reselecting the current tab
            // does nothing.
            override fun onTabSelect(position: Int) = onTabChanged(position)
            override fun onTabReselect(position: Int) {}
        });
        mIvHeaderClear.setOnClickListener(this);
        mHeaderHistoryFlowLayout.setOnTagClickListener(SearchResultClickListener(this,0));
        binding!!.etSearchFabricSearch.addTextChangedListener(InputWatcher(this,10));
        // Taps on history tags, word items, results and suggestions all go through
        // SearchResultClickListener, told apart by the numbers 0 to 3.
        binding!!.etSearchFabricSearch.setOnEditorActionListener(SearchEditorActionListener(this,2));
    }

    fun onTabChanged(tabIndex: Int) {
        // Negative positions are treated as tab 0. A position above 2 changes neither the hint nor
        // the words header, but the history is still refreshed.
        val showTabIndex = Math.max(tabIndex, 0)
        when (showTabIndex) {
            0 -> {
                // 显示搜索样式 和 联想关键词
                if (mWordsAdapter.data.isNotEmpty()) {
                    mLlHeaderWordsContainer.visibility = View.VISIBLE
                } else {
                    mLlHeaderWordsContainer.visibility = View.GONE
                }
                binding!!.etSearchFabricSearch.setHint(R.string.please_input_product_information)
            }

            1 -> {
                // 显示店铺
                mLlHeaderWordsContainer.visibility = View.GONE
                binding!!.etSearchFabricSearch.setHint(R.string.please_input_store_information)
            }

            2 -> {
                // 采购信息
                mLlHeaderWordsContainer.visibility = View.GONE
                binding!!.etSearchFabricSearch.setHint(R.string.please_input_purchasing_information)
            }

            else -> {}
        }

        // 显示历史搜索
        refreshHistory(searchType)
    }

    /**
     * 保存历史记录 进行搜索
     */
    fun saveHistoryAndSearch(words: String?) {
        // Null or empty input shows a toast and returns before anything is stored or opened.
        if (TextUtils.isEmpty(words)) {
            CommonUtils.showFormattedToastAlt("搜索内容不能为空")
            return
        }
        val searchType = this.searchType
        val currentHistory: JYSearchHistoryBean? = CommonUtils.createSearchHistory(words!!)
        val mmkv = MMKV.defaultMMKV()
        val searchHistoryJSON = mmkv.decodeString(searchType.storageKey(), "")
        var searchHistoryList: MutableList<JYSearchHistoryBean?>?
        if (!TextUtils.isEmpty(searchHistoryJSON)) {
            mLlHeaderHistoryContainer.visibility = View.VISIBLE
            searchHistoryList = JSON.parseArray(
                searchHistoryJSON,
                JYSearchHistoryBean::class.java
            )
            // indexOf relies on JYSearchHistoryBean equality. A repeated word is removed from its
            // old place and re-added at the front, so a stored list [b, a, c] becomes [a, b, c]
            // after searching "a".
            val existIndex = searchHistoryList!!.indexOf(currentHistory)
            if (existIndex != -1) {
                searchHistoryList.removeAt(existIndex)
            }
        } else {
            // When the type has no stored history, the new entry starts a fresh list.
            searchHistoryList = ArrayList<JYSearchHistoryBean?>()
        }
        searchHistoryList.add(0, currentHistory)
        // The list is written back under the same per-type key that refreshHistory and the clear
        // button use.
        mmkv.encode(searchType.storageKey(), com.blankj.utilcode.util.GsonUtils.toJson(searchHistoryList))
        // The history shown is refreshed before the search screen opens, so it is already current
        // when the user comes back.
        refreshHistory(searchType)


        // 开始搜索
        val type = searchType.index()
        // Each type opens its own destination. Goods passes the words as both keyword and title,
        // stores pass key_words with request code 300, and purchasing info opens a fragment with a
        // keyword bundle.
        if (type == SearchFabricType.GOODS.index()) {
            val intent = Intent(this, JYNewFabricShellGoodsActivity::class.java)
            intent.putExtra("keyword", words)
            intent.putExtra("title", words)
            startActivity(intent)
        } else if (type == SearchFabricType.STORE.index()) { // 店铺
            val intent = Intent(
                this,
                JYSearchFabricStoreListActivity::class.java
            )
            intent.putExtra("key_words", words)
            // Request code 300 is matched in onActivityResult, which copies the returned key_words
            // back into the search box.
            startActivityForResult(intent, 300)
        } else if (type == SearchFabricType.PURCHASING_INFO.index()) {
            val bundle: Bundle = Bundle()
            bundle.putString("keyword", words)
            ActivityNavigator.startFragment(
                this,
                JYShellFabricBuyInfoFragment::class.java, bundle
            )
        }

    }

    val searchType: SearchFabricType
        /**
         * 获取当前选中的tab是哪个
         */
        get(){
            // A negative tab position is clamped to 0, and any position other than 0, 1 or 2 also
            // falls back to GOODS.
            val showTabIndex = Math.max(
                binding!!.searchFabricTabLayout.getCurrentTab(),
                0
            )
            return when (showTabIndex) {
                0 -> {
                    SearchFabricType.GOODS
                }
                1 -> {
                    SearchFabricType.STORE
                }
                2 -> {
                    SearchFabricType.PURCHASING_INFO
                }
                else -> {
                    SearchFabricType.GOODS
                }
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results are handled; super runs in every case.
        if (resultCode == RESULT_OK) {
            // 搜索界面更新
            if (requestCode == 300) {
                // A non-empty key_words from the store list replaces the text in the box. An empty
                // one leaves the box unchanged, and a null intent clears it.
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getStringExtra("key_words")))
                        binding!!.etSearchFabricSearch.setText(data.getStringExtra("key_words"))
                } else {
                    binding!!.etSearchFabricSearch.setText("")
                }
            } else if (requestCode == PictureConfig.REQUEST_CAMERA || requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList = SharedHelper.extractMediaResults(data)
                // Only the first picked media item is used, and an empty selection does nothing.
                if (selectList.size >= 1) {
                    val path = FragmentHelper.getMediaPath(selectList.get(0) as LocalMedia)
                    // An empty path opens nothing and shows a toast instead.
                    if (!TextUtils.isEmpty(path)) {
                        val intent = Intent(
                            this,
                            JYFabricMianliaoGoodsActivity::class.java
                        )
                        intent.putExtra("filepath", path)
                        intent.putExtra("isFrom", "photoSearch")
                        startActivity(intent)
                    } else {
                        CommonUtils.showFormattedToastAlt(
                            "无法获取图片,可能您未授权读取内存卡权限"
                                    + "或禁用了后台弹出界面!"
                        )
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.ll_search_fabric_back_container) {
            finish()
        } else if (id == R.id.iv_search_fabric_album) {
            // Debounce: with a last accepted click at 5000 ms, a click at 5600 ms is dropped (600
            // < 1000). A click at 6100 ms opens the picker and becomes the new lastClickTime.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            FragmentHelper.openImagePicker(this, true, false)
        } else if (id == R.id.iv_search_fabric_header_clear) {
            val type = this.searchType
            try {
                val mmkv = MMKV.defaultMMKV()
                // Only the current tab's history is deleted. refreshHistory then finds no JSON and
                // hides the history container.
                mmkv.removeValueForKey(type.storageKey())
                this.refreshHistory(type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 根据类型刷新历史搜索
     */
    fun refreshHistory(searchType: SearchFabricType) {
        try {
            // Each refresh collapses the history back to its limited view and resets the show-all
            // arrow to its pointing-down image.
            mHeaderHistoryFlowLayout.setLimit(true)
            val darrowView: View? = mHeaderHistoryFlowLayout.getShowAllHistoryView()
            if (darrowView is ImageView) {
                darrowView.setImageResource(R.drawable.ic_search_history_arrow_down)
            }
            val adapter = mHeaderHistoryFlowLayout.getAdapter()
            // Existing tag views are removed before new data is set, but only when the adapter
            // already holds tags.
            if (adapter != null && adapter.tagDatas != null && !adapter.tagDatas.isEmpty()) {
                mHeaderHistoryFlowLayout.removeAllViews()
            }
            val mmkv = MMKV.defaultMMKV()
            val typeJSON = mmkv.decodeString(searchType.storageKey(), "")
            if (!TextUtils.isEmpty(typeJSON)) {
                // The container is visible only when the type has stored JSON. A parse or view
                // error is caught below and hides it as well.
                mLlHeaderHistoryContainer.visibility = View.VISIBLE
                val searchHistoryList: MutableList<JYSearchHistoryBean> ?= JSON.parseArray(
                    typeJSON,
                    JYSearchHistoryBean::class.java
                )
                // The safe calls mean that with no adapter set, the container is shown without any
                // tags.
                mHeaderHistoryFlowLayout.adapter?.tagDatas = searchHistoryList
                mHeaderHistoryFlowLayout.adapter?.notifyDataChanged()
            } else {
                mLlHeaderHistoryContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mLlHeaderHistoryContainer.visibility = View.GONE
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            (timer!!.b as i_2).removeCallbacksAndMessages(null)
        }
        // After this any `binding!!` throws; coroutines in lifecycleScope are cancelled when the
        // lifecycle is destroyed.
        binding = null
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * 清空联想关键词 和 清空当前的搜索结果
         */
        @JvmStatic
        fun clearResults(activity: JYSearchFabricActivity) {
            // 清空 联想搜索界面
            activity.mLlHeaderWordsContainer.visibility = View.GONE
            // notifyDataSetChanged is called only when there was data to clear, avoiding needless
            // redraws.
            if (activity.mWordsAdapter.data.isNotEmpty()) {
                activity.mWordsAdapter.data.clear()
                activity.mWordsAdapter.notifyDataSetChanged()
            }
            // Results are cleared too, so after this call only the header with its history remains
            // in the result list.
            activity.mTvHeaderRecommend.visibility = View.GONE


            // 清空当前的搜索结果
            if (activity.mAdapter.data.isNotEmpty()) {
                activity.mAdapter.data.clear()
                activity.mAdapter.notifyDataSetChanged()
            }
        }

        /**
         * 按当前输入的内容和类型发起搜索
         */
        @JvmStatic
        fun startSearch(activity: JYSearchFabricActivity) {
            // GOODS sends "mianliao" and STORE sends "store"; every other type leaves type as an
            // empty string.
            val searchFabricType = activity.searchType.index()
            var type = ""
            if (searchFabricType == SearchFabricType.GOODS.index()) {
                type = "mianliao"
            } else if (searchFabricType == SearchFabricType.STORE.index()) {
                type = "store"
            }
            val searchText: String = activity.binding!!.etSearchFabricSearch.text.toString()
            // Empty text starts no request. The load runs in the activity's lifecycleScope, so it
            // is cancelled when the activity is destroyed.
            if (!TextUtils.isEmpty(searchText)) {
                activity.lifecycleScope
                    .launch { SearchMatchLoader(activity, searchText, type).load() }
            }
        }

        /**
         * 判断当前 ev 离开了 edittext
         */
        @JvmStatic
        fun isTouchOutsideEditText(event: MotionEvent, v: View?): Boolean {
            var rs = false
            try {
                if (v is EditText) {
                    val leftTop = intArrayOf(0, 0)
                    //获取输入框当前的location位置
                    v.getLocationOnScreen(leftTop)
                    val left = leftTop[0]
                    val top = leftTop[1]
                    val bottom = top + v.getHeight()
                    val right = left + v.getWidth()
                    // The bounds are strict, so a touch on an edge counts as outside. For an
                    // EditText at (100, 200) that is 300 by 80, a touch at rawX 50 returns true,
                    // and a touch at (250, 240) returns false.
                    rs = !(event.rawX > left && event.rawX < right
                            && event.rawY > top && event.rawY < bottom)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns false when the focused view is not an EditText, when it is null, or when
            // reading its position throws.
            return rs
        }
    }
}
