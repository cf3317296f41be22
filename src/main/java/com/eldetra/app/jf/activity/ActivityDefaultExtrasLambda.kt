/*
 * Supplies the ViewModel creation extras for AccountDetailActivity. It uses the extras producer's
 * result when there is one, and otherwise the activity's default creation extras.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityDefaultExtrasLambda(activity: AccountDetailActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer
           ?.invoke()
           ?.let { return it}
         return activity.defaultViewModelCreationExtras
    }
    private val activity: AccountDetailActivity = activity
    private val extrasProducer: Function0<CreationExtras>? = null

}
