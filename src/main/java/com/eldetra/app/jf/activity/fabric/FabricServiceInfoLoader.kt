/*
 * Fetches service info with the argument "3" and copies three JSON strings into dialogHint,
 * dialogTitle and dialogButton, the fields FabricGoodsListLoader passes to its no-data dialog. A
 * missing key or wrong type throws and is silently ignored, which leaves the fields as they were.
 */
package com.eldetra.app.jf.activity.fabric

import com.eldetra.app.jf.net.GoodsDetailService

/**
 * Fetches service info (qr code, phone, background, name) for the see-more dialog.
 */
class FabricServiceInfoLoader(private val activity: JYNewFabricShellGoodsActivity) {

    suspend fun load() {
        try {
            val service = activity.lazyTab.value as GoodsDetailService
            val response = service.getFabricServiceInfoSuspend("3")
            val resultJson = response.data
            if (resultJson != null) {
                activity.dialogHint = resultJson.get("service_qrcode").asString
                activity.dialogTitle = resultJson.get("service_mob").asString
                activity.dialogButton = resultJson.get("service_bg").asString
                resultJson.get("service_name").asString
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
