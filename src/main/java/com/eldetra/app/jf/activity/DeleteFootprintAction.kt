package com.eldetra.app.jf.activity

import android.view.View
import com.eldetra.app.jf.event.RefreshMainEvent
import app.util.CommonUtils

internal suspend fun JYFootprintActivity.deleteFootprintAction(goodsIds: String) {
    try {
        val apiResponse = shoppingCartService.deleteFootprintSuspend(goodsIds)
        // The dialog is dismissed on success and on exceptions; a non-success response changes no
        // state and shows no message.
        dismissLoadingDialog()
        if (apiResponse.isSuccessResponse()) {
            CommonUtils.showFormattedToast("删除足迹成功")
            binding.titleBar.text = "管理"
            binding.titleLayout.isChecked = false
            selectedCount = 0
            pageIndex = 1
            binding.filterText.visibility = View.GONE
            binding.viewPager.N = false
            app.event.EventBus.getDefault().post(RefreshMainEvent(500))
            mAdapter.isHideIcons = false
            binding.viewPager.n()
        }
    } catch (ex: Exception) {
        dismissLoadingDialog()
    }
}
