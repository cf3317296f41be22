/*
 * Fetches service info with argument "1" and copies service_qrcode, service_mob and service_bg
 * into fabricKeyword, fabricCode and fabricSource.
 */
package com.eldetra.app.jf.fragment.fabric

import com.eldetra.app.jf.net.GoodsDetailService

suspend fun JYShellFabricBuyInfoFragment.loadBuyInfoService() {
        try {
            val response = (filterLazy.value as GoodsDetailService).getFabricServiceInfoSuspend("1")
            if (response.isSuccessResponse()) {
                val data = response.data
                if (data != null) {
                    // The reads run in order and the catch swallows any failure, so fields
                    // assigned before a throwing read keep their new values.
                    fabricKeyword = data.get("service_qrcode").asString
                    fabricCode = data.get("service_mob").asString
                    fabricSource = data.get("service_bg").asString
                    // the service name is read but not kept
                    data.get("service_name").asString
                }
            }
        } catch (e: Exception) {
        }
    }
