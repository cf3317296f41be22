/*
 * Turns the counters of a batch download into a single toast.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.blankj.utilcode.util.ToastConfig
import kotlin.jvm.internal.Ref

/**
 * 批量下载完成后，以 Toast 提示成功与失败的条数。
 */
fun batchDownloadResultLambda(
    failedCount: Ref.IntRef,
    successCount: Ref.IntRef,
    activity: AiImageCreateActivity,
) {
    // The expiry hint is added only when every adapter item failed, e.g. 5 of 5; with zero
    // failures only the success count is shown.
    val tips = if (failedCount.element == activity.adapter.data.size) {
        "，视频地址可能已过期，请重新生成"
    } else {
        ""
    }
    if (failedCount.element == 0) {
        ToastConfig.showShort("${successCount.element}条视频下载成功")
    } else {
        ToastConfig.showShort("${successCount.element}条成功，${failedCount.element}条失败$tips")
    }
}
