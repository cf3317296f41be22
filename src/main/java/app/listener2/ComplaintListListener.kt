/*
 * Handles pull-to-refresh, load-more and item-button taps for the complaint list screen,
 * forwarding each either to that activity's view model or to the detail screen.
 */
package app.listener2

import android.content.Intent
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity
import com.eldetra.app.jf.activity.complain.JYComplaintListActivity
import com.eldetra.app.jf.bean.UserComplaintHistory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ComplaintListListener(
    val activity: JYComplaintListActivity
) : OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.viewModel.getUserComplaintHistory(true, false)
    }

    /**
     * The activity's items are cleared before the request, which passes the flags (false, true),
     * where load-more passes (true, false).
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.items.clear()
        activity.viewModel.getUserComplaintHistory(false, true)
    }

    /**
     * Only taps on the check view react. The row at position must be a UserComplaintHistory or the
     * cast throws. The detail screen receives the id as a string and the type "platform".
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val instance = adapter.data[position] as UserComplaintHistory
        when (view.id) {
            R.id.adapter_complaint_item_tv_check -> {
                val intent = Intent(activity, JYComplainDetailActivity::class.java)
                intent.putExtra("detailId", instance.id.toString())
                intent.putExtra("type", "platform")
                activity.startActivity(intent)
            }
        }
    }
}
