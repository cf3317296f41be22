package com.eldetra.app.jf.fragment.fabric

suspend fun JYShellFabricBuyInfoFragment.loadBuyInfoService() {
        // Any failure is swallowed, and the fields keep their earlier values.
        try {
            // This screen asks for type "1". The shop goods fragment asks for "3" and reads the
            // same keys.
            val response = goodsDetailService.getFabricServiceInfoSuspend("1")
            if (response.isSuccessResponse()) {
                val data = response.data
                if (data != null) {
                    keywordsCode = data.get("service_qrcode").asString
                    tel = data.get("service_mob").asString
                    backgroundImg = data.get("service_bg").asString
                    // the service name is read but not kept
                    data.get("service_name").asString
                }
            }
        } catch (e: Exception) {
        }
    }
