package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.BoutiqueListResponse
import com.eldetra.app.jf.bean.JYBoutiquePavilionDetail
import com.eldetra.app.jf.bean.JYBoutiquePavilionModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 精品馆 API
 */
interface BoutiqueService {
    /**
     * 获取精品馆首页数据
     */
    @POST("/fineStore/index")
    fun getBoutiqueMainList(@Body params: Map<String, String>): Observable<ApiResponse<JYBoutiquePavilionModel>>

    /**
     * 获取精品馆列表数据
     */
    @POST("/fineStore/lists")
    fun getBoutiqueList(@Body params: Map<String, String>): Observable<ApiResponse<BoutiqueListResponse>>

    /**
     * 获取精品馆详情
     */
    @POST("/fineStore/info")
    fun getBoutiquePavilionDetail(@Body params: Map<String, String>): Observable<ApiResponse<JYBoutiquePavilionDetail>>
}
