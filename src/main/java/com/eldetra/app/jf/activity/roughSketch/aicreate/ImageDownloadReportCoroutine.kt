/*
 * Shows a toast that sums up a batch download from the shared counters; it must run on the main
 * thread.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.blankj.utilcode.util.ToastConfig
import kotlin.jvm.internal.Ref

class ImageDownloadReportCoroutine(private val failCount: Ref.IntRef, private val successCount: Ref.IntRef) {
    fun run() {
        val i: Int = failCount.element
        // For example, 3 successes and 0 failures show "3张图片下载成功", while 2 and 1 show "2张成功，1张失败".
        if (i == 0) {
            ToastConfig.showShort("${successCount.element}张图片下载成功")
        } else {
            ToastConfig.showShort("${successCount.element}张成功，${i}张失败")
        }
    }
}
