/*
 * Declares Retrofit multipart uploads that send text fields and file parts to one endpoint, in an
 * RxJava form and a coroutine form.
 */
package com.eldetra.app.jf.net

import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface CircleService {
    //圈子发布微博
    @Multipart
    @POST("/newweb/index.php")
    fun releaseWeibo(@PartMap params: Map<String, String>, @Part files: List<MultipartBody.Part>): Observable<ResponseBody>

    /**
     * Same request as releaseWeibo, but it suspends and returns the raw body, so failures are
     * thrown instead of emitted as Observable errors.
     */
    @Multipart
    @POST("/newweb/index.php")
    suspend fun releaseWeiboSuspend(@PartMap params: Map<String, String>, @Part files: List<MultipartBody.Part>): ResponseBody

}
