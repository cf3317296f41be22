/*
 * Detaches a host from a shared HostViewModelStore when the host's lifecycle is destroyed. When
 * the last host leaves, it clears the store and removes it from CacheHolder.cache. It must be
 * added to lifecycleOwner's lifecycle, and it ignores the source argument.
 */
package com.eldetra.app.jf.tools

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util.CacheHolder
import app.util.HostViewModelStore

class VMStoreRegisterObserver(val lifecycleOwner: LifecycleOwner,val store: HostViewModelStore): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
             lifecycleOwner.lifecycle.removeObserver(this)
             store.hosts.remove(lifecycleOwner)
             // Last host gone: clear the shared store and drop it from the cache
             if (store.hosts.isEmpty()){
                 // The entry is found by value because no key is held here; if the store is absent
                 // from the cache, nothing is cleared.
                 val e = CacheHolder.cache.entries.firstOrNull {
                     it.value == store
                 }
                 if (e!= null){
                     store.store?.clear()
                     CacheHolder.cache.remove(e.key)
                 }
             }
        }
    }
}
