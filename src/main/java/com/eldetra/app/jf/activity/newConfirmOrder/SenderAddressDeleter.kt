/*
 * Deletes a sender address by id, then hides the loading dialog, shows a success toast, makes the
 * binding's d view visible and reloads the list; any exception only hides the loading dialog.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.view.View
import com.eldetra.app.jf.widgets.JYLoadingView
import app.util.CommonUtils

class SenderAddressDeleter(private val activity: JYSenderListActivity, private val addressId: String) {
    
    suspend fun delete() {
        try {
            activity.leaseService.deleteSendAddressSuspend(addressId)
            activity.hideLoading()
            CommonUtils.showFormattedToastAlt("删除成功")
            val binding = activity.binding
            (binding.d as JYLoadingView).visibility = View.VISIBLE
            activity.loadAddresses()
        } catch (e: Exception) {
            activity.hideLoading()
        }
    }
}
