/*
 * Supplies view-model creation extras for the fragment by calling its own producer first and
 * falling back to the host activity's default extras when that gives nothing.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer(private val fragment: TsInfo) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        this.extrasProducer?.invoke()?.let { return it }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
