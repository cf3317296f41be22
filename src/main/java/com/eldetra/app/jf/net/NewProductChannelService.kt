/*
 * Declares RxJava endpoints for the new-product channel: a home list, plus a header and a goods
 * list for each of the seven-day and three-day sections. Every call POSTs a string-to-string map
 * as its body, so callers choose the parameter names and values.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.JYNewProductChannelHomeModel
import com.eldetra.app.jf.bean.NewProductGoodsModel
import com.eldetra.app.jf.bean.NewProductHeaderModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface NewProductChannelService {

    @POST("/new/product/index")
    fun getNewProductChannelHomeList(@Body params: Map<String, String>): Observable<ApiResponse<JYNewProductChannelHomeModel>>

    // 新品7天
    @POST("/new/seven/adv")
    fun getSevenDayHotHeader(@Body params: Map<String, String>): Observable<ApiResponse<NewProductHeaderModel>>

    /**
     * Goods arrive as a flat list of details rather than a wrapping NewProductGoodsModel.
     */
    @POST("/new/seven/goods")
    fun getSevenDayProducts(@Body params: Map<String, String>): Observable<ApiResponse<List<NewProductGoodsModel.NewProductGoodsDetail>>>

    // 新品3天
    @POST("/new/three/adv")
    fun getThreeDayHeader(@Body params: Map<String, String>): Observable<ApiResponse<NewProductHeaderModel>>

    @POST("/new/three/goods")
    fun getThreeDayProducts(@Body params: Map<String, String>): Observable<ApiResponse<List<NewProductGoodsModel.NewProductGoodsDetail>>>
}
