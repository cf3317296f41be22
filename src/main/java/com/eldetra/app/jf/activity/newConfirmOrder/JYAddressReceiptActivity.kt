/*
 * Shows a paged, searchable list of receive addresses and reloads it from page 1 whenever the
 * screen resumes, the search text changes, or an AddressResultEvent with fromWhere 81 arrives.
 * getLayout builds the EightViews binding, and onCreate wires the adapter, title bar and
 * listeners. Every reload goes through refreshList, which resets pageIndex, cancels the running
 * searchJob and calls searchAddresses. That coroutine fetches one page from AddressService and
 * passes the result to onAddressListLoaded or onAddressListLoadFailure, then to onDataLoaded
 * unless the job was cancelled. pageIndex, isLoading and searchJob are shared state, and these
 * methods run on the main thread through lifecycleScope and the MAIN_ORDERED subscriber.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import app.dialog.ConfirmDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.DividerDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.CommonUtils
import app.util.EmojiFilter
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.SearchEditorActionListener
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.net.AddressService
import com.eldetra.app.jf.adapter.newConfirmOrder.JYAddressReceiptAdapter
import com.eldetra.app.jf.bean.ReceiveAddressBean
import com.eldetra.app.jf.event.AddressResultEvent
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.google.android.material.datepicker.EightViews
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class JYAddressReceiptActivity : BaseKotlinActivity(), View.OnClickListener, TextWatcher {

    companion object {

        /** 普通模式 */
        const val defaultFlag = 0
    }

    /** 视图容器 */
    lateinit var mBinding: EightViews

    /** 数据源 */
    lateinit var mAdapter: JYAddressReceiptAdapter

    /** 忙碌中提示 */
    var dialog: ConfirmDialog? = null

    /** 页面来源 */
    var fromWhere: Int = defaultFlag

    /** 页码下标 */
    var pageIndex: Int = 1

    /** 加载中 */
    var isLoading: Boolean = false

    /** 当前列表请求 */
    private var searchJob: Job? = null

    /** 请求操作 */
    val viewModel by lazy { ServiceFactory(25).invoke() as AddressService }

    /** 获取视图 */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.address_receipt_activity, null, false)
        // 依次查找必需的控件，缺失时抛出异常
        var viewId = R.id.address_receipt_et_search_input
        // viewId is updated before each lookup, so when a lookup returns null and return@run
        // leaves the block, the exception below names the missing view. For example, a missing
        // recycler view leaves viewId at address_receipt_recyclerView.
        run {
            val searchInput = ViewFinder.findChildViewById(viewId, view) as EditText? ?: return@run
            viewId = R.id.address_receipt_iv_clear_input
            val clearInput = ViewFinder.findChildViewById(viewId, view) as ImageView? ?: return@run
            viewId = R.id.address_receipt_loadingView
            val loadingView = ViewFinder.findChildViewById(viewId, view) as JYLoadingView? ?: return@run
            viewId = R.id.address_receipt_recyclerView
            val recyclerView = ViewFinder.findChildViewById(viewId, view) as RecyclerView? ?: return@run
            viewId = R.id.address_receipt_refreshLayout
            val refreshLayout = ViewFinder.findChildViewById(viewId, view) as SmartRefreshLayout? ?: return@run
            viewId = R.id.address_receipt_rl_search_container
            val searchContainer = ViewFinder.findChildViewById(viewId, view) as RelativeLayout? ?: return@run
            viewId = R.id.address_receipt_titleBar
            val titleBar = ViewFinder.findChildViewById(viewId, view) as JYTitleBar? ?: return@run
            mBinding = EightViews(
                view as LinearLayout, searchInput, clearInput, loadingView,
                recyclerView, refreshLayout, searchContainer, titleBar
            )
            // This return exits getLayout itself, because run is inline, so the throw below is
            // reached only when a lookup failed.
            return mBinding.a as LinearLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    /** 获取标题栏 */
    override fun getReturnView(): JYTitleBar {
        return mBinding.h as JYTitleBar
    }

    /** 获取底部视图 */
    override fun getBottomInsetView(): View {
        return mBinding.f as SmartRefreshLayout
    }

    /** 删除、修改数据，流水处理 */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAddressResult(event: AddressResultEvent) {
        // 来源校验
        if (event.fromWhere == 81) {
            // 记录日志
            CommonUtils.logDebugArgs(
                "地址操作",
                "地址列表页面，收到了新增地址或者编辑地址 或者 删除事件 的事件，并刷新列表"
            )
            // 刷新列表数据
            refreshList()
        }
    }

    /** 实现接口方法 */
    override fun onClick(v: View) {
        // Only the clear icon is handled here. Clearing the text fires afterTextChanged, which
        // calls refreshList, so the list reloads with an empty search key.
        when (v.id) {
            // 清空输入事件
            R.id.address_receipt_iv_clear_input -> {
                (mBinding.b as EditText).text?.clear()
            }
        }
    }

    /**
     * mBinding is read right after super.onCreate, so getLayout must already have set it;
     * otherwise the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps the activity from being registered twice with EventBus.
            EventBus.getDefault().register(this)
        }
        /** 给搜索框添加 表情过滤器 */
        (mBinding.b as EditText).filters =
            arrayOf<InputFilter>(EmojiFilter())
        // 页面来源
        fromWhere = intent?.getIntExtra("intent_from_where", 83) ?: 83
        /** 给 RecyclerView 设置相关属性 */
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        (mBinding.e as RecyclerView).layoutManager = mLayoutManager
        val divider = DividerDecoration(
            (mBinding.e as RecyclerView).context,
            1,
            R.drawable.divider_10_solid_transparent
        )
        (mBinding.e as RecyclerView).addItemDecoration(divider)
        // 给适配器设置相关属性
        val adapter = JYAddressReceiptAdapter().apply {
            // 给适配器设置相关属性
            bindToRecyclerView(mBinding.e as RecyclerView)
            // 是否显示功能区
            functionAreaGone = true
            // 是否显示删除按钮
            deleteButtonGone = fromWhere == 84
            // 动画只在首次显示时执行
            isFirstOnly(true)
            // 设置 加载更多监听器
            setLoadMoreView(CustomLoadMoreView())
            // A new AddressReceiptClickListener instance is created for load more, item click,
            // long click, child click and refresh. Load more is switched off right after its
            // listener is set, and only onAddressListLoaded turns it back on, when page 1 returns
            // 20 or more rows.
            setOnLoadMoreListener(AddressReceiptClickListener(this@JYAddressReceiptActivity), mBinding.e as RecyclerView)
            // 先不用加载更多
            setEnableLoadMore(false)
            /** 设置 RecyclerView 预加载 */
            setPreLoadNumber(2)
            // 设置空数据页面
            val noDataView = layoutInflater.inflate(
                R.layout.layout_no_data,
                (mBinding.e as RecyclerView).parent as ViewGroup,
                false
            ) as DrawableCenterView
            noDataView.text = "暂无数据噢~"
            emptyView = noDataView
            // The empty view starts hidden so it does not show before the first load. onDataLoaded
            // shows it only after a load leaves the adapter with no rows.
            if (emptyView != null) {
                emptyView.visibility = View.GONE
            }
            // 设置条目点击、长按及子控件点击监听
            setOnItemClickListener(AddressReceiptClickListener(this@JYAddressReceiptActivity))
            setOnItemLongClickListener(AddressReceiptClickListener(this@JYAddressReceiptActivity))
            setOnItemChildClickListener(AddressReceiptClickListener(this@JYAddressReceiptActivity))
        }
        // When fromWhere equals 84, deleteButtonGone is true, the right title text is shown, the
        // title is 管理收货地址 and the search container is hidden. Any other value, including the
        // fallback 83, shows the search box and the 地址簿 title.
        mAdapter = adapter
        // 管理收货地址模式下显示标题栏右侧文字
        (mBinding.h as JYTitleBar).setShowRightTextView(fromWhere == 84)
        // 标题栏标题设置
        (mBinding.h as JYTitleBar).setTitleText(if (fromWhere == 84) "管理收货地址" else "地址簿")
        // 搜索框是否显示
        (mBinding.g as RelativeLayout).visibility =
            if (fromWhere == 84) View.GONE else View.VISIBLE
        // 页面返回键监听
        (mBinding.h as JYTitleBar).setLeftImageViewOnClickListener(
            AddressReceiptTitleBarClickListener(this, 0)
        )
        // 标题栏右侧文字点击监听
        (mBinding.h as JYTitleBar).setRightTextViewOnClickListener(
            AddressReceiptTitleBarClickListener(this, 1)
        )
        // 搜索框文字清除监听
        (mBinding.c as ImageView).setOnClickListener(this)
        // 搜索框内容改变监听
        (mBinding.b as EditText).addTextChangedListener(this)
        // 输入法搜索键监听
        (mBinding.b as EditText).setOnEditorActionListener(SearchEditorActionListener(this, 4))
        // 刷新控件刷新监听
        (mBinding.f as SmartRefreshLayout).setOnRefreshListener(AddressReceiptClickListener(this))
        // 打开加载框
        (mBinding.d as JYLoadingView).visibility = View.VISIBLE
    }

    /**
     * super.onDestroy runs first. The unregister, dialog dismiss and hideLoading share one try
     * block, so an exception in one step is printed and the steps after it are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 滞空防止内存泄漏
        try {
            // 注销 EventBus
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            // 移除对弹框的影响
            dialog?.apply {
                if (isShowing) {
                    dismiss()
                }
            }
            // 移除对页面的 loading 的影响
            hideLoading()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This also runs on the first show after onCreate. Its request's onDataLoaded is what hides
     * the loading view that onCreate made visible.
     */
    override fun onResume() {
        super.onResume()
        // 每次都刷新地址列表
        refreshList()
    }

    /** 实现接口方法 */
    override fun afterTextChanged(s: Editable?) {
        // Every edit restarts the search from page 1. refreshList cancels the previous request, so
        // only the result for the latest text is applied.
        refreshList()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The clear icon is visible only while the search text is non-empty.
        if (TextUtils.isEmpty(s.toString())) {
            (mBinding.c as ImageView).visibility = View.GONE
        } else {
            (mBinding.c as ImageView).visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // private functions
    /** 数据请求结束之后的回调 */
    fun onDataLoaded() {
        // 设置不在加载中状态
        isLoading = false
        // 关闭加载框
        hideLoading()
        // 关闭刷新控件
        (mBinding.f as SmartRefreshLayout).finishRefresh()
        // 显示空数据页面
        if (mAdapter.emptyView != null) {
            // Visibility changes only on a transition. No rows with a hidden view shows the view,
            // rows with a visible view hides it, and other combinations leave it as it is.
            if (mAdapter.data.isEmpty() && mAdapter.emptyView.visibility == View.GONE) {
                mAdapter.emptyView.visibility = View.VISIBLE
            } else if (mAdapter.data.isNotEmpty() && mAdapter.emptyView.visibility == View.VISIBLE) {
                mAdapter.emptyView.visibility = View.GONE
            }
        }
    }

    /** 数据请求无结果的回调 */
    fun onAddressListLoadFailure() {
        // 校验请求的页码是否大于第一页并且集合中是否有数据
        if (pageIndex > 1) {
            // loadMoreFail is used only when a page after the first fails and rows are already
            // listed. A failing first page, or an empty list, disables load more instead.
            val data = mAdapter.data
            if (data.isNotEmpty()) {
                // 设置加载更多出现错误
                mAdapter.loadMoreFail()
            } else {
                // 设置为禁用加载更多
                mAdapter.setEnableLoadMore(false)
            }
        } else {
            // 设置为禁用加载更多
            mAdapter.setEnableLoadMore(false)
        }
    }

    /**地址簿列表数据*/
    fun onAddressListLoaded(bean: ReceiveAddressBean) {
        // Full pages hold 20 rows. If page 1 returns 20 rows, the data is replaced, load more is
        // enabled, loadMoreComplete is called and pageIndex moves to 2. If page 2 then returns 7
        // rows, they are appended, loadMoreEnd is called and pageIndex moves to 3. If page 1
        // returns 5 rows, load more stays disabled. Any exception is printed and leaves pageIndex
        // unchanged.
        try {
            // 判断集合是否为空
            val data = bean.list
            // A null or empty list disables load more but keeps the rows already shown and keeps
            // pageIndex unchanged.
            if (!data.isNullOrEmpty()) {
                // 校验当前是否为第一页
                if (pageIndex == 1) {
                    // 第一页重置已经存储的集合
                    mAdapter.setNewData(data)
                    // 设置是否开启加载更多（如果不足一页不让加载）
                    mAdapter.setEnableLoadMore(data.size >= 20)
                } else {
                    // 其他页直接添加数据
                    mAdapter.addData(data)
                }
                // 校验当前页面的数据是否满一页
                if (data.size < 20) {
                    // This branch is reached only with a non-empty list, so isGone is false here.
                    val isGone = data.isEmpty()
                    // 数据不足一页，结束加载更多
                    mAdapter.loadMoreEnd(isGone)
                } else {
                    // 设置加载更新为加载完毕
                    mAdapter.loadMoreComplete()
                }
                // 递增页码号
                pageIndex++
            } else {
                // 设置禁用加载更多
                mAdapter.setEnableLoadMore(false)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // 一般功能互相调用的方法
    /** 关闭页面加载框 */
    fun hideLoading() {
        (mBinding.d as JYLoadingView).visibility = View.GONE
    }

    /** 刷新数据列表 */
    fun refreshList() {
        // 首先校验页面中是否存在 加载中的提示框
        if ((mBinding.d as JYLoadingView).visibility == View.VISIBLE && isLoading) {
            // 关闭加载中的提示
            isLoading = false
            // The running request is cancelled below and will not reach onDataLoaded, so its
            // loading view and flag are cleared here.
            hideLoading()
        }
        /** 先设置不可加载更多 */
        mAdapter.setEnableLoadMore(false)
        // pageIndex must be reset before searchAddresses, because the coroutine reads it when the
        // request is made.
        pageIndex = 1
        searchJob?.cancel()
        searchAddresses()
    }

    /** 获取搜索结果 */
    fun searchAddresses() {
        // The key is the trimmed search text, or an empty string when the text is null.
        val key = (mBinding.b as EditText).text?.toString()?.trim()?.toString() ?: ""
        isLoading = true

        // The job is tied to the activity's lifecycle, so it is cancelled when the activity is
        // destroyed.
        searchJob = lifecycleScope.launch {
            // 请求地址列表并分发结果
            val bean = try {
                viewModel.getReceiveAddressListSuspend(pageIndex, key).data
            } catch (e: Exception) {
                // Rethrowing cancellation keeps a superseded or destroyed request away from the
                // failure path and onDataLoaded. Any other exception becomes null and takes the
                // failure path.
                if (e is kotlinx.coroutines.CancellationException) throw e
                null
            }
            if (bean != null) {
                onAddressListLoaded(bean)
            } else {
                onAddressListLoadFailure()
            }
            // onDataLoaded runs after both success and failure. It clears isLoading, hides the
            // loading view and finishes the refresh.
            onDataLoaded()
        }
    }
}
