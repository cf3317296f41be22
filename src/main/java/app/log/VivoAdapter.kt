package app.log

import android.util.Log

/**
 * Writes one log line to logcat at the given priority and tag.
 */
class VivoAdapter {
    fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag ?: "Logger", message)
    }
}
