/*
 * Yields CreationExtras for a NewVerifyActivity view model: the producer's extras when one is set,
 * otherwise the activity's default extras.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.viewmodel.CreationExtras

class ComponentCreationExtrasGetter(
    private val activity: NewVerifyActivity
) : Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
