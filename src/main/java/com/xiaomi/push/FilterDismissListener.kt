package com.xiaomi.push

import com.alipay.sdk.m.i0.c as DataReportClient
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest

/**
 * App code the minifier put in this package (no Xiaomi class): a background task, told apart by
 * kind. Kind 5 sends a device data report through the client's service and leaves the answer in
 * DataReportClient.e, where the waiting caller reads it.
 */
class FilterDismissListener(@JvmField val kind: Int, @JvmField val client: DataReportClient, @JvmField val request: DataReportRequest?) : Runnable {

    override fun run() {
        DataReportClient.e = client.c!!.reportData(request)
    }
}
