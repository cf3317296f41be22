package callbacks

import android.view.View
import app.dialog.AlertDialogBuilder
import app.jf.listener.ActivityClickHandler
import app.tasks.RunnableTask
import app.ui.handler.ClickActionHandler
import app.distribution.share.ShareListResponseHandler
import app.util.CallbackObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity
import com.eldetra.app.jf.bean.DistributionForward
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A forwarded goods row on the forwarding screen: its share button opens the share dialog with
 * the row's share image; its delete button asks first, then deletes the row on the server; its
 * 上架/下架 button puts the row on sale ("0") or off sale ("1") on the server, then reloads the list.
 */
class ForwardItemChildClickListener(private val activity: MyDistributionForwardingActivity) :
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as? DistributionForward ?: return
        if (view?.id == R.id.adapter_my_distribution_tv_share) {
            RunnableTask(activity, item.shareImg, 8, false).run()
        } else if (view?.id == R.id.adapter_my_distribution_tv_del) {
            activity.loadingHelper = AlertDialogBuilder(activity).apply {
                setTitle("提示")
                setMessage("确定删除该商品吗？")
                setNegativeText("取消")
                positiveListener = ClickActionHandler(2, activity, item)
                negativeListener = ActivityClickHandler(activity, 1)
            }.build()
            activity.loadingHelper.show()
        } else if (view?.id == R.id.adapter_my_distribution_tv_op) {
            val state = if (item.distributionGoodsState == "0") "1" else "0"
            activity.accountService.operateForwardState(item.id, state)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(ShareListResponseHandler(activity, 0)))
        }
    }
}
