package com.eldetra.app.jf.activity

import com.eldetra.app.jf.model.JYNotificationMessage
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.service.ServiceFactory
import com.eldetra.app.jf.net.UserService
import app.binding2.SmartListBinding
import app.bridge.DispatchHolder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYNotificationDetailListAdapter
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import decoration.DividerDecoration
import kotlinx.coroutines.launch
import views.ViewFinder

class JYNotificationDetailListActivity : BaseKotlinActivity() {

    companion object {
        /**
         * Acts only on page 1; later pages return without changes. The companion object can read
         * the private fields of the activity it is given.
         */
        fun onLoadFinished(activity: JYNotificationDetailListActivity) {
            if (activity.pageIndex == 1) {
                // The empty view is shown only when it exists and the adapter holds no data.
                if (activity.mAdapter.emptyView != null && activity.mAdapter.data.isEmpty()) {
                    activity.mAdapter.emptyView.visibility = View.VISIBLE
                }
                activity.binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    var binding: SmartListBinding? = null
    override fun getReturnView(): JYTitleBar {
        return binding!!.titleBar
    }

    override fun getBottomInsetView(): View {
        return binding!!.refreshLayout

    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_notification_detail_list, null, false)
        var id = R.id.notification_recycler_view
        val recyclerView = ViewFinder.findChildView(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.notification_refreshlayout
            val refreshLayout = ViewFinder.findChildView(id, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.notification_title_bar
                val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
                if (titleBar != null) {
                    val root = view as LinearLayout
                    binding = SmartListBinding(root, recyclerView, refreshLayout, titleBar)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    var pageIndex = 1
    private lateinit var mAdapter: JYNotificationDetailListAdapter

    //获取ResponseBody请求API的服务对象的懒加载
    val userService by lazy { ServiceFactory(ApiMethodEnum.NOTIFICATION_LIST.value)() as UserService }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // `as?` gives null when the extra is missing or is not a List. The element type is erased,
        // so items are not checked to be JYNotificationMessage.
        val list: List<out JYNotificationMessage>? =
            intent?.getSerializableExtra("notification_message_list") as? List<out JYNotificationMessage>

        val linearLayoutManager = binding!!.listRecycler.let {
            LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
        }
        binding!!.listRecycler.layoutManager = linearLayoutManager

        //分割线
        binding!!.listRecycler.addItemDecoration(
            DividerDecoration(
                binding!!.listRecycler.context,
                1,
                R.drawable.divider_10_solid_transparent
            )
        )

        // The empty view starts hidden. It appears only once onLoadFinished finds page 1 empty.
        mAdapter = JYNotificationDetailListAdapter().apply {
            isFirstOnly(true)
            setEmptyView(R.layout.layout_no_data, binding!!.listRecycler)
            emptyView.visibility = View.GONE
        }
        binding!!.listRecycler.adapter = mAdapter

        binding!!.refreshLayout.setEnableAutoLoadMore(true)

        // A non-empty preloaded list skips the first request. For example, 15 items are shown, r()
        // is called because 15 < 20, and pageIndex becomes 2. A null or empty list resets
        // pageIndex to 1 and loads page 1.
        if (list != null && list.isNotEmpty()) {
            mAdapter.setNewData(list)
            if (list.size < 20) {
                binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            pageIndex++
        } else {
            addRefreshImage()
            pageIndex = 1
            loadData()
        }

        // The refresh listener is attached after the first load has already been started.
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(DispatchHolder(this, 10))
    }

    fun loadData() {
        lifecycleScope.launch {
            loadNotifications()
        }
    }


}
