package app.typesystem

import android.util.Log

/**
 * The app's tagged logger: a message formatted with its arguments, at an android.util.Log
 * priority, with the stack trace of a throwable when one is given. logAdapters holds the adapters
 * the application registers.
 */
object TaggedLogger {

    @JvmField
    val printer = Printer(null)

    @JvmField
    val ErrorLogger = printer

    @JvmStatic
    fun tag(tag: String?): Printer = Printer(tag)

    class Printer(private val tag: String?) {

        val logAdapters: ArrayList<Any?> = ArrayList()

        fun log(priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
            var text = if (message != null && args.isNotEmpty()) String.format(message, *args) else message ?: ""
            if (throwable != null) {
                text = text + "\n" + Log.getStackTraceString(throwable)
            }
            Log.println(priority, tag ?: "Logger", text)
        }
    }
}
