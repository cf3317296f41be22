/*
 * Posts form-encoded field maps to a single legacy script path, in RxJava and suspend forms.
 * Responses stay raw Gson JsonElement, so callers must parse them.
 */
package com.eldetra.app.jf.net

import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OldApiService {

    /**
     * 旧版 API 统一请求
     */
    @FormUrlEncoded
    @POST("newweb/index.php")
    fun request(@FieldMap params: Map<String, String>): Observable<ApiResponse<JsonElement>>

    /**
     * 协程版本
     */
    @FormUrlEncoded
    @POST("newweb/index.php")
    suspend fun requestSuspend(@FieldMap params: Map<String, String>): ApiResponse<JsonElement?>
}
