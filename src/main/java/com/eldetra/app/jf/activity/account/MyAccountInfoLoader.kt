/*
 * Fetches account info, hides the loading view whether the call succeeds, fails or throws, and
 * shows the data only for a success response.
 */
package com.eldetra.app.jf.activity.account

import android.view.View

class MyAccountInfoLoader(
    private val activity: MyAccountMainActivity,
) {
    suspend fun loadInfo() {
        val accountService = activity.accountService
        try {
            val response = accountService.getAccountInfoSuspend()
            // Hidden before the success check, so the loader also disappears on an unsuccessful
            // response.
            activity.binding!!.d.visibility = View.GONE
            if (response.isSuccessResponse()) {
                activity.accountModel = response.data
                activity.showAccountInfo(activity.accountModel)
            }
        } catch (ex: Exception) {
            val loadingView = activity.binding!!.d
            loadingView.visibility = View.GONE
        }
    }
}
