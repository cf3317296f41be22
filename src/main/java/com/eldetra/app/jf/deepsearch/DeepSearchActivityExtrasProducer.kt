/*
 * Supplies ViewModel creation extras, resolved from the activity's defaults.
 */
package com.eldetra.app.jf.deepsearch

import androidx.lifecycle.viewmodel.CreationExtras

class DeepSearchActivityExtrasProducer(private val activity: DeepSearchActivity) :
    () -> CreationExtras {
    /**
     * Never assigned, so the activity fallback always applies.
     */
    private val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
