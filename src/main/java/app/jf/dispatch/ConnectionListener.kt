/*
 * Base for connection callbacks: subclasses must handle each new stream, while peer settings are
 * ignored unless overridden.
 */
package app.jf.dispatch

abstract class ConnectionListener {
    abstract fun onStream(stream: Stream)

    open fun onSettings(connection: FrameConnection, settings: PeerSettings) {
        // No-op.
    }

    companion object {
        @JvmField
        val DEFAULT_LISTENER: NoOpListener = NoOpListener()
    }
}
