/*
 * Returns the host activity's default CreationExtras when invoked, using requireActivity, so it
 * must only be called while the fragment is attached.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * activityViewModels 使用的 CreationExtras
 */
class ActivityViewModelExtrasProvider(private val fragment: DownloadPhotoAndVideoFragment) :
    () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * A non-null extrasProducer would take priority; the activity's defaults are the fallback.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
