/*
 * Hands out the host activity's ViewModelStore, so view models obtained through it are scoped to
 * that activity rather than the fragment.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.ViewModelStore

/**
 * activityViewModels 使用的 ViewModelStore
 */
class ActivityViewModelStoreProvider(private val fragment: DownloadPhotoAndVideoFragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
