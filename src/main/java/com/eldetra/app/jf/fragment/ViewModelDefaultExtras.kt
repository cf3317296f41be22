/*
 * Supplies CreationExtras from a ViewModelStoreOwner that is resolved lazily. It uses the owner's
 * default extras when the owner has them and CreationExtras.Empty otherwise.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelDefaultExtras(owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null
    private val owner = owner

    override fun invoke(): CreationExtras {
        // extrasProducer is a private val fixed to null, so the owner path always decides the
        // result.
        val localExtrasProducer = extrasProducer
        val bLet = if (localExtrasProducer != null) {
            localExtrasProducer()
        } else null
        if (bLet != null)
            return bLet
        val owner1 = owner.value
        return if (owner1 is HasDefaultViewModelProviderFactory)
            owner1.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
