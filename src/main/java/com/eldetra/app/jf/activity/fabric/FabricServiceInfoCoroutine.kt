/*
 * Fetches service contact details with the fixed argument "3" and copies three string fields from
 * the returned JSON object into the activity's dialog fields. Every failure is swallowed silently.
 */
package com.eldetra.app.jf.activity.fabric

import com.eldetra.app.jf.net.GoodsDetailService

internal suspend fun JYFabricMianliaoGoodsActivity.fetchServiceInfo() {
    try {
        val service = lazyBeanA.value as GoodsDetailService
        val responseBean = service.getFabricServiceInfoSuspend("3")
        val serviceBean = responseBean.data
        if (serviceBean != null) {
            // Each key must hold a primitive value. A missing key throws partway through, which
            // can leave earlier fields assigned and later ones unchanged.
            dialogSubtitle = serviceBean["service_qrcode"].asString
            dialogTitle = serviceBean["service_mob"].asString
            dialogMessage = serviceBean["service_bg"].asString
            // the service name is read but not kept
            serviceBean["service_name"].asString
        }
    } catch (e: Exception) {
    }
}
