/*
 * Routes values from a LiveData observation, or from a direct call, to a ComplainPushActivity,
 * with the handling chosen by the mode fixed at construction. Modes 0 and 1 show a string. Mode 2
 * appends user ids to the view model's kefuListStr. Mode 3 dismisses the refresh image. Any other
 * mode opens the complaint detail for the current order, posts a refresh event and finishes the
 * activity.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity
import com.eldetra.app.jf.event.JYRefreshAfterSalesListDataEvent
import com.eldetra.app.jf.model.JYKefuModel

class ComplainPushObserver(
    private val activity: ComplainPushActivity, private val mode: Int
) : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {
    /**
     * Delegates to invoke, so one object serves both as a lifecycle Observer and as a plain
     * function.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    /**
     * Each branch casts the value to the type its mode expects, so a value of another type throws
     * ClassCastException; every branch yields Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val content = value as String
                activity.setDisplayText(content)
                Unit
            }
            1 -> {
                val content = value as String
                activity.setDisplayText(content)
                Unit

            }
            2 -> {
                val model = value as List<JYKefuModel>
                // Ids are appended to whatever kefuListStr already holds; the list is not cleared
                // first.
                model.forEach {
                    (activity.refundViewModel.kefuListStr as MutableList<String>).add(it.getUserid())
                }
                Unit
            }
            3 -> {
                activity.dismissRefreshImage()

                Unit
            }
            else -> {
                val status = value as String
                val intent = Intent(
                    activity,
                    JYComplainDetailActivity::class.java
                )
                // The detail id comes from the application's tempOrder, which must be non-null
                // here or the !! throws NullPointerException.
                intent.putExtra(
                    "detailId",
                    JFApplication.getInstance().tempOrder!!.getOrderId()
                )
                intent.putExtra(
                    "type",
                    "order_order_id"
                )
                activity.startActivity(
                    intent
                )
                // The event is posted for after-sales list subscribers after the detail screen is
                // started and before this activity finishes.
                app.event.EventBus.getDefault().post(
                    JYRefreshAfterSalesListDataEvent()
                )
                activity.finish()
                Unit
            }
        }

    }

}
