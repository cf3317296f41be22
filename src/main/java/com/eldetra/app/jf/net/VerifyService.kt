/*
 * Declares suspend-only Retrofit POST endpoints for submitting a verification form, changing the
 * pay password, setting a user type, requesting an SMS code and listing platforms; several share
 * paths that UserService calls with other parameters or return types.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.GoodsPlatformItem
import com.eldetra.app.jf.bean.VerifyRequestBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface VerifyService {
    @POST("/user/cert/submit")
    suspend fun submitVerify(@Body body: VerifyRequestBean): ApiResponse<Any>

    @POST("/user/editpaypwd")
    suspend fun changePayPassWord(
        @Query("mobile") mobile: String,
        @Query("code") code: String,
        @Query("password") password: String
    ): ApiResponse<Any>

    @POST("/user/info/change")
    suspend fun setUserType(@Query("type") type: String): ApiResponse<Any>

    @POST("/login/sms")
    suspend fun getSmsCode(@Query("mobile") mobile: String): ApiResponse<Any>

    @POST("/user/platform/list")
    suspend fun getUserPlatformList(): ApiResponse<List<GoodsPlatformItem>>
}
