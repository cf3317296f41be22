/*
 * Declares the Retrofit endpoints behind the home screen: floor click statistics, the floor list,
 * paged goods for a floor by category name, hot search words and system config. All are POST calls
 * that send their parameters as URL query strings and wrap results in ApiResponse.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.IndexFloorModel
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.newhome.model.HotSearchResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Floor-click tracking has RxJava and suspend forms on the same path, and requestAppConfig sends
 * size=3 unless the caller passes another value.
 */
interface HomeService {

    /**
     * 首页楼层统计点击
     */
    @POST("/index/floor/click")
    suspend fun statisticsFloorClickSuspend(@Query("id") id: String): ApiResponse<Any?>

    /**
     * 首页楼层统计点击 (RxJava版本)
     */
    @POST("/index/floor/click")
    fun statisticsFloorClick(@Query("id") floorId: String): Observable<ApiResponse<Any?>>

    /**
     * 首页楼层数据请求
     */
    @POST("/index/floor")
    fun requestIndexFloor(): Observable<ApiResponse<List<IndexFloorModel>>>

    /**
     * 首页楼层商品数据请求 (按分类名称)
     */
    @POST("/index/floor/goods")
    fun getHomeCaGoodsListByCaName(
        @Query("name") caName: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<ApiResponse<List<GoodModel.DataBean>>>



    /**
     * 首页热搜词
     */
    @POST("/adv/search")
    fun requestHotSearchWords(): Observable<ApiResponse<HotSearchResponse>>

    /**
     * 系统配置
     */
    @POST("/index/config/system")
    fun requestAppConfig(@Query("size") size: Int = 3): Observable<ApiResponse<AppConfigModel>>
}
