/*
 * Supplies ViewModel creation extras for VerifyFragmentTwo, using a producer's extras when present
 * and otherwise the hosting activity's default extras, so activity-scoped ViewModels get the
 * activity's extras.
 */
package com.eldetra.app.jf.activity.account.verify

class ActivityViewModelExtrasProvider(private val fragment: VerifyFragmentTwo) :
    Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    /**
     * This is a val set to null, so invoke always takes the activity fallback.
     */
    private val extrasProducer: Function0<androidx.lifecycle.viewmodel.CreationExtras?>? =
        null

    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        val factoryExtras = extrasProducer != null
        val extras = if (factoryExtras)
            extrasProducer!!.invoke()
        else
            null
        return extras
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
