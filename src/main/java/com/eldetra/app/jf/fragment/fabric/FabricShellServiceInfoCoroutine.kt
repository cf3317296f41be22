/*
 * Fetches service info with argument "3" and stores service_qrcode, service_mob and service_bg in
 * phone, name and qrCode.
 */
package com.eldetra.app.jf.fragment.fabric

import com.eldetra.app.jf.net.GoodsDetailService

suspend fun JYShopDetailFabricShellGoodsFragment.loadShopServiceInfo() {
        try {
            val response = (tabsLazy.value as GoodsDetailService).getFabricServiceInfoSuspend("3")
            val data = response.data
            // With null data nothing changes. Any exception is swallowed, so fields assigned
            // before it stay set.
            if (data == null) return
            phone = data.get("service_qrcode").asString
            name = data.get("service_mob").asString
            qrCode = data.get("service_bg").asString
            // the service name is read but not kept
            data.get("service_name").asString
        } catch (e: Exception) {
        }
    }
