/*
 * Handles clicks on the address editor screen. Kind 0 closes the activity, and any other kind
 * offers to delete the current address. The delete offer appears only when addressBean exists, has
 * a non-empty address_id, and fromWhere is 81. The confirm dialog is built once and cached in the
 * activity's loadingDialog.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.text.TextUtils
import android.view.View
import app.dialog.AlertDialogBuilder
import app.ui.handler.ClickActionHandler

internal class AddressEditorClickListener(private val activity: JYAddressEditorActivity, val kind: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                val address = activity.addressBean
                if (address != null) {
                    if (!TextUtils.isEmpty(address.address_id)) {
                        // 只有从订单地址列表进入，才能删除地址
                        if (activity.fromWhere == 81) {
                            if (activity.loadingDialog == null) {
                                val builder = AlertDialogBuilder(activity)
                                builder.cancelable = false
                                builder.message = "确认删除该收货地址吗？？"
                                builder.positiveText = "删除"
                                builder.negativeText = "取消"
                                builder.title = "删除地址"
                                activity.loadingDialog = builder.build()
                            }
                            activity.loadingDialog?.let{
                                // The positive listener is set again on every click, so the cached
                                // dialog always acts on the address read at the start of this
                                // click.
                                it.builder.positiveListener = ClickActionHandler(11,activity,address)
                                it.show()
                            }
                        }
                    }
                }
            }
        }
    }

}
