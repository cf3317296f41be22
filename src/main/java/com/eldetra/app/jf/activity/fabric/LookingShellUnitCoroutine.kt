package com.eldetra.app.jf.activity.fabric

import android.widget.TextView

internal suspend fun JYLookingShellFabricActivity.fetchUnit() {
    try {
        val service = fabricService.value
        val responseBean = service.getFabricUnitSuspend()
        val unitModel = responseBean.data
        if (unitModel != null) {
            // model is set before index 0 is read, so an empty classX or unit list throws after
            // model has already changed.
            model = unitModel
            (binding.classText as TextView).text = unitModel.classX[0]
            (binding.unitText as TextView).text = unitModel.unit[0]
        }
    } catch (e: Exception) {
    }
}
