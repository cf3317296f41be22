package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.ComplainServiceBean
import com.eldetra.app.jf.bean.FeedBackBean
import com.eldetra.app.jf.bean.FollowStoreList
import com.eldetra.app.jf.bean.HelpCenterData
import com.eldetra.app.jf.model.JYKefuModel
import retrofit2.http.Body as BodyParam
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query as QueryParam
import io.reactivex.rxjava3.core.Observable

/**
 * Three feedback calls share /user/feedback. Two send fields as query parameters with empty-string
 * defaults, and collectFeedBack sends a FeedBackBean body.
 */
interface UserCenterService {
    /**
     * 反馈Feedback
     */
    @HttpPost("/user/feedback")
    fun collectFeedBackRx(
        @QueryParam("title") title:String="",
        @QueryParam("content") content:String="",
        @QueryParam("mobile") mobile:String="",
        @QueryParam("images") images:String=""
    ):Observable<ApiResponse<Any>>
    /**
     * 反馈Feedback
     */
    @HttpPost("/user/feedback")
    suspend fun collectFeedBackRxSuspend(
        @QueryParam("title") title:String="",
        @QueryParam("content") content:String="",
        @QueryParam("mobile") mobile:String="",
        @QueryParam("images") images:String=""
    ):ApiResponse<Any>
    /**
     * 反馈Feedback
     */
    @HttpPost("/user/feedback")
    suspend fun collectFeedBack(@BodyParam feedBack:FeedBackBean):ApiResponse<Any>

    /**
     * 客服列表
     */
    @HttpPost("/user/kefu")
    fun getCustomServiceList():Observable<ApiResponse<List<JYKefuModel>>>
    /**
     * Suspend twin of getCustomServiceList.
     */
    @HttpPost("/user/kefu")
    suspend fun getCustomServiceListSuspend():ApiResponse<List<JYKefuModel>>

    /**
     * 投诉客服
     */
    @HttpPost("/user/complaint")
    fun complainCustomService(@BodyParam bean: ComplainServiceBean):Observable<ApiResponse<Any>>
    /**
     * Suspend twin of complainCustomService, sending the same bean as the body.
     */
    @HttpPost("/user/complaint")
    suspend fun complainCustomServiceSuspend(@BodyParam bean: ComplainServiceBean):ApiResponse<Any>

    /**
     * 获取帮助中心列表数据
     */
    @HttpPost("/user/help")
    suspend fun getHelpData():ApiResponse<List<List<HelpCenterData>>>


    /**
     * 获取我的关注店铺列表
     */
    @HttpPost("/store/follow/list")
    suspend fun requestMyFollowStore(
        @QueryParam("limit") limit:Int,
        @QueryParam("page") page:Int):ApiResponse<List<FollowStoreList>>

    /**
     * Follows a store. It uses the same path and query key as
     * StoreService.requestToStoreFollowSuspend.
     */
    @HttpPost("/store/follow")
    suspend fun followStore(
        @QueryParam("store_id") storeId: String
    ):ApiResponse<Any>

    /**
     * 取消关注店铺
     * param store_id  店铺ID
     */
    @HttpPost("/store/cancel_follow")
    suspend fun cancelFollowStore(
        @QueryParam("store_id") storeId: String
    ):ApiResponse<Any>

}
