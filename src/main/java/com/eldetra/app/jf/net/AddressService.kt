/*
 * Declares Retrofit endpoints for address recognition, sender and receiver address lists, address
 * submission and deletion, region lookup and parcel tracking. Most calls exist twice on one path,
 * once as an RxJava Observable and once as a suspend function, so a change to a path or parameter
 * must be made in both. Every call is a POST, but only the two submit calls and getExpress send a
 * bean as the body; the rest put their values in URL query parameters. Replies are wrapped in
 * ApiResponse, whose isSuccessResponse accepts codes 10000 and 100 and otherwise toasts the
 * message and hands the code to the application.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.AddressResList
import com.eldetra.app.jf.bean.ExpressBean
import com.eldetra.app.jf.bean.ExpressRequestBean
import com.eldetra.app.jf.bean.FeedbackAddressBean
import com.eldetra.app.jf.bean.LocationAddressBean
import com.eldetra.app.jf.bean.ReceiveAddressBean
import com.eldetra.app.jf.bean.SendAddressRequestBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 地址相关 API
 */
interface AddressService {

    /**
     *  地址识别
     */
    @POST("/address/discern")
    fun recogAddress(@Query("str") str: String): Observable<ApiResponse<FeedbackAddressBean>>

    @POST("/address/discern")
    suspend fun recogAddressSuspend(@Query("str") str: String): ApiResponse<FeedbackAddressBean>

    /**
     * 拉取历史默认发货地址列表
     */
    @POST("/address/send/list")
    fun getSendList(@Query("page") page: String): Observable<ApiResponse<List<AddressBean>>>

    @POST("/address/send/list")
    suspend fun getSendListSuspend(@Query("page") page: String): ApiResponse<List<AddressBean>>

    /**
     * 修改收货地址
     */
    @POST("/address/receive/submit")
    fun addOrDelRecAddress(@Body bean: AddressBean): Observable<ApiResponse<AddressBean>>

    @POST("/address/receive/submit")
    suspend fun addOrDelRecAddressSuspend(@Body bean: AddressBean): ApiResponse<AddressBean>

    /**
     * 获取省市区数据
     */
    @POST("/region")
    fun getRegion(@Query("id") id: String? = null): Observable<ApiResponse<List<LocationAddressBean>>>

    /**
     * 修改发货地址
     */
    @POST("/address/send/submit")
    fun addOrdelSendAddress(@Body bean: SendAddressRequestBean): Observable<ApiResponse<String>>

    @POST("/address/send/submit")
    suspend fun addOrdelSendAddressSuspend(@Body bean: SendAddressRequestBean): ApiResponse<String>

    /**
     * 移除历史地址
     */
    @POST("/address/send/del")
    fun deleteSendAddress(@Query("id") id: String): Observable<ApiResponse<Any>>

    @POST("/address/send/del")
    suspend fun deleteSendAddressSuspend(@Query("id") id: String): ApiResponse<Any>

    /**
     * 拉取历史收货地址列表
     */
    @POST("/address/receive/list")
    fun getHistroyAddressList(@Query("limit") limit: String,@Query("keywords")  keywords: String?=null): Observable<ApiResponse<AddressResList>>

    /**
     * Shares its path with getReceiveAddressList below but sends limit instead of page and parses
     * data as AddressResList; Retrofit leaves a null keywords out of the query.
     */
    @POST("/address/receive/list")
    suspend fun getHistroyAddressListSuspend(@Query("limit") limit: String,@Query("keywords") keywords: String?=null): ApiResponse<AddressResList>

    /**
     * 删除历史收货地址
     */
    @POST("/address/receive/del")
    fun deleteAddress(@Query("ids") ids: String): Observable<ApiResponse<Any>>

    /**
     * ids travels as one query string, so any list of ids has to be joined before the call.
     */
    @POST("/address/receive/del")
    suspend fun deleteAddressSuspend(@Query("ids") ids: String): ApiResponse<Any>

    //设置默认发货地址
    @POST("/address/send/default")
    fun setDefaultSenderInfo(@Query("id") id:String):Observable<ApiResponse<Any>>

    @POST("/address/send/default")
    suspend fun setDefaultSenderInfoSuspend(@Query("id") id:String):ApiResponse<Any>

    /**
     * Same endpoint as getHistroyAddressList, but paged by an Int page and parsed as
     * ReceiveAddressBean, so the two pairs expect different reply shapes from one path.
     */
    @POST("/address/receive/list")
    fun getReceiveAddressList(
        @Query("page") page: Int,
        @Query("keywords") keywords: String? = null
    ): Observable<ApiResponse<ReceiveAddressBean>>

    @POST("/address/receive/list")
    suspend fun getReceiveAddressListSuspend(
        @Query("page") page: Int,
        @Query("keywords") keywords: String? = null
    ): ApiResponse<ReceiveAddressBean>

    //查询物流信息
    @POST("/express")
    fun getExpress(@Body bean: ExpressRequestBean):Observable<ApiResponse<List<ExpressBean>>>
}
