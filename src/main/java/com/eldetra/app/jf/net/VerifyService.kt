package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.GoodsPlatformItem
import com.eldetra.app.jf.bean.VerifyRequestBean
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

interface VerifyService {
    @o("/user/cert/submit")
    suspend fun submitVerify(@a_2 body: VerifyRequestBean): ApiResponse<Any>

    /**
     * This has the same path and parameters as UserService.changePayPassWord, so an endpoint
     * change must reach both interfaces.
     */
    @o("/user/editpaypwd")
    suspend fun changePayPassWord(
        @t_2("mobile") mobile: String,
        @t_2("code") code: String,
        @t_2("password") password: String
    ): ApiResponse<Any>

    @o("/user/info/change")
    suspend fun setUserType(@t_2("type") type: String): ApiResponse<Any>

    @o("/login/sms")
    suspend fun getSmsCode(@t_2("mobile") mobile: String): ApiResponse<Any>

    @o("/user/platform/list")
    suspend fun getUserPlatformList(): ApiResponse<List<GoodsPlatformItem>>
}
