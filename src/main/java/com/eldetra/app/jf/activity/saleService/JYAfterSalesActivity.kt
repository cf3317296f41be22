/*
 * Hosts the two-tab after-sales screen: tab 0 shows the refund list with its search box and
 * filter, and any other tab shows the complaint list. binding is assigned only in getLayout, and
 * onCreate then wires both adapters, the search field, the refresh layout and the LiveData
 * observers through it. Tab switches, searching, clearing the search, pull-to-refresh through
 * AfterSalesListener and a refresh result from the complaint detail screen all end in reloadData
 * or the view model's requestData. currentPos decides which list each reload targets.
 */
package com.eldetra.app.jf.activity.saleService

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.eldetra.app.jf.bean.RefundListRequestBean
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding2.OrderTabBinding
import app.jf.dispatch.SwitchTask
import app.listener2.FunctionObserver
import app.util.FunctionClickListener

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.adapter.JYApplyForAfterSalesAdapter
import com.eldetra.app.jf.adapter.JYComplainListAdapter
import com.eldetra.app.jf.viewmodel.JYAfterSaleViewModel
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.EmptyMarker
import com.eldetra.app.jf.widgets.JYAfterSalesFilterCustomView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class JYAfterSalesActivity : BaseKotlinActivity(),TabSelectListener,
    TextWatcher, TextView.OnEditorActionListener, EmptyMarker {
    /**
     * Reading this before getLayout has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderTabBinding
    /**
     * Activity-scoped view model, also read by AfterSalesListener for the request bean and
     * complainPage.
     */
    val viewModel: JYAfterSaleViewModel by viewModels()
    /**
     * AfterSalesListener calls notifyDataSetChanged on this adapter after showMoreGoods.
     */
    lateinit var applyForAfterSalesAdapter: JYApplyForAfterSalesAdapter
    lateinit var complainAdapter: JYComplainListAdapter
    override fun getBottomInsetView(): View {
        return binding.viewPager
    }

    /**
     * Reloads only when the screen started with request code 10001 returns result code 10002 and a
     * "result" extra equal to "refresh"; every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001){
            if (resultCode == 10002){
                if (data != null && TextUtils.equals("refresh",data.getStringExtra("result"))){
                    reloadData()
                }
            }
        }
    }

    /**
     * Child views are looked up one after another, and the first lookup that finds nothing leaves
     * its id behind while return@run jumps to the throw. When all ten are found, binding is built
     * and the inner return leaves getLayout itself, because run is inline, so the throw is reached
     * only when a view is missing.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_after_sales, null, false)
        // id of the child view looked up last, reported when it is missing
        var id = R.id.complain_container
        run {
            val complainContainer = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.drawerLayout
            val drawerLayout = ViewBindings.findChildViewById<DrawerLayout>(view, id) ?: return@run
            id = R.id.et_search
            val etSearch = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.filter_view
            val filterView = ViewBindings.findChildViewById<JYAfterSalesFilterCustomView>(view, id) ?: return@run
            id = R.id.ll_filter
            val llFilter = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_search
            val llSearch = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id) ?: return@run
            id = R.id.refund_container
            val refundContainer = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<LottieTabLayout>(view, id) ?: return@run
            id = R.id.titleBar
            val titleBar = ViewBindings.findChildViewById<JYTitleBar>(view, id) ?: return@run
            // The root is cast to FrameLayout, so the layout's root view must be one, or a
            // ClassCastException follows.
            binding = OrderTabBinding(view as FrameLayout, complainContainer, drawerLayout, etSearch, filterView,
                llFilter, llSearch, refreshLayout, refundContainer, tabLayout, titleBar)
            return binding.backButton
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getReturnView(): JYTitleBar {
        return binding.titleBar as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            (tabLayout as LottieTabLayout).setTabData(viewModel.tabLayoutTitle)
            (tabLayout as LottieTabLayout).setOnTabSelectListener(this@JYAfterSalesActivity)
            // Starts with load-more disabled and the empty view hidden; a preload number of 10
            // asks for the next page when 10 items remain before the end.
            applyForAfterSalesAdapter = JYApplyForAfterSalesAdapter().apply {
                bindToRecyclerView(searchLayout as RecyclerView)
                isFirstOnly(true)
                setLoadMoreView(CustomLoadMoreView())
                // Type 0 makes the listener page the refund list, and type 1 on the click listener
                // handles refund row buttons.
                setOnLoadMoreListener(AfterSalesListener(this@JYAfterSalesActivity,type = 0), searchLayout as RecyclerView)
                setEnableLoadMore(false)
                setPreLoadNumber(10)
                setEmptyView(R.layout.layout_no_data, searchLayout as RecyclerView)
                emptyView.visibility = View.GONE
                onItemChildClickListener = AfterSalesListener(this@JYAfterSalesActivity,type = 1)
            }
            complainAdapter = JYComplainListAdapter().apply {
                bindToRecyclerView(filterIcon as RecyclerView)
                isFirstOnly(true)
                setLoadMoreView(CustomLoadMoreView())
                // Types 2 and 3 both fall into the listener's non-refund branches, so this adapter
                // pages and handles clicks as the complaint list.
                setOnLoadMoreListener(AfterSalesListener(this@JYAfterSalesActivity,type = 2), filterIcon as RecyclerView)
                setEnableLoadMore(false)
                setPreLoadNumber(10)
                setEmptyView(R.layout.layout_no_data, filterIcon as RecyclerView)
                emptyView.visibility = View.GONE
                onItemChildClickListener = AfterSalesListener(this@JYAfterSalesActivity,type = 3)
            }
            val params: ViewGroup.LayoutParams = searchText.layoutParams;
            // The width is 0.8373333 of ScreenUtils.getScreenWidth(), truncated by toInt: 1080 gives 904.
            params.width = (ScreenUtils.getScreenWidth() * 0.8373333f).toInt()
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
            searchText.layoutParams = params;
            (titleLayout as DrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED) //禁止侧边滑动
            (searchText as JYAfterSalesFilterCustomView).setOnFilterViewClickListener(this@JYAfterSalesActivity)
            viewModel.initFilterData()
            (filterText as EditText).apply {
                addTextChangedListener(this@JYAfterSalesActivity)
                setOnEditorActionListener(this@JYAfterSalesActivity)
            }
            rootView.setOnClickListener(FunctionClickListener(SwitchTask(this@JYAfterSalesActivity, 10),0))
            (viewPager as SmartRefreshLayout).setOnRefreshListener(AfterSalesListener(this@JYAfterSalesActivity,type = 4))
            // Each LiveData gets its own AfterSalesCallback index, 0 to 6 with none repeated, and
            // is observed with this activity as lifecycle owner, so updates stop once it is
            // destroyed.
            viewModel.requestRefundListBean.observe(this@JYAfterSalesActivity,
                FunctionObserver(AfterSalesCallback(this@JYAfterSalesActivity, 3), 9))
            viewModel.refundShowData.observe(this@JYAfterSalesActivity,
                FunctionObserver(AfterSalesCallback(this@JYAfterSalesActivity, 4), 9))
            viewModel.refundTempData.observe(this@JYAfterSalesActivity,
                FunctionObserver(AfterSalesCallback(this@JYAfterSalesActivity, 5), 9))
            viewModel.complainShowData.observe(this@JYAfterSalesActivity,
                FunctionObserver(AfterSalesCallback(this@JYAfterSalesActivity, 6), 9))
            viewModel.complainTempData.observe(this@JYAfterSalesActivity,
                FunctionObserver(AfterSalesCallback(this@JYAfterSalesActivity, 0), 9))
            viewModel.requestFailure.observe(this@JYAfterSalesActivity,
                FunctionObserver(AfterSalesCallback(this@JYAfterSalesActivity, 1), 9))
            viewModel.afterSaleRefundFilterData.observe(this@JYAfterSalesActivity,
                FunctionObserver(AfterSalesCallback(this@JYAfterSalesActivity, 2), 9))
        }
    }

    /**
     * currentPos is stored first because reloadData, which pull-to-refresh also reaches, branches
     * on it. A null list value requests nothing, and a value that is not a List throws
     * ClassCastException.
     */
    override fun onTabSelect(position: Int, view: View?, textView: TextView?, lottieAnimationView: LottieAnimationView?) {
        viewModel.currentPos = position
        if (position == 0){
            binding.apply {
                // Tab 0 shows filterLayout and searchLayout, the refund RecyclerView, and hides
                // filterIcon, the complaint RecyclerView; the other branch inverts all three.
                filterLayout.visibility = View.VISIBLE
                searchLayout.visibility = View.VISIBLE
                filterIcon.visibility = View.GONE
            }
            viewModel.refundShowData.value?.let {
                if ((it as List<*>).size == 0){//无数据的时候才请求数据
                    addRefreshImage()
                    viewModel.requestData()
                }
            }

        }else{
            binding.apply {
                filterLayout.visibility = View.GONE
                searchLayout.visibility = View.GONE
                filterIcon.visibility = View.VISIBLE
            }
            viewModel.complainShowData.value?.let {
                if ((it as List<*>).size == 0){//无数据的时候才请求数据
                    addRefreshImage()
                    viewModel.requestData()
                }
            }

        }
    }

    override fun onTabReselect(position: Int, view: View?, textView: TextView?, lottieAnimationView: LottieAnimationView?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Only a search box cleared to blank reloads: the search term on the request bean is emptied,
     * if the bean exists, before reloadData. Typed text waits for the editor action. A null
     * Editable becomes the text "null" and so never reloads.
     */
    override fun afterTextChanged(s: Editable?) {
        val textStr = s.toString().trim()
        if (TextUtils.isEmpty(textStr)) {
            addRefreshImage()
            viewModel.requestRefundListBean.value?.let {
                (it as RefundListRequestBean).search = ""
            }
            reloadData()
        }
    }

    /**
     * Handles both the IME search action and a hardware Enter key. For a key event only ACTION_UP
     * searches, so the down and up of one Enter press give a single search, and a search action
     * arriving with no key event also counts. Returns true only when a search ran; any exception
     * is printed and false returned.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        try {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null &&keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)){
                when{
                    keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP ||
                    (actionId == EditorInfo.IME_ACTION_SEARCH && keyEvent == null)->{
                        addRefreshImage()
                        viewModel.requestRefundListBean.value?.let {
                                (it as RefundListRequestBean).search =
                                    (binding.filterText as EditText).text.toString().trim()
                        }
                        reloadData()
                        return true
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    /**
     * Restarts the current tab from its first page with load-more off. On tab 0, page is set to 1
     * on the existing bean, skipped if it is null, before resetRequestRefundListBean runs. On
     * other tabs, complainPage becomes 1 before requestData runs.
     */
    fun reloadData(){
        if (viewModel.currentPos == 0){
            viewModel.requestRefundListBean.value?.let {
                (it as RefundListRequestBean).page = 1
            }
            applyForAfterSalesAdapter.setEnableLoadMore(false)
            viewModel.resetRequestRefundListBean()
        }else{
            viewModel.apply {
                complainPage = 1
                complainAdapter.setEnableLoadMore(false)
                viewModel.requestData()
            }
        }
    }
}
