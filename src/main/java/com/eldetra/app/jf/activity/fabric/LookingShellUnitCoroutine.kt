/*
 * Loads the class and unit options into model and shows the first entry of each in m and o.
 */
package com.eldetra.app.jf.activity.fabric

import android.widget.TextView
import com.eldetra.app.jf.net.FabricService

internal suspend fun JYLookingShellFabricActivity.fetchUnit() {
    try {
        val service = serviceHolder.value as FabricService
        val responseBean = service.getFabricUnitSuspend()
        val unitModel = responseBean.data
        if (unitModel != null) {
            // If classX or unit is empty, the [0] lookup throws and the error is swallowed, but
            // model is already assigned by then.
            model = unitModel
            (mBinding.m as TextView).text = unitModel.classX[0]
            (mBinding.o as TextView).text = unitModel.unit[0]
        }
    } catch (e: Exception) {
    }
}
