package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starting coroutines, scope jobs and pauses, in the form the app's Java and Kotlin callers use.
 */
object x_2 {

    /** A job for a scope whose children fail on their own. */
    @JvmStatic
    fun a(): CompletableJob {
        return SupervisorJob()
    }

    @JvmStatic
    suspend fun c(timeMillis: Long) {
        delay(timeMillis)
    }

    /**
     * Launches block in scope; a null context means the scope's own, start 0 the default start.
     * The last argument says which of the optional ones were left out.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun j(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, omitted: Int): Job {
        return scope.launch(
            context ?: EmptyCoroutineContext,
            if (start == 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start],
            block as suspend CoroutineScope.() -> Unit
        )
    }
}
