/*
 * Reports 100 percent with the byte count current when it runs.
 */
package app.util

import kotlin.jvm.internal.Ref

class CompleteCallback(
    val listener: DownloadCallback, val downloaded: Ref.LongRef, val total: Long
) : () -> Unit {
    override fun invoke() {
        listener.onProgress(100, downloaded.element, total)
    }
}
