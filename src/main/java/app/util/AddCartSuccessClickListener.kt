package app.util

import android.util.Log
import app.typesystem.LogConfig

/**
 * A log adapter over a LogConfig. Mode 1 (debug builds) logs every line; mode 0 (release builds)
 * logs nothing. A line is written with the config's tag, thread name (when asked) and the calling
 * methods (methodCount frames after methodOffset).
 */
class AddCartSuccessClickListener(private val config: LogConfig, private val mode: Int) {

    fun isLoggable(priority: Int, tag: String?): Boolean = mode == 1

    fun log(priority: Int, tag: String?, message: String) {
        if (!isLoggable(priority, tag)) return
        val text = StringBuilder()
        if (config.showThreadInfo) {
            text.append("Thread: ").append(Thread.currentThread().name).append('\n')
        }
        val frames = Throwable().stackTrace
        val start = 1 + config.methodOffset
        for (i in start until minOf(frames.size, start + config.methodCount)) {
            text.append(frames[i].toString()).append('\n')
        }
        text.append(message)
        val strategy = config.logStrategy
        if (strategy != null) {
            strategy.log(priority, tag ?: config.logTag, text.toString())
        } else {
            Log.println(priority, tag ?: config.logTag ?: "Logger", text.toString())
        }
    }
}
