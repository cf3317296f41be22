/*
 * Fetches one page of fabric goods with the given request params and applies the result to the
 * activity's list, refresh layout and dialogs. On success it passes the list to applyGoodsList and
 * advances page. When data is missing or the call throws, it branches on whether page is 0: the
 * first page gets a no-data dialog or empty view, and later pages mark load-more as failed. A
 * privacy flag equal to "1" opens a web page instead of showing the list.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View
import app.util.CommonUtils
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.model.MianliaoGoodsModel
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.widgets.SeeMoreDialog

/**
 * Loads one page of fabric goods into the list.
 */
class FabricGoodsListLoader(
    private val activity: JYNewFabricShellGoodsActivity,
    private val params: GoodsListRequestBean
) {

    suspend fun load() {
        try {
            // If the held service is of another type, the cast throws here and the catch branch
            // handles it like any request error.
            val service = activity.lazySearch.value as GoodsService
            val response = service.getFabricGoodsListSuspend(params)
            activity.dismissLoadingDialog()
            val binding = activity.binding!!
            binding.refreshLayout.finishRefresh()
            val apiDataBean = response.data
            if (apiDataBean != null) {
                if (!CommonUtils.isEmptyText(apiDataBean.showPrivacyNote) &&
                    CommonUtils.isSameString(apiDataBean.showPrivacyNote, "1")) {
                    JYWebH5Activity.startPage(
                        activity,
                        "安全隐私",
                        "https://detail.store.example/sales/618",
                        0,
                        false
                    )
                    // Returns before the list is applied, so page stays unchanged and the next
                    // load asks for the same page again.
                    return
                }
                val goodsList: List<MianliaoGoodsModel> = apiDataBean.list ?: emptyList()
                JYNewFabricShellGoodsActivity.applyGoodsList(activity, goodsList)
                // Incremented even when the list was null and an empty list was applied. For
                // example, page 0 becomes 1, which is what lets the load-more listener go on.
                activity.page++
            } else {
                if (activity.page == 0) {
                    activity.adapter.setEnableLoadMore(false)
                    // The dialog is built only once, from the title, hint and button strings held
                    // at that moment, and is reused after that.
                    if (activity.noDataDialog == null) {
                        activity.noDataDialog = SeeMoreDialog(
                            activity,
                            activity.dialogTitle,
                            activity.dialogHint,
                            activity.dialogButton
                        )
                    }
                    activity.noDataDialog?.show()
                    activity.binding!!.recyclerView.visibility = View.GONE
                } else {
                    activity.adapter.loadMoreFail()
                }
                if (!TextUtils.isEmpty(response.msg)) {
                    CommonUtils.showFormattedToast(response.msg!!)
                }
            }
        } catch (e: Exception) {
            activity.dismissLoadingDialog()
            val binding = activity.binding!!
            binding.refreshLayout.finishRefresh()
            if (activity.page == 0) {
                activity.adapter.setEnableLoadMore(false)
                if (activity.adapter.data.isEmpty() && activity.adapter.emptyView != null &&
                    activity.adapter.emptyView.visibility != View.VISIBLE) {
                    activity.adapter.emptyView.visibility = View.VISIBLE
                }
            } else {
                activity.adapter.loadMoreFail()
            }
            // The error message is shown only when it is non-empty, the same as the response
            // message in the no-data branch.
            if (!TextUtils.isEmpty(e.message)) {
                CommonUtils.showFormattedToast(e.message!!)
            }
        }
    }
}
