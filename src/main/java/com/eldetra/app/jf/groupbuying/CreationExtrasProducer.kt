/*
 * Supplies the CreationExtras used when a view model is created for
 * GroupBuyingDepositPaymentActivity.
 */
package com.eldetra.app.jf.groupbuying

import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val activity: GroupBuyingDepositPaymentActivity,
) : Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras?>? = null

    override fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer
        val result: CreationExtras
        if (extrasProducer != null) {
            // A producer that returns null falls back to the activity's default extras, so invoke
            // never returns null.
            result = extrasProducer() ?: activity.defaultViewModelCreationExtras
        } else {
            result = activity.defaultViewModelCreationExtras
        }
        return result
    }
}
