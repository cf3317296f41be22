/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws if the fragment is not attached at that moment.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.ViewModelProvider

/**
 * activityViewModels 使用的 ViewModelProvider.Factory
 */
class ActivityViewModelFactoryProvider(private val fragment: DownloadPhotoAndVideoFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
