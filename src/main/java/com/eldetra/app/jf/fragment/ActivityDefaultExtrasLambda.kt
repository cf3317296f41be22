/*
 * Supplies view-model creation extras for a RechargeFragment from its host activity, so
 * activity-scoped view models get the activity's defaults.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityDefaultExtrasLambda(private val thisFragment: RechargeFragment): (()-> CreationExtras) {
    private val extrasProducer: (()-> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        val extrasProducer = this@ActivityDefaultExtrasLambda.extrasProducer
        return if (extrasProducer != null) {
            extrasProducer() ?: thisFragment.requireActivity().defaultViewModelCreationExtras
        } else {
            // requireActivity throws when the fragment is not attached, so invoke only while
            // attached.
            thisFragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
