/*
 * Asks the activity's lease service to make the sender with the given id the default, and reports
 * the result with a toast.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import com.eldetra.app.jf.net.ApiResponse
import app.util.CommonUtils

internal class DefaultSenderSetter(private val activity: JYSenderListActivity) {

    suspend fun setDefaultSender(id: String) {
        // If the request throws, the method returns without showing anything.
        val response: ApiResponse<*> = try {
            activity.leaseService
                .setDefaultSenderInfoSuspend(id) as ApiResponse<Any?>
        } catch (_: Exception) {
            return
        }
        try {
            // A success shows a fixed confirmation. A failure shows the server message only when
            // there is one, and otherwise stays silent.
            if (response.isSuccessResponse()) {
                CommonUtils.showFormattedToastAlt("设置默认发货人成功")
            } else if (!response.msg.isNullOrEmpty()) {
                CommonUtils.showFormattedToastAlt(response.msg!!)
            }
        } catch (_: Exception) {
        }
    }
}
