/*
 * Supplies the CreationExtras for view models scoped to a BalanceDetailFragment's activity, using
 * that activity's default extras.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtras(thisActivityViewModels: BalanceDetailFragment) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null
    private val thisActivityViewModels = thisActivityViewModels

    override fun invoke(): CreationExtras {
        val localExtrasProducer = extrasProducer
        // extrasProducer is a private val fixed to null, so this branch always yields null and the
        // activity fallback is what gets returned.
        val bLet = if (localExtrasProducer != null) {
            localExtrasProducer()
        } else null
        return bLet
                ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
