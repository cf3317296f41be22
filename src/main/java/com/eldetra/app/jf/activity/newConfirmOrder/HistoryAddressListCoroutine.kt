/*
 * Fetches the history address list and, only when the list is non-empty and receiptAdapter exists,
 * loads it into the adapter and shows textBtn6 and the recycler view. A null data, an empty list
 * or any exception leaves the views as they were.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.view.View
import com.eldetra.app.jf.net.AddressService

internal suspend fun JYAddressEditorActivity.historyAddressListCoroutine() {
    try {
        // 调用 suspend API
        val response = (lengthLimitHolder.value as AddressService).getHistroyAddressListSuspend("3", "")
        
        // 检查响应数据
        if (response.data != null) {
            val list = response.data!!.list
            
            if (list != null && !list.isEmpty()) {
                val adapter = receiptAdapter
                if (adapter != null) {
                    // 更新列表
                    adapter.setNewData(list)

                    // 显示列表
                    getBinding().textBtn6.visibility = View.VISIBLE
                    getBinding().recyclerView.visibility = View.VISIBLE
                }
            }
        }
    } catch (e: Exception) {
        // 忽略异常
    }
}
