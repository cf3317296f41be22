/*
 * Shows a paged list of published history records fetched by packing type, with pull-to-refresh,
 * load-more and a delete button on each row. PublishHistoryListener receives the refresh,
 * load-more and delete-click events and forwards them through a weak reference to suspend methods
 * launched in lifecycleScope. Loading and deleting share isLoading, so only one request runs at a
 * time, and pageIndex counts the pages loaded so far. A page-0 reload that arrives while a request
 * is running is remembered in reloadPending and runs when that request ends.
 */
package com.eldetra.app.jf.packaging.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.SmartListBinding
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.MaterialPublishBean
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.packaging.adapter.MaterialPackagerPublishHistoryAdapter
import com.eldetra.app.jf.widgets.JYTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class MaterialPackagePublishHistoryActivity : BaseKotlinActivity(), View.OnClickListener {
    private val goodsDetailService:GoodsDetailService by lazy { ServiceFactory(0).invoke() as GoodsDetailService }
    private lateinit var mBinding: SmartListBinding
    var headerView: ConfirmDialog? = null
    var pageIndex = 0
    lateinit var mAdapter: MaterialPackagerPublishHistoryAdapter
    private var packingType: String? = null
    /**
     * Shared by load and delete so only one request runs at a time; a call arriving while it is
     * set returns without doing anything, except that a reload from page 0 runs once it ends.
     */
    var isLoading = false
    /**
     * Set only by a page-0 load that found isLoading set, and cleared by reloadIfPending just
     * before it runs that reload.
     */
    private var reloadPending = false

    override fun getLayout(): View {
        mBinding = SmartListBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun getBottomInsetView(): View {
        return mBinding.refreshLayout
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.titleBar
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_titleBar_left_img) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves this null, and the history request then sends an empty string as
        // the type.
        packingType = intent.getStringExtra("packing_type")
        mBinding.titleBar.setLeftImageViewOnClickListener(this)
        // Each of the three registrations creates its own listener instance, and all of them
        // forward to this activity.
        mBinding.refreshLayout.setOnRefreshListener(PublishHistoryListener(this))
        mAdapter = MaterialPackagerPublishHistoryAdapter()
        mAdapter.isFirstOnly(true)
        // Stays off until a first page that has rows turns it on in loadPublishHistory.
        mAdapter.setEnableLoadMore(false)
        mAdapter.setOnItemChildClickListener(PublishHistoryListener(this))
        mAdapter.setOnLoadMoreListener(
            PublishHistoryListener(this),
            mBinding.listRecycler
        )
        mBinding.listRecycler.adapter = mAdapter
        mBinding.listRecycler.isNestedScrollingEnabled = false
        mBinding.listRecycler.layoutManager = LinearLayoutManager(this)

        //emptyview
        mAdapter.setEmptyView(
            R.layout.item_material_package_publish_history_empty_view,
            mBinding.listRecycler
        )
        // Hidden so the empty layout does not show before the first response arrives; only an
        // empty page 0 makes it visible.
        mAdapter.emptyView?.visibility = View.GONE
        lifecycleScope.launch { loadPublishHistory() }
    }

    /**
     * 发布历史列表集成SmartRefreshLayout的OnRefreshListener接口
     */
    private class PublishHistoryListener(activity: MaterialPackagePublishHistoryActivity) :
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
        // 弱引用持有当前activity对象
        private val activity: WeakReference<MaterialPackagePublishHistoryActivity> =
            WeakReference(activity)

        /**
         * 下拉触发事件
         */
        override fun onRefresh(refreshLayout: RefreshLayout) {
            // If the activity has already been collected, the event is dropped.
            val activity = activity.get() ?: return
            activity.pageIndex = 0
            activity.lifecycleScope.launch { activity.loadPublishHistory() }
        }

        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            when (view.id) {
                R.id.material_package_publish_history_item_delete -> {
                    val activity = activity.get() ?: return
                    val deleteId =
                        (adapter.data[position] as com.eldetra.app.jf.bean.JYFabricSendHistoryBean).id
                    if (deleteId.isNotEmpty()) {
                        activity.lifecycleScope.launch {
                            activity.deletePublishInfo(
                                deleteId
                            )
                        }
                    }
                }
            }
        }

        override fun onLoadMoreRequested() {
            val activity = activity.get() ?: return
            // Unlike onRefresh, this leaves pageIndex as it is, so the next page not yet loaded is
            // requested.
            activity.lifecycleScope.launch { activity.loadPublishHistory() }
        }
    }

    /**
     * 删除已经发布的信息
     *
     * @param id
     */
    suspend fun deletePublishInfo(id: String) {
        if (isLoading) return
        isLoading = true
        try {
            val loadResponse = goodsDetailService.deletePublishInfoSuspend(id)
            // Cleared before autoRefresh so that the reload it starts through onRefresh is not
            // turned away by the isLoading check.
            isLoading = false
            if (loadResponse.data == true) {
                CommonUtils.showFormattedToastAlt("删除成功")
                mBinding.refreshLayout.autoRefresh()
            } else {
                CommonUtils.showFormattedToastAlt("删除失败")
            }
        } catch (e: Exception) {
            isLoading = false
        }
        // Runs after both success and failure, so a reload held back during the delete still
        // happens.
        reloadIfPending()
    }

    /** Runs the page-0 reload that arrived while a request was running. */
    private suspend fun reloadIfPending() {
        if (reloadPending) {
            reloadPending = false
            pageIndex = 0
            loadPublishHistory()
        }
    }

    /**
     * 获取发布历史
     */
    suspend fun loadPublishHistory() {
        // Only a page-0 request is remembered for later; a load-more that arrives while a request
        // is running is dropped.
        if (isLoading) {
            if (pageIndex == 0) reloadPending = true
            return
        }
        isLoading = true
        try {
            val loadResponse =
                goodsDetailService.publishPurchaseHistorySuspend(
                    packingType ?: "",
                    pageIndex + 1
                )
            val resultBean = loadResponse.data as MaterialPublishBean?
            if (pageIndex != 0
                && (resultBean?.lists == null
                        || resultBean.lists!!.size == 0)
            ) {
                isLoading = true
            }
            if (pageIndex == 0) {
                // Old rows are cleared only after the response has arrived, so a request that
                // throws leaves the current list in place.
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
            // Finishes the pull animation only when a refresh is actually running, as after a pull
            // or autoRefresh.
            if (mBinding.refreshLayout.state
                == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing
            ) {
                mBinding.refreshLayout.finishRefresh()
            }
            isLoading = false
            dismissRefreshImage()
            // Example: page 1 with 20 rows replaces the list, enables load-more and sets pageIndex
            // to 1. Page 2 with 12 rows is then appended, and since 12 < 20, load-more is switched
            // off and the end is shown. pageIndex grows only when rows come back.
            if (resultBean?.lists != null && resultBean.lists!!.size > 0) {
                if (pageIndex == 0) {
                    mAdapter.setNewData(resultBean.lists)
                    if (mAdapter.emptyView?.visibility == View.VISIBLE) {
                        mAdapter.emptyView?.visibility = View.GONE
                    }
                    mAdapter.setEnableLoadMore(true)
                } else {
                    mAdapter.addData(resultBean.lists!!)
                    if (resultBean.lists!!.size < 20) {
                        mAdapter.setEnableLoadMore(false)
                        mAdapter.loadMoreEnd(true)
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                }
                pageIndex++
            } else {
                // A null or empty list shows the empty view on page 0. In every case it ends
                // load-more and leaves pageIndex unchanged.
                if (pageIndex == 0) {
                    if (mAdapter.emptyView?.visibility == View.GONE) {
                        mAdapter.emptyView?.visibility = View.VISIBLE
                    }
                }
                mAdapter.setEnableLoadMore(false)
                mAdapter.loadMoreEnd(true)
            }
        } catch (e: Exception) {
            // pageIndex is not advanced on failure, so a retried load-more asks for the same page
            // again.
            isLoading = false
            mBinding.refreshLayout.finishRefresh()
            dismissRefreshImage()
            mAdapter.loadMoreFail()
        }
        // Also runs after a failed load, so a page-0 reload that was held back is not lost.
        reloadIfPending()
    }


    companion object {
        const val PACKING_TYPE_ALL = 0
    }
}
