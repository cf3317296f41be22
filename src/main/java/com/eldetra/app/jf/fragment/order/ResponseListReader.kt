package com.eldetra.app.jf.fragment.order

import com.blankj.utilcode.util.GsonUtils
import com.eldetra.app.jf.net.ApiResponse
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/**
 * On a successful answer, reads its data (a JSON array) as a list of [T] and hands it on with the
 * answer's message; a failed answer or one without data calls nothing.
 */
inline fun <reified T> ApiResponse<*>.onSuccessListModel(block: (List<T>, String?) -> Unit) {
    if (!isSuccessResponse()) return
    val json = data as? JsonElement ?: return
    val type = TypeToken.getParameterized(List::class.java, T::class.java).type
    val list: List<T> = GsonUtils.getGson().fromJson(json, type) ?: emptyList()
    block(list, msg)
}
