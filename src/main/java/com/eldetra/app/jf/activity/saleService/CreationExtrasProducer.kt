/*
 * Supplies the CreationExtras used to build the activity's view model, falling back to the
 * activity's defaults when extrasProducer is unset.
 */
package com.eldetra.app.jf.activity.saleService

import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val activity: JYAfterSalesActivity): Function0<CreationExtras> {
    private var extrasProducer: (()-> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
