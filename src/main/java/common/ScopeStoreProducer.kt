package common

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Hands a view model lazy the store of a shared scope (a HostViewModelStore kept in
 * CacheHolder), read each time it is invoked.
 */
class ScopeStoreProducer(private val owner: ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
