/*
 * Returns CreationExtras for SelectPdFragment's view models; extrasProducer is always null, so
 * invoke yields the host activity's default extras, and requireActivity makes it throw while the
 * fragment is detached.
 */
package com.eldetra.app.jf.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供宿主Activity默认的CreationExtras
 */
class DefaultExtrasProducer(private val thisFragment: SelectPdFragment) : Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (thisFragment as Fragment).requireActivity().defaultViewModelCreationExtras
    }
}
