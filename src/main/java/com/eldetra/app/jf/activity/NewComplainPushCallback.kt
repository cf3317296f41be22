/*
 * Handles callback results for the new complaint screen, with kind choosing the branch: kind 0
 * stores the order details on the application and rebinds each TsInfo fragment, while any other
 * kind posts a refresh-order event and closes the screen.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.event.RefreshOrderDetailEvent
import com.eldetra.app.jf.fragment.TsInfo
import app.event.EventBus

class NewComplainPushCallback(
    val activity: NewComplainPushActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val orderDetailInfo = arg as OrderDetailInfo
                JFApplication.getInstance().tempOrder = orderDetailInfo
                val fgmentList = activity.supportFragmentManager.fragments
                // Fragments other than TsInfo are left alone.
                for (fragment in fgmentList) {
                    if (fragment is TsInfo) {
                        fragment.bindOrderInfo()
                    }
                }
            }
            else -> {
                val str = arg as String
                EventBus.getDefault().post(RefreshOrderDetailEvent())
                activity.finish()
            }
        }
    }
}
