/*
 * Lets the user search orders by keyword within a chosen field, offering past keywords as tappable
 * tags. openActivity passes the starting keyword and field label as extras. setContentView builds
 * the binding by hand, and init, setViewListener and every helper read that binding, so it must be
 * assigned first. init then installs the tag adapter, fills the history from MMKV and builds the
 * field-picker popup. Enter or IME actions on the keyboard, the search bar and tag taps all end in
 * gotoActivity. That moves the keyword to the front of the history, asks OrderModule to search
 * with the current field label, opens OrderTabFragment with the keyword and closes this screen.
 */
package com.eldetra.app.jf.activity.order.activity

import views.ViewFinder
import databinding.SearchOrderFilterBinding
import androidx.core.content.res.ResourcesCompat
import app.util.FunctionClickListener
import app.util.EmojiFilter
import app.util.showFormattedToastAlt
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.fragment.order.OrderTabFragment
import com.eldetra.app.jf.viewmodel.OrderModule
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SizeUtils
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.tencent.mmkv.MMKV
import navigation.ActivityNavigator
import popup.HistoryFilterPopup
import popup.MenuAdapter
import popup.MenuItem
import com.evvevik.app.framework.widgets.zhyflowlayout.TagAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.LinkedList

/**
 * 关键字搜索
 */
class SearchOrderListActivity : JYBaseActivity(){

    /**
     * Keyword from the launching intent; getStringExtra returns null when the extra is absent, and
     * both null and empty leave the input box empty.
     */
    private var searchText: String? = ""
    /**
     * In-memory history whose order matches the tag adapter's positions, so handleTagClick can
     * remove by the tapped index.
     */
    private lateinit var mData: LinkedList<String>
    private lateinit var mFilterViewIds: Array<View>
    private val mHideSoftEditViewIds = intArrayOf(R.id.order_search_filter_et_search)
    private var filterHint = ""
    /**
     * Stays null until initMenuPopup runs, which is why configureMenuDialog checks it before each
     * use.
     */
    private var dialog: HistoryFilterPopup? = null

    lateinit var viewModel: OrderModule
    lateinit var binding : SearchOrderFilterBinding
    override fun init(savedInstanceState: Bundle?) {
       // The !! makes startup throw if the application holds no OrderModule.
       viewModel = (application as JFApplication).getmOrderView()!!
        mData = LinkedList()
        if (intent != null) {
            searchText = intent.getStringExtra(KEY_SEARCH_TEXT)
            val filter = intent.getStringExtra("filter")
            // openActivity always puts a "filter" extra, defaulting to "", so this !! holds when
            // the screen is launched through it.
            filterHint = filter!!
            if (!TextUtils.isEmpty(searchText)) {
                binding.orderSearchFilterEtSearch.setText(searchText)
            } else {
                binding.orderSearchFilterEtSearch.setText("")
            }
            // A non-empty field label from the caller replaces the label text and clears the
            // model's filter_keywords.
            if (!TextUtils.isEmpty(filterHint)) {
                binding.orderSearchFilterTvFilter.text = filterHint
                viewModel.filter_keywords = ""
            }
        }
        mFilterViewIds = arrayOf<View>(binding.orderSearchFilterIvClearHistory)
        // Every character typed into the search box passes through EmojiFilter.
        binding.orderSearchFilterEtSearch.filters = arrayOf<InputFilter>(EmojiFilter())
        // The adapter must be installed before loadHistoryData, whose tag update is skipped when
        // the adapter is null, leaving only mData filled.
        initHistoryFlowLayout()
        loadHistoryData()
        initMenuPopup()
    }

    /**
     * Each required view is looked up in a fixed order, and `id` always holds the last one tried.
     * The history hint and ll_search views are checked for presence but not kept in the binding.
     */
    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.activity_order_search_filter, null, false)
        // Bind the layout's views; the first missing one ends in the exception below
        var id = R.id.order_search_filter_et_search
        val etSearch = ViewFinder.findChild(id, view) as EditText?
        if (etSearch != null) {
            id = R.id.order_search_filter_flowLayout
            val flowLayout = ViewFinder.findChild(id, view) as TagFlowLayout?
            if (flowLayout != null) {
                id = R.id.order_search_filter_history_hint
                if ((ViewFinder.findChild(id, view) as TextView?) != null) {
                    id = R.id.order_search_filter_iv_clear_history
                    val ivClearHistory = ViewFinder.findChild(id, view) as ImageView?
                    if (ivClearHistory != null) {
                        id = R.id.order_search_filter_ll_history_container
                        val llHistoryContainer = ViewFinder.findChild(id, view) as LinearLayout?
                        if (llHistoryContainer != null) {
                            id = R.id.order_search_filter_ll_search
                            if ((ViewFinder.findChild(id, view) as LinearLayout?) != null) {
                                id = R.id.order_search_filter_ll_searchText
                                val llSearchText = ViewFinder.findChild(id, view) as LinearLayout?
                                if (llSearchText != null) {
                                    id = R.id.order_search_filter_title
                                    val titleLayout = ViewFinder.findChild(id, view) as LinearLayout?
                                    if (titleLayout != null) {
                                        id = R.id.order_search_filter_tv_filter
                                        val tvFilter = ViewFinder.findChild(id, view) as TextView?
                                        if (tvFilter != null) {
                                            id = R.id.order_search_iv_back
                                            val ivBack = ViewFinder.findChild(id, view) as ImageView?
                                            if (ivBack != null) {
                                                // The cast requires the inflated root to be a
                                                // ConstraintLayout, or a ClassCastException is
                                                // thrown.
                                                binding = SearchOrderFilterBinding(
                                                    view as ConstraintLayout,
                                                    etSearch,
                                                    flowLayout,
                                                    ivClearHistory,
                                                    llHistoryContainer,
                                                    llSearchText,
                                                    titleLayout,
                                                    tvFilter,
                                                    ivBack
                                                )
                                                setContentView(binding.root)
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
        // Only reached when a lookup returned null, so `id` names the first missing view, e.g.
        // order_search_filter_tv_filter if every view before it was found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun findViews() {

    }

    /**
     * Wires the field label to the popup, the back icon to finish, keyboard actions to
     * handleEditorAction and the search bar to searchFromInput.
     */
    override fun setViewListener() {
        binding.orderSearchFilterTvFilter.setOnClickListener(FunctionClickListener({
            configureMenuDialog(this)
        }, 0))
        binding.orderSearchIvBack.setOnClickListener(FunctionClickListener({
            finishOnClick(this)
        }, 0))
        // The lambda's value is handleEditorAction's result, so the editor action counts as
        // handled only when a search was triggered.
        binding.orderSearchFilterEtSearch.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(this, v, actionId, event)
        }
        binding.orderSearchFilterLlSearchText.setOnClickListener(FunctionClickListener({
            searchFromInput(this)
        }, 0))
    }

    override fun filterViewByIds(): Array<View> {
        return mFilterViewIds
    }

    override fun getReturnView(): View {
        return binding.orderSearchFilterTitle
    }

    override fun hideSoftByEditViewIds(): IntArray {
        return mHideSoftEditViewIds
    }

    override fun onActivityPageStart() {
    }

    override fun onActivityPageEnd() {
    }

    //历史记录，添加搜索记录
    private fun addAndLoadHistory(searchKeyword: String) {
        // When a keyword is already present it is removed first, so entries never duplicate. With
        // [a, b, c], searching c gives [c, a, b].
        if (binding.orderSearchFilterFlowLayout.adapter != null) {
            mData.remove(searchKeyword)
            mData.add(0, searchKeyword)
            // The adapter is handed mData itself, so from here on the tags and mData are the same
            // list.
            binding.orderSearchFilterFlowLayout.adapter.tagDatas = mData
            binding.orderSearchFilterFlowLayout.adapter.notifyDataChanged()
        }
    }

    private fun gotoActivity(history: String) {
        // Empty input only shows a toast. handleEditorAction can pass an empty trimmed string
        // here, but searchFromInput filters empty input out beforehand.
        if (history.isEmpty()) {
            showFormattedToastAlt("搜索内容不能为空")
            return
        }
        addAndLoadHistory(history)
        // The search uses filterHint as it stands now, which the popup may have changed since
        // launch.
        viewModel.searchOrderList(filterHint, history)
        val b = Bundle()
        b.putBoolean("searched", true)
        b.putString("from", filterHint)
        b.putString("key", history)
        ActivityNavigator.startFragment(mActivity,  OrderTabFragment::class.java, b)
        // Finishing after starting the fragment means this screen does not stay on the back stack.
        finish()
    }

    //初始化历史记录控件
    private fun initHistoryFlowLayout() {
        // Hidden until loadHistoryData finds stored history.
        binding.orderSearchFilterLlHistoryContainer.visibility = View.GONE
        // Arrow view the flow layout shows for expanding or collapsing the tags; setLimit(true)
        // makes the list start collapsed.
        val mFilterHistoryIvHistoryMore = ImageView(mContext)
        mFilterHistoryIvHistoryMore.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mFilterHistoryIvHistoryMore.setBackgroundResource(R.drawable.shape_search_tagflow_normal_bg)
        mFilterHistoryIvHistoryMore.setImageResource(R.drawable.selector_search_history_arrow)
        binding.orderSearchFilterFlowLayout.setShowAllHistoryView(mFilterHistoryIvHistoryMore, 28, 28)
        binding.orderSearchFilterFlowLayout.setLimit(true)
        mFilterHistoryIvHistoryMore.setOnClickListener { toggleHistoryExpand(this, it) }
        // Starts with an empty list; loadHistoryData and addAndLoadHistory supply the real
        // keywords.
        binding.orderSearchFilterFlowLayout.adapter =
            object : TagAdapter<String>(ArrayList()) {
                override fun getView(parent: FlowLayout?, position: Int, historyStr: String?): View {
                    val mFilterHistoryTv = LayoutInflater.from(parent!!.context).inflate(
                        R.layout.layout_search_tag_textview,
                        binding.orderSearchFilterFlowLayout,
                        false
                    ) as TextView

                    // A null or empty keyword shows the app_name string instead.
                    if (!TextUtils.isEmpty(historyStr)) {
                        mFilterHistoryTv.text = historyStr
                    } else {
                        mFilterHistoryTv.setText(R.string.app_name)
                    }

                    return mFilterHistoryTv
                }
            }

        binding.orderSearchFilterFlowLayout.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent ->
            handleTagClick(this, view, position, parent)
        })
    }

    //点击单个搜索关键字
    fun handleTagClick(activity: SearchOrderListActivity, view: View, i: Int, flowLayout: FlowLayout): Boolean {
        try {
            if (activity.binding.orderSearchFilterFlowLayout.adapter != null && i < activity.binding.orderSearchFilterFlowLayout.adapter.count) {
                val item = activity.binding.orderSearchFilterFlowLayout.adapter.getItem(i)
                val string = item as String
                activity.mData.removeAt(i)
                activity.gotoActivity(string)
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Reads a JSON array of strings stored under "key_search_order". An empty value or "[]" hides
     * the history section, and so does any parse error caught below.
     */
    private fun loadHistoryData() {
        try {
            val kv = MMKV.defaultMMKV()
            val history = kv.decodeString("key_search_order", "")!!
            if (!TextUtils.isEmpty(history) && !TextUtils.equals("[]", history)) {
                binding.orderSearchFilterLlHistoryContainer.visibility = View.VISIBLE
                // mData and the adapter get the same parsed order, so tag positions line up with
                // mData indexes.
                val searchHistoryBeans: List<String> = JSON.parseArray(history, String::class.java)
                mData.clear()
                mData.addAll(searchHistoryBeans)
                if (binding.orderSearchFilterFlowLayout.adapter != null) {
                    binding.orderSearchFilterFlowLayout.adapter.tagDatas = searchHistoryBeans
                    binding.orderSearchFilterFlowLayout.adapter.notifyDataChanged()
                }
            } else {
                binding.orderSearchFilterLlHistoryContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.orderSearchFilterLlHistoryContainer.visibility = View.GONE
        }

    }

    //键盘点击搜索
    fun handleEditorAction(
        activity: SearchOrderListActivity,
        view: TextView?,
        i: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // The key check matches only the key-down of an Enter event.
        val result = (i == EditorInfo.IME_ACTION_DONE
                || i == EditorInfo.IME_ACTION_SEARCH
                || i == EditorInfo.IME_ACTION_GO
                || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                        && keyEvent.action == KeyEvent.ACTION_DOWN))
        // Trimmed before use, so input of only spaces becomes empty and gotoActivity shows its
        // toast.
        val editSearch = activity.binding.orderSearchFilterEtSearch
        val content = editSearch.text.trim().toString()
        if (result) {
            activity.gotoActivity(content)
        }
        return result
    }

    //点击搜索按钮
    fun searchFromInput(activity: SearchOrderListActivity) {
        // Empty or blank input is silently ignored, so this path never reaches the toast in
        // gotoActivity.
        if (!TextUtils.isEmpty(activity.binding.orderSearchFilterEtSearch.text.trim().toString())) {
            activity.gotoActivity(activity.binding.orderSearchFilterEtSearch.text.trim().toString())
        }
    }

    /**
     * Flips the flow layout between limited and full display and swaps the arrow to up when
     * expanded, down when collapsed. requestLayout makes the new limit take effect.
     */
    fun toggleHistoryExpand(activity: SearchOrderListActivity, v: View) {
        if (activity.binding.orderSearchFilterFlowLayout.getShowAllHistoryView() != null && activity.binding.orderSearchFilterFlowLayout.getShowAllHistoryView() is ImageView) {
            if (activity.binding.orderSearchFilterFlowLayout.isLimited) {
                activity.binding.orderSearchFilterFlowLayout.setLimit(false)
                (activity.binding.orderSearchFilterFlowLayout.getShowAllHistoryView() as ImageView).setImageResource(R.drawable.ic_search_history_arrow_up)
            } else {
                activity.binding.orderSearchFilterFlowLayout.setLimit(true)
                (activity.binding.orderSearchFilterFlowLayout.getShowAllHistoryView() as ImageView).setImageResource(R.drawable.ic_search_history_arrow_down)
            }
            activity.binding.orderSearchFilterFlowLayout.requestLayout()
        }
    }

    //点击关闭键
    fun finishOnClick(activity: SearchOrderListActivity) {
        activity.finish()
    }

    /**
     * 初始化popup
     */
    private fun initMenuPopup() {
        val titles = arrayOf(
            MenuItem("商家名称"),
            MenuItem("买家备注"),
            MenuItem("收货人姓名"),
            MenuItem("收货人号码"),
            MenuItem("快递单号")
        )

        // Picking an item changes the label text and filterHint, and gotoActivity searches with
        // filterHint.
        var adapter = MenuAdapter(mContext, titles)
        adapter.padding = SizeUtils.dp2px(12f)
        // The popup lists the five field labels above; setup receives the 96dp and 150dp sizes and
        // the item listener.
        dialog = HistoryFilterPopup(mContext, 1)
        dialog!!.adapter = adapter
        dialog!!.setup(SizeUtils.dp2px(96f), SizeUtils.dp2px(150f), AdapterView.OnItemClickListener { _, _, position, _ ->
            binding.orderSearchFilterTvFilter.text = (adapter.getItem(position) as MenuItem).title
            filterHint = (adapter.getItem(position) as MenuItem).title.toString()
            dialog?.dismiss()
        })

        // Both !! calls throw if the popup has no content view or its layout lacks R.id.box; the
        // box then gets the rounded white background.
        val rootView = dialog?.popupWindow?.contentView?.rootView!!
        val mBox = rootView.findViewById<FrameLayout>(R.id.box)!!
        mBox.background = ResourcesCompat.getDrawable(
            mContext.resources,
            R.drawable.radius_10_stroke_e2e2e2_solid_white,
            null
        )
    }

    /**
     * 点击选择搜索哪个字段
     */
    fun configureMenuDialog(activity: SearchOrderListActivity) {
        // Sets position options before showing the popup anchored to the field label. The
        // alignment show sees is the 1 set just before it.
        if (activity.dialog != null) {
            activity.dialog!!.gravity = 3
        }
        if (activity.dialog != null) {
            activity.dialog!!.alignment = 0
        }
        if (activity.dialog != null) {
            activity.dialog!!.xOffset = SizeUtils.dp2px(15f)
        }
        if (activity.dialog != null) {
            val mTvFilter = activity.binding.orderSearchFilterTvFilter
            activity.dialog!!.alignment = 1
            activity.dialog!!.show(mTvFilter)
        }
    }


    companion object {
        private const val KEY_SEARCH_TEXT = "keyWords"

        /**
         * A null context does nothing. The "filter" extra is always written, so init's filter!!
         * has a value, and the caller's onActivityResult sees request code 1000.
         */
        fun openActivity(context: Activity?, search: String?, type: String = "") {
            if (context != null) {
                val intent = Intent(context, SearchOrderListActivity::class.java)
                intent.putExtra(KEY_SEARCH_TEXT,search)
                intent.putExtra("filter",type)
                context.startActivityForResult(intent, 1000)
            }
        }
    }

}
