/*
 * Receives three kinds of result for the refund screen: 0 hides the loading image, 1 marks the
 * refund finished, sets pendingFlag and closes the screen, and any other kind stores the chosen
 * remark and shows it followed by an arrow.
 */
package com.eldetra.app.jf.activity

import android.widget.TextView
import app.util.CommonUtils

class RefundInfoResultCallback(val activity: RefundInfoActivity,
                          val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val c = activity
        when(kind) {
            0 -> {
                val ERROR = value as Int?
                c.dismissRefreshImage()
            }
            1 -> {
                val message = value as String?
                c.viewModel.refundFinish.value = true
                CommonUtils.pendingFlag = true
                c.finish()
            }
            else -> {
                val colorId = value as String
                c.remark = colorId
                (c.binding.colorText as TextView).text = "$colorId   >"
            }
        }
    }
}
