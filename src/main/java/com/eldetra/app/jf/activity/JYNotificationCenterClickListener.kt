/*
 * Handles item taps and pull-to-refresh on the notification list. A tap within one second of the
 * previous accepted tap is dropped, using the activity's lastUpdateTime. A noticeType of 200 opens
 * the detail list, and 100 opens the customer-service web page. Other types do nothing, though
 * they still reset the timer. A refresh reloads the list through loadData.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.view.View
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.model.JYNotificationCenter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.CommonUtils
import java.io.Serializable

class JYNotificationCenterClickListener(val activity: JYNotificationCenterActivity) : BaseQuickAdapter.OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignore clicks that come within one second of the previous one
        if (System.currentTimeMillis() - activity.lastUpdateTime < 1000) {
            return
        }
        val c = activity
        c.lastUpdateTime = System.currentTimeMillis()
        val item = adapter.data[position]
        val center = item as JYNotificationCenter
        when (center.noticeType) {
            200 -> {
                val intent = Intent(c, JYNotificationDetailListActivity::class.java)
                val messageList = center.nineOneMessageList
                if (messageList != null) {
                    // The extra is added only when the list is non-null, so the detail screen may
                    // get no list at all.
                    intent.putExtra("notification_message_list", messageList as Serializable)
                }
                c.startActivity(intent)
            }
            100 -> {
                val account = JFApplication.getInstance().account
                var kefuUrl: String? = null
                if (account != null) {
                    kefuUrl = account.kefu_url
                }
                // Only the presence of a non-empty kefu_url is checked; the URL itself is not
                // passed, because the page is picked by the argument 4.
                if (kefuUrl != null && kefuUrl.length > 0) {
                    JYWebH5Activity.startPage(c, "91客服", "", 4, false)
                } else {
                    CommonUtils.showToast("暂无法联系客服，请重新登录后重试")
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activity.loadData()
    }
}
