package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.JYMemberGoodsDataBean
import com.eldetra.app.jf.bean.JYVipFilterBean
import com.eldetra.app.jf.model.ADModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

/**
 * Every call here returns an Observable, and there are no suspend variants.
 */
interface PayMemberService {


    @o("/payMember/banner")
    fun getPayMemberBanner(): Observable<ApiResponse<List<ADModel>>>


    @o("/payMember/goods/category")
    fun getPayMemberGoodsCategory(): Observable<ApiResponse<List<JYVipFilterBean>>>

    /**
     * Unlike the other calls here, the data type is not a bean from this app's packages.
     */
    @o("/payMember/goods/adv")
    fun getPayMemberGoodsAdv(): Observable<ApiResponse<com.google.gson.JsonObject>>

    /**
     * page is an Int, while catId and sort are required non-null Strings.
     */
    @o("/payMember/goods_es")
    fun getPayMemberGoodsEs(
        @t_2("page") page: Int,
        @t_2("cat_id") catId: String,
        @t_2("sort") sort: String
    ): Observable<ApiResponse<List<JYMemberGoodsDataBean>>>

}
