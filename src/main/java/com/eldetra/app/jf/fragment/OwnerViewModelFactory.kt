/*
 * Picks the ViewModelProvider.Factory for a ShoppingCartFragment's view models from an owner that
 * is resolved lazily.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactory(thisViewModels: ShoppingCartFragment, owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    private val thisViewModels = thisViewModels
    private val owner = owner

    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner on the first call. Owners without a default
        // factory fall back to the fragment's own default factory.
        val owner1 = owner.value
        return if (owner1 is HasDefaultViewModelProviderFactory) {
            val defaultViewModelProviderFactory = owner1.defaultViewModelProviderFactory
            defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
        } else
            thisViewModels.defaultViewModelProviderFactory
    }
}
