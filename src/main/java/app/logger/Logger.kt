/*
 * Receives messages at a java.util.logging level, with or without a throwable.
 */
package app.logger

import java.util.logging.Level

interface Logger {
    fun logMessage(level: Level, message: String)

    fun logThrowable(level: Level, message: String, thrown: Throwable)
}
