/*
 * Declares two ad endpoints, each as an Observable and a suspend twin: recording a click for an
 * advert id, and fetching the video channel columns as a VideoSelectionBean.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.model.videoSelectiong.VideoSelectionBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface AdvStatisticService {
    /**
     * 广告点击
     */
    @POST("/adv/click")
    fun storeAdvClick(@Query("adv_id") advId: String): Observable<ApiResponse<Any>>
    @POST("/adv/click")
    suspend fun storeAdvClickSuspend(@Query("adv_id") advId: String): ApiResponse<Any>

    /**
     * 获取视频栏目
     */
    @POST("/adv/channel/video")
    fun videoSelection(): Observable<ApiResponse<VideoSelectionBean>>

    @POST("/adv/channel/video")
    suspend fun videoSelectionSuspend(): ApiResponse<VideoSelectionBean>
}
