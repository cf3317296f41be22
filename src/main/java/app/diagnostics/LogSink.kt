package app.diagnostics

/**
 * Marker for the helpers that take log output; its users call nothing on it.
 */
interface LogSink
