/*
 * Shows the sender addresses fetched from the server in a RecyclerView with pull-to-refresh.
 * manageMode from the intent decides the adapter mode, the title and whether the title bar's right
 * text is shown. Title bar clicks, refresh, item child clicks and long presses are handed to
 * SenderListClickListener and SenderListItemListener. The list is loaded through loadAddresses,
 * once from onCreate and again after a RESULT_OK for request 1000. Each load hides the loading
 * view and ends the refresh animation whether it succeeds or fails.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.net.AddressService
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.adapter.newConfirmOrder.JYSenderListAdapter
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.service.W_2
import decoration.DividerDecoration
import app.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import views.ViewFinder
import app.util.CommonUtils

/**
 * 地址管理页面
 */
class JYSenderListActivity : BaseKotlinActivity() {

    /**
     * Assigned only in getLayout. onCreate, loadAddresses and the other methods that read it need
     * getLayout to have run first.
     */
    lateinit var binding: W_2
    lateinit var adapter: JYSenderListAdapter
    var loadingDialog: ConfirmDialog? = null

    companion object {
        const val DEFAULT_INT: Int = 0
    }

    //地址管理状态
    @JvmField var manageMode: Boolean = false

    /**
     * Sent to the server as the string "1" on every list request.
     */
    val stateFlag: Int = 1

    /**
     * Built lazily on the first load.
     */
    val leaseService: AddressService by lazy {
        ServiceFactory(29).invoke() as AddressService
    }


    private val baseID: Int
        get() = R.layout.sender_list_activity


    /**
     * Public, and called from loadAddresses and onDestroy.
     */
    public fun hideLoading() {
        (binding.d as JYLoadingView).visibility = View.GONE
    }

    override fun getBottomInsetView(): View {
        return binding.e as RecyclerView
    }

    /**
     * Same sequential lookup as the sender screen: viewId keeps the last id tried, so the
     * exception names the first missing child. The root must be a LinearLayout.
     */
    override fun getLayout(): View {
        val inflate = layoutInflater
        val view: View = inflate.inflate(baseID, null, false)
        var viewId: Int
        run {
            viewId = R.id.sender_list_loadingView
            val loadingView = ViewFinder.findChildView(viewId, view) as JYLoadingView?
            if (loadingView != null) {
                viewId = R.id.sender_list_recyclerView
                val recyclerView = ViewFinder.findChildView(viewId, view) as RecyclerView?
                if (recyclerView != null) {
                    viewId = R.id.sender_list_refreshLayout
                    val refreshLayout = ViewFinder.findChildView(viewId, view) as SmartRefreshLayout?
                    if (refreshLayout != null) {
                        viewId = R.id.sender_list_titleBar
                        val titleBar = ViewFinder.findChildView(viewId, view) as JYTitleBar?
                        if (titleBar != null) {
                            binding = W_2(
                                view as LinearLayout,
                                loadingView, recyclerView, refreshLayout,
                                titleBar, 19)
                            return binding.c as LinearLayout
                        }
                    }
                }
            }
        }

        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun getReturnView(): JYTitleBar {
        return binding.g as JYTitleBar
    }

    /**
     * RESULT_OK for request 1000 triggers a reload with the loading view shown. Every other result
     * goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // 重新从服务器获取发货地址
            (binding.d as JYLoadingView).visibility = View.VISIBLE
            loadAddresses()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent or extra defaults to selection mode.
        manageMode = intent?.getBooleanExtra("intent_key_manager_state", false) ?: false

        // The adapter gets the same mode flag, so list items follow the same mode as the title
        // bar.
        adapter = JYSenderListAdapter(
            manageMode)
        adapter.isFirstOnly(true)
        adapter.setEnableLoadMore(false)

        val inflate = layoutInflater
        val layoutNoData = R.layout.layout_no_data
        // The empty view is inflated against the RecyclerView's parent with attachToRoot false, so
        // it gets layout params from that parent without being added to it.
        val parent = (binding.e as RecyclerView).parent as ViewGroup
        val view = inflate.inflate(layoutNoData, parent, false)
        val centerView = view as DrawableCenterView
        centerView.setText("暂无数据噢~")
        adapter.setEmptyView(centerView)
        // Kept hidden until a load succeeds, so the "no data" text does not appear while the first
        // request is still in flight.
        adapter.getEmptyView()?.visibility = View.GONE

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        (binding.e as RecyclerView).layoutManager = layoutManager

        // 添加分割线
        (binding.e as RecyclerView).addItemDecoration(
            DividerDecoration(
                (binding.e as RecyclerView).context,
                RecyclerView.VERTICAL,
                R.drawable.divider_10_solid_transparent))
        (binding.e as RecyclerView).adapter = adapter

        (binding.g as JYTitleBar).setShowRightTextView(manageMode)
        // Management mode shows the manage title, otherwise the select title.
        if (manageMode)
            (binding.g as JYTitleBar).setTitleText("管理发货人信息")
        else
            (binding.g as JYTitleBar).setTitleText("选择发货人")

        (binding.g as JYTitleBar).setLeftImageViewOnClickListener(SenderListClickListener(
            this, 0)
        )

        (binding.g as JYTitleBar).setRightTextViewOnClickListener(SenderListClickListener(
            this, 1))

        // 下拉刷新
        (binding.f as SmartRefreshLayout).setOnRefreshListener(SenderListItemListener(
            this))
        // 点击事件
        adapter.setOnItemChildClickListener(SenderListItemListener(
            this))
        // 长按事件
        adapter.setOnItemLongClickListener(SenderListItemListener(
            this))

        (binding.d as JYLoadingView).visibility = View.VISIBLE
        // The loading view is made visible just before the first load, and loadAddresses hides it
        // when the load finishes.
        loadAddresses()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        // Dismissed only when it exists and is showing, so its window is not left attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 从服务器加载地址列表，并刷新 RecyclerView
     */
    fun loadAddresses() {
        // Runs in lifecycleScope, so a request still pending is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            val result = try {
                leaseService.getSendListSuspend(stateFlag.toString())
            } catch (e: Exception) {
                // Cancellation is rethrown, so a cancelled load does not touch views or show a
                // toast.
                if (e is kotlinx.coroutines.CancellationException) throw e
                hideLoading()
                (binding.f as SmartRefreshLayout).finishRefresh()
                CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
                return@launch
            }
            hideLoading()
            (binding.f as SmartRefreshLayout).finishRefresh()
            // Only code 10000 replaces the list. Any other code leaves the current items in place
            // and shows the server's message.
            if (result.code == 10000) {
                adapter.setNewData(result.data)
                // Made visible only after the first successful response. After a failure it stays
                // hidden.
                adapter.getEmptyView()?.visibility = View.VISIBLE
            } else {
                CommonUtils.showFormattedToast(result.msg)
            }
        }
    }


}
