/*
 * Sends the given status under "state" to serviceAI.setWater, ignoring its response.
 */
package com.eldetra.app.jf.viewmodel

import com.google.gson.JsonObject

suspend fun AiMaterialViewModule.setWaterInfoRequest(status:Int){
    val data = JsonObject()
    data.addProperty("state",status)
    serviceAI.setWater(data)
}
