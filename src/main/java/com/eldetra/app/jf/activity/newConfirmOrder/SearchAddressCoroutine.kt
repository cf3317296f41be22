package com.eldetra.app.jf.activity.newConfirmOrder

import android.text.TextUtils
import com.eldetra.app.jf.net.AddressService
import app.util.CommonUtils

/**
 * onDataLoaded runs on every path, including exceptions, so loading always ends.
 * onAddressListLoadFailure runs only for a response without data, not for an exception.
 */
internal suspend fun JYAddressReceiptActivity.searchAddressCoroutine(keywords: String) {
    try {
        // 调用 suspend API
        val response = viewModel.getReceiveAddressListSuspend(pageIndex, keywords)
        
        // 检查响应数据
        val data = response.data
        if (data != null) {
            // 处理返回的数据
            onAddressListLoaded(data)
        } else {
            // 处理失败情况
            val msg = response.msg
            if (!TextUtils.isEmpty(msg)) {
                CommonUtils.showFormattedToastAlt(msg!!)
            }
            // 处理加载失败
            onAddressListLoadFailure()
        }
        
        // 统一处理加载完成逻辑
        onDataLoaded()
        
    } catch (e: Exception) {
        // 捕获异常，统一处理加载结束逻辑
        onDataLoaded()
    }
}
