package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scopes of lifecycle owners and view models, and work repeated while an owner is
 * started.
 */
object T_2 {

    @JvmStatic
    fun e(owner: LifecycleOwner): LifecycleCoroutineScope {
        return owner.lifecycleScope
    }

    @JvmStatic
    fun g(viewModel: ViewModel): CoroutineScope {
        return viewModel.viewModelScope
    }

    /** Runs block each time owner reaches STARTED, cancelling it when it stops. */
    @JvmStatic
    suspend fun h(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
