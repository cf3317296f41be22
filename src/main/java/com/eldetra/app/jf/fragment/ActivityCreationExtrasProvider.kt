/*
 * Supplies view-model creation extras for a WithdrawFragment. A producer's extras are used when it
 * yields some; otherwise the host activity's default extras are returned.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
    private val fragment: WithdrawFragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
