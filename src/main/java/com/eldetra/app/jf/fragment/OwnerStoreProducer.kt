/*
 * Adapts a ViewModelStoreOwner producer into a function object; each invoke calls the producer
 * again.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
