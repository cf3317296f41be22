/*
 * Applies a contact picked for an order. It asks the view model to change the contact, hides the
 * loading view, copies the name and phone into the application account, then returns the bean as
 * the "data" extra with RESULT_OK and finishes.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.bean.ContactBean
import com.eldetra.app.jf.widgets.JYLoadingView

class ContactChanger(private val activity: JYEditorPlaceOrderActivity, private val item: ContactBean) {
    
    suspend fun change() {
        try {
            // If this call throws, the catch only hides the loading view, so the account is not
            // updated and the screen stays open.
            activity.viewModel.changeContactSuspend(item)
            
            val binding = activity.mBinding
            (binding.loadingView as JYLoadingView).visibility = View.GONE
            
            val account = JFApplication.getInstance().account
            // A null account skips the copy, but the result is still delivered.
            if (account != null) {
                account.order_cname = item.name
                account.order_tel = item.tel
            }
            
            val intent = Intent()
            intent.putExtra("data", item)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            
        } catch (e: Exception) {
            val binding = activity.mBinding
            (binding.loadingView as JYLoadingView).visibility = View.GONE
        }
    }
}
