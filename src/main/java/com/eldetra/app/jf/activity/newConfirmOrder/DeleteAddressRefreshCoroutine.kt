/*
 * Deletes an address through the view model, then hides the loading indicator and reloads the
 * list; on any exception it only hides the indicator.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import com.eldetra.app.jf.net.AddressService

internal suspend fun JYAddressReceiptActivity.deleteAddressAndRefresh(addressId: String) {
    try {
        // 调用 suspend API
        viewModel.deleteAddressSuspend(addressId)
        
        // 隐藏加载指示器
        hideLoading()
        
        // 刷新列表
        refreshList()
        
    } catch (e: Exception) {
        // 捕获异常，隐藏加载指示器
        hideLoading()
    }
}
