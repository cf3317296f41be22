/*
 * Saves a sender address through the lease service. On success it hides the loading view, writes
 * the response id into the model and returns that model under intent_key_sender_model with
 * RESULT_OK before finishing.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.SendAddressRequestBean
import com.eldetra.app.jf.widgets.JYLoadingView

class SenderAddressSaver(private val activity: JYSenderActivity, private val bean: SendAddressRequestBean, private val senderInfoModel: AddressBean) {
    
    suspend fun save() {
        try {
            val result = activity.leaseService.addOrdelSendAddressSuspend(bean)
            val binding = activity.mBinding
            (binding.e as JYLoadingView).visibility = View.GONE
            // A non-String data value makes this cast throw, which lands in the catch below with
            // the model unchanged and the screen still open.
            senderInfoModel.address_id = result.data as String?
            val intent = Intent()
            intent.putExtra("intent_key_sender_model", senderInfoModel)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } catch (e: Exception) {
            // Failure hides the loading view and sets the Button bound as b back to enabled.
            val binding = activity.mBinding
            (binding.e as JYLoadingView).visibility = View.GONE
            (activity.mBinding.b as Button).isEnabled = true
        }
    }
}
