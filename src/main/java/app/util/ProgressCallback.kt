/*
 * Passes the posted percent and the byte count current at invoke time to the listener.
 */
package app.util

import kotlin.jvm.internal.Ref

class ProgressCallback(
    val listener: DownloadCallback, val percent: Int,
    val downloaded: Ref.LongRef, val total: Long
) : () -> Unit {
    override fun invoke() {
        listener.onProgress(percent, downloaded.element, total)
    }
}
