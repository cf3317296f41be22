/*
 * Shows the notification center: two fixed entries built from codes 100 and 200, a pull-to-refresh
 * list, and a tip bar that is visible only while notifications are turned off for the app.
 * getLayout finds six child views and stores them in a nullable binding, which onCreate and the
 * listeners then use. onCreate fills the adapter, wires the item, refresh and tip listeners, and
 * calls loadData. loadData shows a loading image unless a pull refresh is already running, then
 * launches LoadNotificationMessagesCoroutine in lifecycleScope. The tip is rechecked in both
 * onCreate and onResume.
 */
package com.eldetra.app.jf.activity

import com.scwang.smart.refresh.layout.constant.RefreshState
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.service.ServiceFactory
import com.eldetra.app.jf.net.UserService
import bindings3.EmailViewBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYNotificationCenterAdapter
import com.eldetra.app.jf.model.JYNotificationCenter
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import androidx.core.app.NotificationManagerCompat
import views.ViewFinder

class JYNotificationCenterActivity : BaseKotlinActivity() {

    /**
     * Works only after getLayout has set binding; before that the !! throws NullPointerException.
     */
    override fun getBottomInsetView(): View {
        return binding!!.notificationCenterRefreshlayout

    }

    var binding: EmailViewBinding? = null
    override fun getReturnView(): JYTitleBar {
        return binding!!.notificationCenterTitleBar
    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_notification_center, null, false)
        // id tracks the view being looked up, so the exception at the end names whichever of the
        // six was missing.
        var id = R.id.notification_center_iv_close_tip
        val closeTip = ViewFinder.findChildView(id, view) as ImageView?
        if (closeTip != null) {
            id = R.id.notification_center_recycler_view
            val recyclerView = ViewFinder.findChildView(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.notification_center_refreshlayout
                val refreshLayout = ViewFinder.findChildView(id, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.notification_center_rl_tip
                    val tipLayout = ViewFinder.findChildView(id, view) as RelativeLayout?
                    if (tipLayout != null) {
                        id = R.id.notification_center_title_bar
                        val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
                        if (titleBar != null) {
                            id = R.id.notification_center_tv_tip_open_notification
                            val openNotification = ViewFinder.findChildView(id, view) as TextView?
                            if (openNotification != null) {
                                val root = view as LinearLayout
                                binding = EmailViewBinding(
                                    root, closeTip, recyclerView, refreshLayout, tipLayout, titleBar,
                                    openNotification
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    lateinit var mAdapter: JYNotificationCenterAdapter

    //获取ResponseBody请求API的服务对象的懒加载
    val userService by lazy { ServiceFactory(ApiMethodEnum.NOTIFICATION_CENTER.value)() as UserService }

    var lastUpdateTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //根据是否启用消息通知来更新消息中心顶部的一个提示
        updateTipVisibility()
        // These two entries are in place before any data is loaded, so the list starts with two
        // rows.
        val list = arrayListOf(
            JYNotificationCenter(100),
            JYNotificationCenter(200)
        )

        mAdapter = JYNotificationCenterAdapter().apply {
            isFirstOnly(true)
            setNewData(list)
            setOnItemClickListener(JYNotificationCenterClickListener(this@JYNotificationCenterActivity))
        }

        binding!!.notificationCenterRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@JYNotificationCenterActivity.mAdapter
        }

        // The same listener class that handles item clicks also handles pull refresh, through a
        // separate instance.
        binding!!.notificationCenterRefreshlayout.setOnRefreshListener(
            JYNotificationCenterClickListener(
                this@JYNotificationCenterActivity
            ))

        // The close icon gets 0 and the open-notification text gets 1; otherwise the two listeners
        // are built the same way.
        binding!!.notificationCenterIvCloseTip.setOnClickListener(
            NotificationCenterClickListener(
                this@JYNotificationCenterActivity,
                0
            )
        )

        binding!!.notificationCenterTvTipOpenNotification.setOnClickListener(
            NotificationCenterClickListener(
                this@JYNotificationCenterActivity,
                1
            )
        )

        loadData()

    }

    private fun updateTipVisibility() {
        // Any exception from the permission query or from binding is printed, and the tip keeps
        // its current visibility.
        try {
            val isEnabled =
                NotificationManagerCompat.from(this@JYNotificationCenterActivity).areNotificationsEnabled()

            binding!!.notificationCenterRlTip.visibility = when (isEnabled) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadData() {

        //不处于该刷新状态时，开启加载动画
        val hasInit =
            binding!!.notificationCenterRefreshlayout.state == RefreshState.Refreshing
        if (!hasInit) {
            addRefreshImage()
        }

        lifecycleScope.launch {
            //通知列表加载
            LoadNotificationMessagesCoroutine(this@JYNotificationCenterActivity, hasInit)()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecking here updates the tip when the user comes back after changing notification
        // permission outside the app.
        updateTipVisibility()
    }


}
