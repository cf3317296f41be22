/*
 * Fetches up to 100 models and emits the returned list to modelList.
 */
package com.eldetra.app.jf.viewmodel

import android.text.TextUtils
import com.google.gson.JsonObject

/**
 * 读取列表
 */
suspend fun AiMaterialViewModule.getModelListRequest(tag:String){
    val data = JsonObject()
    data.addProperty("limit",100)
    // An empty tag leaves the filter out.
    if (!TextUtils.isEmpty(tag)){
        data.addProperty("tag",tag)
    }


    val rep = serviceAI.getModelList(data)

    rep.data?.let {
        modelList.emit(it.list)
    }
}
