package countdown

import android.os.Handler

/**
 * A job posted on [handler] that runs [task] when [nextWarningMapSecond] comes up; [release]
 * takes it off the handler when its owner goes away.
 */
class RequestHandle {
    var ticker: Any? = null
    var nextWarningMapSecond: Int = 0
    lateinit var handler: Handler
    lateinit var task: Runnable

    fun release() {
        if (this::handler.isInitialized && this::task.isInitialized) {
            handler.removeCallbacks(task)
        }
        ticker = null
    }
}
