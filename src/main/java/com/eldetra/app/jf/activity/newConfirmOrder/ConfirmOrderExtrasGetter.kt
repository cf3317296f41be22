/*
 * Zero-argument function that yields the CreationExtras for building view models: the producer's
 * extras when that producer returns non-null, otherwise the activity's
 * defaultViewModelCreationExtras.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ConfirmOrderExtrasGetter(
    private val activity: NewConfirmOrderActivity
) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): CreationExtras {
        val invoke: CreationExtras? = extrasProducer?.invoke()
        if (invoke != null) {
            return invoke
        }
        return activity.defaultViewModelCreationExtras
    }
}
