/*
 * Supplies the creation extras that a ViewModel factory reads, falling back to the activity's
 * defaultViewModelCreationExtras when extrasProducer gives none.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val activity: JYDistributionKotActivity) :
    () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
