/*
 * Shows the user's forwarded distribution goods as a paged list. setContentView builds the binding
 * from the inflated layout. init then sets up the adapter, empty view, divider and listeners, and
 * requests the first page behind a loading dialog. loadForwardPage fetches a page on the IO
 * scheduler and hands the result, on the main thread, to ShareListResponseHandler. The page field
 * holds the current page number, and item child clicks go to ForwardItemChildClickListener.
 */
package com.eldetra.app.jf.activity.account.distribution

import views.ViewFinder
import app.util.CallbackObserver
import callbacks.ForwardItemChildClickListener
import app.distribution.share.ShareListResponseHandler
import app.share.ShareDistributionDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.distribution.adapter.MyDistributionForwardAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.net.AccountService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.O_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import decoration.DividerDecoration
import app.dialog.ConfirmDialog
import app.binding2.ListRefreshBinding

class MyDistributionForwardingActivity : JYBaseActivity(), View.OnClickListener {
    val accountService = RetrofitHelper.getService()!!.create(AccountService::class.java)
    @JvmField var page = 1
    @JvmField var adapter: MyDistributionForwardAdapter? = null
    lateinit var binding: ListRefreshBinding
    lateinit var refreshHelper: ShareDistributionDialog
    lateinit var loadingHelper: ConfirmDialog

    override fun getReturnView(): View =
        binding.titleBar

    override fun getBottomInsetView(): View =
        binding.refreshLayout

    override fun onActivityPageStart() {}

    override fun onActivityPageEnd() {}
    override fun setContentView(): Int {
        val root = layoutInflater.inflate(R.layout.activity_my_distribution_forwarding, null, false)
        // Id of the view checked last, reported if it is missing
        var missingId = R.id.my_distribution_forward_recyclerview
        val listRecycler = ViewFinder.findChildViewById(missingId, root) as RecyclerView?
        if (listRecycler != null) {
            missingId = R.id.my_distribution_forward_refresh_layout
            val refreshLayout = ViewFinder.findChildViewById(missingId, root) as SmartRefreshLayout?
            if (refreshLayout != null) {
                missingId = R.id.my_distribution_forward_title_bar
                val titleBar = ViewFinder.findChildViewById(missingId, root) as JYTitleBar?
                if (titleBar != null) {
                    val rootLayout = root as ConstraintLayout
                    binding = ListRefreshBinding(rootLayout, listRecycler, refreshLayout, titleBar)
                    setContentView(rootLayout)
                    return 0
                }
            }
        }
        // For example, if the recycler and refresh layout are found but the title bar is not,
        // missingId still holds the title bar id, and that resource name goes into the exception
        // message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun init(savedInstanceState: Bundle?) {
        adapter = MyDistributionForwardAdapter()
        adapter!!.isFirstOnly(true)

        // The adapter's own load-more stays off, so paging requests come through the refresh
        // layout's refresh/load-more listener set below instead.
        adapter!!.setEnableLoadMore(false)
        val empty: View = layoutInflater.inflate(
            R.layout.layout_no_data, binding.listRecycler.parent as ViewGroup, false
        )
        (empty as DrawableCenterView).setText("暂无数据噢~")
        adapter!!.setEmptyView(empty)
        // The no-data view starts hidden, so it does not show while the first page is still
        // loading.
        if (adapter!!.emptyView != null) {
            adapter!!.emptyView.visibility = View.GONE
        }

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.listRecycler.layoutManager = layoutManager
        binding.listRecycler.addItemDecoration(
            DividerDecoration(
                binding.listRecycler.context,
                1,
                R.drawable.divider_10_solid_transparent
            )
        )
        binding.listRecycler.adapter = adapter
        adapter!!.setOnItemChildClickListener(ForwardItemChildClickListener(this))
        binding.refreshLayout.setOnRefreshLoadMoreListener(O_2(this, 4))
        showLoadingDialog()
        // Starts from the page field's value, which is 1 unless it was changed before init.
        loadForwardPage(
            page
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the title bar's left image is handled here, and it is registered in
            // setViewListener.
            R.id.iv_titleBar_left_img -> finish()
        }
    }

    fun loadForwardPage(page: Int) {
        // The request runs on the IO scheduler and its result is observed on the main thread,
        // where the response handler may touch views. The page parameter shadows the page field.
        accountService!!.getForwardDistribution("20", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(ShareListResponseHandler(this, 2)))
    }

    override fun findViews() {}
    override fun setViewListener() {
        binding.titleBar.setLeftImageViewOnClickListener(this)
    }
}
