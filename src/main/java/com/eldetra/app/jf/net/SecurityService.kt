package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query as QueryParam

/**
 * Safety-question endpoints. The chosen question is sent as a query parameter, not a body.
 */
interface SecurityService {
    /**
     * 安全问题列表
     */
    @HttpPost("/user/safe/list")
    suspend fun getSecurityQuestion():ApiResponse<ArrayList<JYSecurityQuestionBean>>
    /**
     * 安全问题设置
     * @param question
     */
    @HttpPost("/user/safe/set")
    suspend fun setSafeQuestion(
        @QueryParam("question") question: String
    ): ApiResponse<String>

}
