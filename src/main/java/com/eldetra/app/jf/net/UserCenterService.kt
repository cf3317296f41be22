/*
 * Declares the user-center endpoints: feedback, the customer-service list and complaints,
 * help-center data, and the followed-store list with follow/unfollow. Feedback can be sent three
 * ways on one path: as query parameters through an Observable, as query parameters through a
 * suspend call, or as a FeedBackBean JSON body. The followed-store list has no defaults, so
 * callers must pass both limit and page.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.ComplainServiceBean
import com.eldetra.app.jf.bean.FeedBackBean
import com.eldetra.app.jf.bean.FollowStoreList
import com.eldetra.app.jf.bean.HelpCenterData
import com.eldetra.app.jf.model.JYKefuModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable

interface UserCenterService {
    /**
     * 反馈Feedback
     */
    @POST("/user/feedback")
    fun collectFeedBackRx(
        @Query("title") title:String="",
        @Query("content") content:String="",
        @Query("mobile") mobile:String="",
        @Query("images") images:String=""
    ):Observable<ApiResponse<Any>>
    /**
     * 反馈Feedback
     */
    @POST("/user/feedback")
    suspend fun collectFeedBackRxSuspend(
        @Query("title") title:String="",
        @Query("content") content:String="",
        @Query("mobile") mobile:String="",
        @Query("images") images:String=""
    ):ApiResponse<Any>
    /**
     * 反馈Feedback
     */
    @POST("/user/feedback")
    suspend fun collectFeedBack(@Body feedBack:FeedBackBean):ApiResponse<Any>

    /**
     * 客服列表
     */
    @POST("/user/kefu")
    fun getCustomServiceList():Observable<ApiResponse<List<JYKefuModel>>>
    /**
     * Suspend twin of getCustomServiceList on the same path.
     */
    @POST("/user/kefu")
    suspend fun getCustomServiceListSuspend():ApiResponse<List<JYKefuModel>>

    /**
     * 投诉客服
     */
    @POST("/user/complaint")
    fun complainCustomService(@Body bean: ComplainServiceBean):Observable<ApiResponse<Any>>
    /**
     * Suspend twin of complainCustomService; the bean is serialized as the request body by the
     * converter.
     */
    @POST("/user/complaint")
    suspend fun complainCustomServiceSuspend(@Body bean: ComplainServiceBean):ApiResponse<Any>

    /**
     * 获取帮助中心列表数据
     */
    @POST("/user/help")
    suspend fun getHelpData():ApiResponse<List<List<HelpCenterData>>>


    /**
     * 获取我的关注店铺列表
     */
    @POST("/store/follow/list")
    suspend fun requestMyFollowStore(
        @Query("limit") limit:Int,
        @Query("page") page:Int):ApiResponse<List<FollowStoreList>>

    /**
     * Same path as StoreService.requestToStoreFollowSuspend; both parse the payload as Any.
     */
    @POST("/store/follow")
    suspend fun followStore(
        @Query("store_id") storeId: String
    ):ApiResponse<Any>

    /**
     * 取消关注店铺
     * param store_id  店铺ID
     */
    @POST("/store/cancel_follow")
    suspend fun cancelFollowStore(
        @Query("store_id") storeId: String
    ):ApiResponse<Any>

}
