/*
 * Loads the notification message list through the activity's userService and writes it into the
 * second entry of the activity's adapter. Whether the call returns or throws, the loading UI is
 * ended first: the refresh image when not refreshing, otherwise the SmartRefreshLayout's refresh.
 * A thrown exception also shows a network toast, while an unsuccessful response or null data
 * changes nothing else.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.model.JYNotificationCenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.CommonUtils

/**
 * 加载通知消息列表的协程
 */
class LoadNotificationMessagesCoroutine(private val activity: JYNotificationCenterActivity, private val isRefreshing: Boolean) {
    /**
     * 获取数据
     */
    suspend operator fun invoke() {
        try {
            val userService = activity.userService
            val res = userService.getNotificationMessageListSuspend()
            if (!isRefreshing) activity.dismissRefreshImage()
            else (activity.binding!!.notificationCenterRefreshlayout as SmartRefreshLayout).finishRefresh()
            if (res.isSuccessResponse) {
                val lists = res.data
                if (lists != null) {
                    // mAdapter 尚未初始化时不更新
                    val adapter = try {
                        activity.mAdapter
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }
                    // At least two entries are needed because index 1 is replaced in place;
                    // setData then redraws that entry.
                    if (adapter != null && adapter.data.size >= 2) {
                        // 更新第2项的消息列表
                        val item = activity.mAdapter.data[1] as JYNotificationCenter
                        item.nineOneMessageList = lists
                        activity.mAdapter.setData(1, item)
                    }
                }
            }
        } catch (e: Exception) {
            if (!isRefreshing) activity.dismissRefreshImage()
            else (activity.binding!!.notificationCenterRefreshlayout as SmartRefreshLayout).finishRefresh()
            CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
        }
    }
}
