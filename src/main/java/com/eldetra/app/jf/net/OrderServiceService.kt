/*
 * Declares one argument-free suspend POST to /tag/sxbdp that returns a list of WashingHangtag.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.WashingHangtag
import retrofit2.http.POST

interface OrderServiceService {

    @POST("/tag/sxbdp")
    suspend fun getWashingTagData(): ApiResponse<List<WashingHangtag>>

}
