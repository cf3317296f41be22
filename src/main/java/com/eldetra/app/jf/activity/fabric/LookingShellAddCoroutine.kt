/*
 * Submits a new posting built from the form values through FabricService. In every case it
 * dismisses the refresh image and re-enables button n, and it finishes the activity only when the
 * response reports success.
 */
package com.eldetra.app.jf.activity.fabric

import android.widget.Button
import com.eldetra.app.jf.net.FabricService

internal suspend fun JYLookingShellFabricActivity.addLookingShell(
    title: String,
    typename: String,
    goodsNum: String,
    unit: String,
    content: String,
    mobile: String,
    imageUrls: String?
) {
    try {
        val service = serviceHolder.value as FabricService
        // A null imageUrls throws inside the try, so it is handled the same way as a failed
        // request.
        val responseBean = service.getFabricNeedAddSuspend(title, typename, goodsNum, unit, content, mobile, imageUrls!!)
        dismissRefreshImage()
        (mBinding.n as Button).isEnabled = true
        if (responseBean.isSuccessResponse) {
            finish()
        }
    } catch (e: Exception) {
        dismissRefreshImage()
        (mBinding.n as Button).isEnabled = true
    }
}
