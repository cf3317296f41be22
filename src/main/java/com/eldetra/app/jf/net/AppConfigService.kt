/*
 * Declares the single call that fetches the system config as an AppConfigModel, passing size as a
 * query string.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.model.AppConfigModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface AppConfigService {
    @POST("/index/config/system")
    fun getAppConfig(@Query("size") size: String): Observable<ApiResponse<AppConfigModel>>
}
