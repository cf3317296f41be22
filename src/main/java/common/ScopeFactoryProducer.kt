package common

import androidx.lifecycle.ViewModelProvider

/**
 * The factory for view models of a shared scope: they have no-argument constructors.
 */
class ScopeFactoryProducer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}
