/*
 * Asks the platform media scanner to index one file path. Each constructor connects at once,
 * onMediaScannerConnected then requests the scan, and onScanCompleted disconnects. The mode field,
 * fixed by the constructor, decides whether an empty path is still sent to the scanner.
 */
package app.media.scan

import android.content.Context
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.MediaScannerConnectionClient
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity

class MediaFileScanner: MediaScannerConnectionClient {
    private val path: String?
    private val connection: MediaScannerConnection
    /**
     * 0 from the Context constructor and 1 from the activity constructor; both callbacks branch on
     * it.
     */
    private val mode: Int

    // 0 - MediaFileScanner(context, file)
    constructor(context: Context?, path: String, listener: ScanListener?) {
        mode = 0
        this.path = path
        connection = MediaScannerConnection(context, this)
        connection.connect()
    }

    // 1 - MediaFileScanner(activity, file)
    constructor(activity: FragmentActivity, path: String?) {
        mode = 1
        this.path = path
        connection = MediaScannerConnection(activity.applicationContext, this)
        connection.connect()
    }

    override fun onMediaScannerConnected() {
        when (mode) {
            0 -> connection.scanFile(path, null)
            // Mode 1 disconnects without scanning an empty or null path, because with no scan
            // there is no onScanCompleted call to close the connection.
            1 -> if (!TextUtils.isEmpty(path)) {
                connection.scanFile(path, null)
            } else {
                connection.disconnect()
            }
        }
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        when (mode) {
        0 -> connection.disconnect()
        1 -> connection.disconnect()
        }
    }
}
