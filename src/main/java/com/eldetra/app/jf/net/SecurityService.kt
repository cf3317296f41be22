/*
 * Lists the security questions and sets one, both as suspend POSTs wrapped in ApiResponse, with
 * the chosen question sent as a URL query parameter rather than a body.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import retrofit2.http.POST
import retrofit2.http.Query

interface SecurityService {
    /**
     * 安全问题列表
     */
    @POST("/user/safe/list")
    suspend fun getSecurityQuestion():ApiResponse<ArrayList<JYSecurityQuestionBean>>
    /**
     * 安全问题设置
     * @param question
     */
    @POST("/user/safe/set")
    suspend fun setSafeQuestion(
        @Query("question") question: String
    ): ApiResponse<String>

}
