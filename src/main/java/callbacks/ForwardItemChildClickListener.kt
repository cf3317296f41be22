package callbacks

import android.view.View
import app.tasks.RunnableTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity
import com.eldetra.app.jf.bean.DistributionForward

/**
 * A forwarded goods row on the forwarding screen: its share button opens the share dialog with
 * the row's share image.
 */
class ForwardItemChildClickListener(private val activity: MyDistributionForwardingActivity) :
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as? DistributionForward ?: return
        if (view?.id == R.id.adapter_my_distribution_tv_share) {
            RunnableTask(activity, item.shareImg, 8, false).run()
        }
    }
}
