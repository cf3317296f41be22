/*
 * Declares suspend login calls: sending an email code, logging in with a JSON body, and fetching
 * country data returned untyped as Any?.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.LoginRequestBean
import com.eldetra.app.jf.bean.NewLoginSuccessBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * JY 登录服务接口。
 */
interface JYLoginService {

    @POST("/login/account")
    suspend fun loginByEmail(@Body body: LoginRequestBean): ApiResponse<NewLoginSuccessBean>


    @POST("/email/send")
    suspend fun sendEmailCode(@Query("email") email: String): ApiResponse<Boolean>

    @POST("/countries")
    suspend fun getCountryData(): ApiResponse<Any?>

}
