/*
 * Declares four POST endpoints under /payMember that return RxJava3 Observables; only the goods_es
 * call takes arguments, and the adv call yields a raw Gson JsonObject whose fields the caller
 * reads by key.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.JYMemberGoodsDataBean
import com.eldetra.app.jf.bean.JYVipFilterBean
import com.eldetra.app.jf.model.ADModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface PayMemberService {


    @POST("/payMember/banner")
    fun getPayMemberBanner(): Observable<ApiResponse<List<ADModel>>>


    @POST("/payMember/goods/category")
    fun getPayMemberGoodsCategory(): Observable<ApiResponse<List<JYVipFilterBean>>>

    @POST("/payMember/goods/adv")
    fun getPayMemberGoodsAdv(): Observable<ApiResponse<com.google.gson.JsonObject>>

    /**
     * page, cat_id and sort are non-null, so all three are always sent.
     */
    @POST("/payMember/goods_es")
    fun getPayMemberGoodsEs(
        @Query("page") page: Int,
        @Query("cat_id") catId: String,
        @Query("sort") sort: String
    ): Observable<ApiResponse<List<JYMemberGoodsDataBean>>>

}
