/*
 * Packs the given ids into a JSON array under "ids" and sends it to the task delete call.
 */
package com.eldetra.app.jf.viewmodel

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * 清空任务
 */
suspend fun AiMaterialViewModule.clearTaskRequest(id:IntArray){
    val data = JsonObject()
    val idsData = JsonArray()
    id.forEach{
        idsData.add(it)
    }
    data.add("ids",idsData)
    serviceAI.taskDelete(data).data
}
