/*
 * Saves an address through the AddressService held in lengthLimitHolder. On success it returns the
 * address, now carrying the server's address_id, under "data" with RESULT_OK and closes the
 * editor. textBtn2 is hidden in every outcome.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.util.CommonUtils
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.net.AddressService

internal suspend fun JYAddressEditorActivity.saveAddress(address: AddressBean) {
    try {
        val response = (this@saveAddress.lengthLimitHolder.value as AddressService).addOrDelRecAddressSuspend(address)
        getBinding().textBtn2.visibility = View.GONE
        val data = response.data as AddressBean?
        if (!TextUtils.isEmpty(address.area_id)) {
            // A response with no data or no address_id shows a toast, and the screen stays open.
            if (data != null && data.address_id != null) {
                address.address_id = data.address_id
                val i = Intent()
                i.putExtra("data", address)
                setResult(Activity.RESULT_OK, i)
                finish()
            } else {
                CommonUtils.showFormattedToast("地址匹配失败，请手动输入或者自动识别地址")
            }
        }
    } catch (e: Exception) {
        // Any failure, including a failed cast, hides the loading view and shows a message. The
        // screen stays open.
        getBinding().textBtn2.visibility = View.GONE
        CommonUtils.showFormattedToast("保存地址失败，请重试")
    }

}
