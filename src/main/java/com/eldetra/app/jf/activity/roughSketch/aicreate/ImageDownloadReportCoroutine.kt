package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.blankj.utilcode.util.E_2
import kotlin.jvm.internal.Ref

class ImageDownloadReportCoroutine(private val failCount: Ref.IntRef, private val successCount: Ref.IntRef) {
    /**
     * Shows only the success count when nothing failed; otherwise it shows both counts.
     */
    fun run() {
        val i: Int = failCount.element
        if (i == 0) {
            E_2.c("${successCount.element}张图片下载成功")
        } else {
            E_2.c("${successCount.element}张成功，${i}张失败")
        }
    }
}
