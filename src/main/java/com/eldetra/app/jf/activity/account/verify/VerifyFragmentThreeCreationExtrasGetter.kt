/*
 * Yields CreationExtras for a VerifyFragmentThree view model: the producer's extras when set,
 * otherwise the host activity's default extras.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.viewmodel.CreationExtras

class VerifyFragmentThreeCreationExtrasGetter(
    private val fragment: VerifyFragmentThree
) : Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
