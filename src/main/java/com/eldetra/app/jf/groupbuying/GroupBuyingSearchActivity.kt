package com.eldetra.app.jf.groupbuying

import views.ViewFinder
import app.binding2.GroupBuyingSearchBinding
import navigation.ActivityNavigator
import app.listener3.InputWatcher
import app.util.EmojiFilter
import app.util.onClick
import app.util.showToast
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.fabric.SearchTagAdapter
import com.eldetra.app.jf.activity.newConfirmOrder.SearchFocusChangeListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.fragment.order.OrderTabFragment
import com.eldetra.app.jf.main.search.JYSearchAdapterV2
import com.eldetra.app.jf.viewmodel.OrderModule
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.tencent.mmkv.MMKV

import java.util.ArrayList
import java.util.LinkedList

/**
 * Drives a search screen in two layouts chosen by pType: the regular search bar, or the order
 * search bar with its filter rows when pType is 3. Keyword history is shown in a tag flow layout,
 * loaded from MMKV when the screen starts and written back in onDestroy.
 */
class GroupBuyingSearchActivity : JYBaseActivity() {

    companion object {
        /**
         * Matches the default that init passes to getIntExtra for "PType", so a missing extra and
         * this initial value give the same mode.
         */
        const val DEFAULT_PTYPE = 0
    }

    lateinit var mBinding: GroupBuyingSearchBinding
    lateinit var searchAdapter: JYSearchAdapterV2
    /**
     * Set in init to hold only the clear-text image, and returned by filterViewByIds so that
     * dispatchTouchEvent leaves the keyboard open when that image is tapped.
     */
    lateinit var filterViews: Array<View>
    /**
     * Most recent keyword first. recordHistory fills it, loadHistory replaces it, and onDestroy
     * saves it as a JSON array under the key for the current pType.
     */
    lateinit var history: LinkedList<String>
    /**
     * Chooses both the MMKV history key and the layout: 0, 1 and 3 each map to their own key, and
     * any other value shares the last key. Only 3 switches to the order title and filter rows.
     */
    var pType = DEFAULT_PTYPE
    lateinit var viewModel: OrderModule
    var searchPending = false
    /**
     * Holds only the main search field's id; the order search field's id is not in this array.
     */
    private val editViewIds = intArrayOf(R.id.group_buying_search_title_bar_et_search)

    /**
     * Nullable because getStringExtra returns null when the extra is absent; init checks it with
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    var searchText: String? = ""

    /**
     * Every path ends in super.dispatchTouchEvent, so the keyboard handling below never consumes
     * the touch. It runs only on ACTION_DOWN, and an early return on a filter view skips the
     * keyboard hiding for that tap.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val filterViews = filterViewByIds()
            if (isTouchView(filterViews, ev)) {
                return super.dispatchTouchEvent(ev)
            }
            val hideSoftByEditViewIds = hideSoftByEditViewIds()
            if (hideSoftByEditViewIds.isNotEmpty()) {
                val view = currentFocus
                // 处理失去焦点的事件
                if (isFocusEditText(view, *hideSoftByEditViewIds)) {
                    // A touch that isTouchView matches against the edit-text ids keeps the
                    // keyboard and focus as they are.
                    if (isTouchView(hideSoftByEditViewIds, ev)) {
                        return super.dispatchTouchEvent(ev)
                    }
                    // The keyboard is hidden before clearViewFocus runs on the focused view, and
                    // both happen only when the focus checks above pass.
                    KeyboardUtils.hideSoftInput(this)
                    clearViewFocus(view, *hideSoftByEditViewIds)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 记录历史缓存
     */
    fun recordHistory(keyword: String) {
        // The history list changes only while the flow layout has an adapter, so with no adapter
        // the keyword is neither shown nor saved in onDestroy. Removing before inserting moves a
        // repeat to the front instead of adding a copy: [a, b, c] with "b" becomes [b, a, c]. The
        // shown code puts no limit on the size.
        if (mBinding.historyFlowLayout.adapter != null) {
            history.remove(keyword)
            history.add(0, keyword)
            mBinding.historyFlowLayout.adapter.setTagDatas(history)
            mBinding.historyFlowLayout.adapter.notifyDataChanged()
        }
    }

    /**
     * 加载历史缓存
     */
    fun loadHistory() {
        try {
            // The key chosen from pType must match the one in onDestroy, or saved history is read
            // from a different entry. The "" default plus !! turns a missing entry into an empty
            // string, which hides the container.
            val key = MMKV.defaultMMKV().decodeString(
                if (pType == 0) "key_group_buying_home_search_history"
                else if (pType == 1) "key_PH_history"
                else if (pType == 3) "key_search_order"
                else "key_PH_store",
                ""
            )!!
            // "[]" is what onDestroy writes for an empty list, so it is treated the same as no
            // history.
            if (TextUtils.isEmpty(key) || TextUtils.equals("[]", key)) {
                mBinding.historyContainer.visibility = View.GONE
            } else {
                mBinding.historyContainer.visibility = View.VISIBLE
                val jsonData = key
                // The string is parsed with fastjson, although onDestroy writes it with Gson; both
                // use a plain JSON array of strings. The adapter gets the parsed list, while
                // history keeps its own copy.
                val ja = JSON.parseArray(jsonData, String::class.java)
                history.clear()
                history.addAll(ja)
                if (mBinding.historyFlowLayout.adapter != null) {
                    mBinding.historyFlowLayout.adapter.setTagDatas(ja)
                    mBinding.historyFlowLayout.adapter.notifyDataChanged()
                }
            }
        } catch (e: Exception) {
            // Malformed JSON, or a parse error of any kind, hides the history area instead of
            // crashing the screen. The history list keeps whatever it held before.
            e.printStackTrace()
            mBinding.historyContainer.visibility = View.GONE
        }
    }

    override fun filterViewByIds(): Array<View> {
        // 过滤不属于 editText 的区域，保证当输入法显示时，点击该区域不会收起输入法
        return filterViews
    }

    /**
     * 设置“清除文本”的按钮是否可见
     *
     * @param visible true为可用
     */
    fun setClearButtonVisible(visible: Boolean) {
        mBinding.clearTextImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getReturnView(): View? {
        // In order mode the return view is the order title layout, because init hides the regular
        // title bar when pType is 3.
        return if (pType != 3) mBinding.titleBar else mBinding.orderTitleLayout
    }

    fun gotoActivity(keyword: String) {
        // Only direct callers can reach this toast, because both editor-action listeners skip
        // empty text before calling here.
        if (keyword.isEmpty()) {
            showToast("搜索内容不能为空")
            return
        }
        // The keyword is recorded before leaving, and the finish call below triggers onDestroy,
        // which saves the updated history.
        recordHistory(keyword)
        viewModel.filter_keywords = keyword
        if (pType == 3) {
            val bundle = Bundle()
            bundle.putBoolean("searched", true)
            bundle.putString("from", "keywordsSearch")
            // The shared view model runs the order search and keeps filter_keywords before
            // OrderTabFragment opens, with a bundle that marks the arrival as a keyword search.
            viewModel.searchOrderList("", keyword)
            ActivityNavigator.startFragment(mActivity, OrderTabFragment::class.java, bundle)
        } else {
            // With a null mActivity no result screen opens, but finish still runs below.
            mActivity?.let {
                val intent = Intent(it, GroupBuyingSearchResultActivity::class.java)
                intent.putExtra("search_content", keyword)
                it.startActivity(intent)
            }
        }
        finish()
    }

    override fun hideSoftByEditViewIds(): IntArray {
        // 点击这些EditText的Id以外的区域，隐藏输入法
        return editViewIds
    }

    override fun init(savedInstanceState: Bundle?) {
        // The view model comes from the application object, so this screen shares it with other
        // screens such as OrderTabFragment. The !! throws if it is not there.
        viewModel = (application as JFApplication).getmOrderView()!!
        history = LinkedList()
        if (null != intent) {
            searchText = intent.getStringExtra("search_text")
            // pType is read here, before loadHistory runs further down, so history is loaded under
            // the key for the right mode.
            pType = intent.getIntExtra("PType", 0)
            if (!TextUtils.isEmpty(searchText)) {
                // Both fields get the same initial text whichever layout is shown, so switching
                // modes does not lose the prefilled keyword.
                mBinding.searchEditText.setText(searchText)
                mBinding.orderSearchEditText.setText(searchText)
            } else {
                mBinding.searchEditText.setText("")
                mBinding.orderSearchEditText.setText("")
            }
        }

        filterViews = arrayOf<View>(
            mBinding.clearTextImage
        )
        // Only the main search field gets the emoji filter; the order search field accepts any
        // input.
        mBinding.searchEditText.filters = arrayOf(EmojiFilter())
        mBinding.historyContainer.visibility = View.GONE

        val imageView = ImageView(mContext)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setBackgroundResource(R.drawable.shape_search_tagflow_normal_bg)
        imageView.setImageResource(R.drawable.selector_search_history_arrow)
        // The image is passed to the flow layout as its show-all history view, drawn at 28 by 28,
        // and setLimit(true) turns on the flow layout's limit mode.
        mBinding.historyFlowLayout.setShowAllHistoryView(imageView, 28, 28)
        mBinding.historyFlowLayout.setLimit(true)
        imageView.setOnClickListener {

        }
        val mHistoryTagAdapter = SearchTagAdapter(this, ArrayList<Any>(), 2)
        mBinding.historyFlowLayout.setAdapter(mHistoryTagAdapter)
        mBinding.historyFlowLayout.setOnTagClickListener(AiCreateListener(this, 28))
        // Runs after setAdapter so the loaded tags reach the adapter right away; before that the
        // adapter check in loadHistory would skip the display.
        loadHistory()
        // Which title bar and filter rows are visible, and which hint shows, are chosen here from
        // pType alone.
        if (pType == 3) {
            mBinding.titleBar.visibility = View.GONE
            mBinding.orderTitleLayout.visibility = View.VISIBLE
            mBinding.orderFilterLayout.visibility = View.VISIBLE
            mBinding.orderSearchEditText.hint = "输入商品名/订单号"
        } else {
            mBinding.titleBar.visibility = View.VISIBLE
            mBinding.orderTitleLayout.visibility = View.GONE
            val content = if (pType == 0) "搜索频道内商品" else if (pType == 1) "搜索铺货商品" else "搜索铺货店铺"
            mBinding.searchEditText.hint = content
            mBinding.orderFilterLayout.visibility = View.GONE
        }
    }

    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.activity_group_buying_search, null, false)
        // 逐个查找布局中的控件，缺少任意一个时抛出异常
        var id = R.id.group_buying_search_history_flowLayout
        // Each lookup leaves the run block through return@run when a view is missing, which falls
        // through to the throw below. id always holds the id of the last lookup, so the message
        // names the missing view. For example, a missing clear-text image leaves id at
        // group_buying_search_iv_clear_text.
        run {
            val historyFlowLayout = ViewFinder.findChildViewById(id, view) as TagFlowLayout? ?: return@run
            id = R.id.group_buying_search_iv_clear_history
            val clearHistoryImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.group_buying_search_iv_clear_text
            val clearTextImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.group_buying_search_ll_history_container
            val historyContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.group_buying_search_title_bar
            val titleBar = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.group_buying_search_title_bar_et_search
            val searchEditText = ViewFinder.findChildViewById(id, view) as EditText? ?: return@run
            id = R.id.group_buying_search_title_bar_iv_back
            val titleBackImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.group_buying_search_tv_search_history_hint
            // This view and the order_search_ll_search layout are only checked for presence;
            // neither goes into the binding.
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.order_search_et_search
            val orderSearchEditText = ViewFinder.findChildViewById(id, view) as EditText? ?: return@run
            id = R.id.order_search_iv_back
            val orderBackImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.order_search_ll_filter
            val orderFilterLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.order_search_ll_mark
            val orderMarkLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.order_search_ll_receiver_name
            val orderReceiverNameLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.order_search_ll_receiver_phone
            val orderReceiverPhoneLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.order_search_ll_search
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.order_search_ll_searchText
            val orderSearchTextLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.order_search_ll_shippingCode
            val orderShippingCodeLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.order_search_ll_shop_name
            val orderShopNameLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.order_search_title
            val orderTitleLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            // The root is cast to ConstraintLayout; a layout whose root is another type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            mBinding = GroupBuyingSearchBinding(
                root, historyFlowLayout, clearHistoryImage, clearTextImage,
                historyContainer, titleBar, searchEditText, titleBackImage, orderSearchEditText,
                orderBackImage, orderFilterLayout, orderMarkLayout, orderReceiverNameLayout,
                orderReceiverPhoneLayout, orderSearchTextLayout, orderShippingCodeLayout, orderShopNameLayout,
                orderTitleLayout
            )
            setContentView(root)
            // On success the function returns 0 after setting the content view itself.
            return 0
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setViewListener() {
        mBinding.titleBackImage.setOnClickListener {
            finish()
        }
        mBinding.orderBackImage.onClick {
            finish()
        }
        mBinding.clearHistoryImage.setOnClickListener {

        }
        mBinding.clearTextImage.setOnClickListener {

        }
        mBinding.searchEditText.onFocusChangeListener = SearchFocusChangeListener(this, 1)
        mBinding.searchEditText.addTextChangedListener(InputWatcher(this, 19))
        // Empty text is ignored without a toast. Returning false lets the editor action continue
        // its normal handling even after a search has started.
        mBinding.searchEditText.setOnEditorActionListener { _, _, _ ->
            mBinding.searchEditText.let {
               val search = it.text.toString()
               if (search.isNotEmpty()) gotoActivity(search)
                false
            }
        }
        mBinding.orderSearchEditText.setOnEditorActionListener { _, _, _ ->
            mBinding.orderSearchEditText.let {
                val search = it.text.toString()
                if (search.isNotEmpty()) gotoActivity(search)
                false
            }
        }
        //全部订单筛选
        mBinding.orderSearchTextLayout.onClick {
            return@onClick
        }
        mBinding.orderShopNameLayout.onClick {
            return@onClick
        }
        mBinding.orderMarkLayout.onClick {
            return@onClick
        }
        mBinding.orderReceiverNameLayout.onClick {
            return@onClick
        }
        mBinding.orderReceiverPhoneLayout.onClick {
            return@onClick
        }
        mBinding.orderShippingCodeLayout.onClick {
            return@onClick
        }
    }

    override fun findViews() {
    }

    override fun onActivityPageStart() {
    }

    override fun onActivityPageEnd() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The history list is written as JSON on every destroy, even when it is empty, under the
        // same pType-based key that loadHistory reads.
        MMKV.defaultMMKV().encode(
            if (pType == 0) "key_group_buying_home_search_history"
            else if (pType == 1) "key_PH_history"
            else if (pType == 3) "key_search_order"
            else "key_PH_store",
            GsonUtils.toJson(history)
        )
    }
}
