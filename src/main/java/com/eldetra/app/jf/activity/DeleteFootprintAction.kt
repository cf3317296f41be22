/*
 * Deletes the given goods from the footprint list on the server and, on success, resets the title
 * label, the select-all box, the selection count and page index, posts a main-screen refresh event
 * and reloads the list.
 */
package com.eldetra.app.jf.activity

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.eldetra.app.jf.event.RefreshMainEvent
import app.util.CommonUtils

internal suspend fun JYFootprintActivity.deleteFootprintAction(goodsIds: String) {
    try {
        val apiResponse = shoppingCartService.deleteFootprintSuspend(goodsIds)
        // The dialog is closed before the result check, so it goes away on failed responses too.
        dismissLoadingDialog()
        if (apiResponse.isSuccessResponse()) {
            CommonUtils.showFormattedToast("删除足迹成功")
            (binding.titleBar as TextView).text = "管理"
            (binding.titleLayout as CheckBox).isChecked = false
            selectedCount = 0
            pageIndex = 1
            binding.filterText.visibility = View.GONE
            (binding.viewPager as SmartRefreshLayout).setEnablePureScrollMode(false)
            app.event.EventBus.getDefault().post(RefreshMainEvent(500))
            mAdapter.hideIcons = false
            (binding.viewPager as SmartRefreshLayout).autoRefresh()
        }
    } catch (ex: Exception) {
        // Errors only close the dialog; no message is shown.
        dismissLoadingDialog()
    }
}
