/*
 * Declares the POST endpoints behind login, phone and email codes, password and profile edits,
 * messages, deposits, adverts, device registration, version and freight settings; Retrofit builds
 * the implementation at run time. Most arguments travel as URL query parameters, and only the two
 * @Body methods serialize an object into the request body. Many paths are declared twice, once
 * returning an RxJava Observable and once as a suspend function, so either calling style reaches
 * the same server call. The interface itself holds no state.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.DepositInfo
import com.eldetra.app.jf.bean.DepositRequestBean
import com.eldetra.app.jf.bean.IsCheckingBean
import com.eldetra.app.jf.bean.JYAdvert
import com.eldetra.app.jf.bean.LoginRequestBean
import com.eldetra.app.jf.bean.NewLoginSuccessBean
import com.eldetra.app.jf.bean.PayForVipInfo
import com.eldetra.app.jf.bean.VersionBean
import com.eldetra.app.jf.bean.VirtualPhoneNum
import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.model.JYNotificationMessage
import com.eldetra.app.jf.model.PersonModel
import com.eldetra.app.jf.model.WithDrawHistoryModel
import com.eldetra.app.jf.model.fabric.JYFabricVideo
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and
 * discards any path the base URL carries; a base ending in /api/ still sends /login/account to the
 * host root.
 */
interface UserService {
    /**
     * The bean goes into the request body through the Retrofit converter, unlike the query-string
     * methods below; the returned Observable sends the request anew on each subscription.
     */
    @POST("/login/account")
    fun login(@Body bean: LoginRequestBean): Observable<ApiResponse<NewLoginSuccessBean>>

    /**
     * The payload is kept as a raw Gson JsonObject, so callers read its fields by key with no
     * typed model behind them.
     */
    @POST("/login/sms")
    fun getPhoneCode(@Query("mobile") mobile: String): Observable<ApiResponse<com.google.gson.JsonObject>>

    @POST("/login/bindPhone")
    fun bindPhone(
        @Query("mobile") mobile: String,
        @Query("code") code: String,
        @Query("unionid") unionid: String? = null,
        @Query("userIdentifier") userIdentifier: String? = null,
        @Query("register_place") register_place: String? = null,
        @Query("register_position") register_position: String? = null,
        @Query("appid") appid: String? = null,
        @Query("tiktok_openid") tiktokOpenId: String? = null
    ): Observable<ApiResponse<NewLoginSuccessBean>>

    @POST("/user/checkCode")
    fun verifyMsgCode(@Query("mobile") mobile: String, @Query("code") code: String): Observable<ApiResponse<Any>>

    @POST("/user/editmobile")
    fun changeMobile(@Query("mobile") mobile: String, @Query("code") code: String): Observable<ApiResponse<Any>>

    @POST("/user/editpaypwd")
    fun changePayPassWord(
        @Query("mobile") mobile: String,
        @Query("code") code: String,
        @Query("password") password: String
    ): Observable<ApiResponse<Any>>

    /**
     * Takes the same mobile, code and password trio as the pay- and login-password edits around
     * it; the three differ only in the path they post to.
     */
    @POST("/login/mobile_password")
    fun resetPassWord(
        @Query("mobile") mobile: String,
        @Query("code") code: String,
        @Query("password") password: String
    ): Observable<ApiResponse<Any>>

    @POST("/user/editloginpwd")
    fun changeLoginPassWord(
        @Query("mobile") mobile: String,
        @Query("code") code: String,
        @Query("password") password: String
    ): Observable<ApiResponse<Any>>

    @POST("/email/send")
    fun getEmailCode(@Query("email") email: String): Observable<ApiResponse<Any>>

    @POST("/email/validate")
    fun verifyEmailAndCode(@Query("email") email: String, @Query("code") code: String): Observable<ApiResponse<Any>>

    @POST("/user/email/change")
    fun updateEmailAndCode(@Query("email") email: String, @Query("code") code: String): Observable<ApiResponse<Any>>

    @POST("/user/safe/rand")
    fun getSetSafeQuestion(): Observable<ApiResponse<JYSecurityQuestionBean>>

    @POST("/user/safe/validate")
    fun verifySafeQuestion(
        @Query("question_id") questionId: String,
        @Query("answer") answer: String
    ): Observable<ApiResponse<Any>>

    /**
     * With the default null, Retrofit drops the parameter and the request carries no query string
     * at all.
     */
    @POST("/user/check/paypwd")
    fun verifyPaymentPassword(@Query("password") password: String? = null): Observable<ApiResponse<Any>>

    /**
     * Every field is optional and left out when null, so a caller changes only the fields it
     * passes, and a call with no arguments sends a bare POST.
     */
    @POST("/user/info/change")
    fun changeUserInfo(
        @Query("nickname") nickname: String? = null,
        @Query("sex") sex: String? = null,
        @Query("labelids") labelids: String? = null
    ): Observable<ApiResponse<Any>>

    @POST("/user/info")
    fun getUserInfo(): Observable<ApiResponse<PersonModel>>

    /**
     * A suspend method returns the decoded body directly and throws instead of emitting an error,
     * for example an HttpException on a non-2xx status, so callers need try/catch or a coroutine
     * handler.
     */
    @POST("/user/cert/info")
    suspend fun getVerifyInfo(): ApiResponse<IsCheckingBean>

    @POST("/user/avatar")
    fun upLoadAvatar(@Query("logo") path: String): Observable<ApiResponse<Any>>

    @POST("/login/logout")
    fun logout(): Observable<ApiResponse<Any>>

    @POST("/user/relogin")
    fun reLogin(@Query("uid") uid: String): Observable<ApiResponse<NewLoginSuccessBean>>

    @POST("/adv/start")
    fun advStart(@Query("size") size: String): Observable<ApiResponse<JYAdvert>>

    @POST("/user/message/state")
    fun requestUnReadNum(): Observable<ApiResponse<String>>

    /**
     * Kotlin fills the defaults before the Retrofit proxy sees the call, so
     * getNotificationMessageList() sends page=1&limit=20; limit is a String here and an Int in the
     * deposit list, yet both encode to the same text.
     */
    @POST("/user/message/list")
    fun getNotificationMessageList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: String = "20"
    ): Observable<ApiResponse<List<JYNotificationMessage>>>

    @POST("/finance/deposit/apply")
    fun depositApply(@Body body: DepositRequestBean): Observable<ApiResponse<Any>>

    @POST("/finance/deposit/info")
    fun getDepositInfo(): Observable<ApiResponse<DepositInfo>>

    /**
     * page has no default and must be passed, while limit falls back to 20, so page 3 requests
     * ?page=3&limit=20.
     */
    @POST("/finance/deposit/list")
    fun getDepositList(@Query("page") page: Int, @Query("limit") limit: Int = 20): Observable<ApiResponse<List<WithDrawHistoryModel>>>

    @POST("/adv/goods/new/adv")
    fun getBCGoods(): Observable<ApiResponse<List<ADModel>>>

    /**
     * All four values are required and sent as query parameters; the reply is an untyped
     * JsonObject that the caller reads by key.
     */
    @POST("/pay/union/chinaums")
    fun getPayParams(
        @Query("type") type: String,
        @Query("ids") ids: String,
        @Query("recharge") recharge: String,
        @Query("pay_type") pay_type: String
    ): Observable<ApiResponse<com.google.gson.JsonObject>>

    @POST("/login/scan")
    fun scanLogin(@Query("ticket") ticket: String): Observable<ApiResponse<Any>>

    /**
     * Shares its path with requestUnReadNum; Retrofit picks the suspend or Observable handling
     * from the method signature alone, so both can target one endpoint.
     */
    @POST("/user/message/state")
    suspend fun requestUnReadNumSuspend(): ApiResponse<String>

    @POST("/user/message/list")
    suspend fun getNotificationMessageListSuspend(
        @Query("page") page: Int = 1,
        @Query("limit") limit: String = "20"
    ): ApiResponse<List<JYNotificationMessage>>

    /**
     * Unlike the other paged calls, both limit and page are Strings with no defaults, and limit
     * comes first.
     */
    @POST("/fabric/video/lists")
    fun getFabricVideoList(
        @Query("limit") limit: String,
        @Query("page") page: String
    ): Observable<ApiResponse<List<JYFabricVideo>>>

    @POST("/ilike")
    fun ilike(@Query("page") page: String): Observable<ApiResponse<List<GoodModel.DataBean>>>

    /**
     * system defaults to "android" rather than null, so it is sent unless the caller passes null
     * explicitly; the other four go out only when supplied.
     */
    @POST("/login/savedevice")
    fun saveDeviceInfo(
        @Query("uuid") uuid: String? = null,
        @Query("device_token") deviceToken: String? = null,
        @Query("device_name") deviceName: String? = null,
        @Query("system") system: String? = "android",
        @Query("system_version") systemVersion: String? = null
    ): Observable<ApiResponse<com.google.gson.JsonObject>>

    @POST("/version")
    fun version(): Observable<ApiResponse<VersionBean>>

    @POST("/getPhonePrivacy")
    fun getVirtualPhoneNum(@Query("mobile") mobile: String): Observable<ApiResponse<VirtualPhoneNum>>

    @POST("/adv/notice_click")
    fun appNoticeClick(@Query("title") title: String): Observable<ApiResponse<Any>>

    @POST("/user/freight/config")
    fun requestUserFreightConfig(): Observable<ApiResponse<com.google.gson.JsonObject>>

    /**
     * Both settings are optional and dropped when null, so one can change without resending the
     * other.
     */
    @POST("/user/freight/config/change")
    fun userFreightConfigChange(
        @Query("is_intercept") isIntercept: String? = null,
        @Query("price") price: String? = null
    ): Observable<ApiResponse<String>>

    @POST("/user/sign/sign_in")
    fun userSingIn(): Observable<ApiResponse<Any>>

    @POST("/payMember/type")
    fun getPayForVipInfo(): Observable<ApiResponse<PayForVipInfo>>

    /**
     * The suspend methods from here down repeat the paths and parameters of Observable methods
     * above, so a change to a server path must be made in both declarations.
     */
    @POST("/email/send")
    suspend fun getEmailCodeSuspend(@Query("email") email: String): ApiResponse<Any>

    @POST("/email/validate")
    suspend fun verifyEmailAndCodeSuspend(@Query("email") email: String, @Query("code") code: String): ApiResponse<Any>

    @POST("/user/email/change")
    suspend fun updateEmailAndCodeSuspend(@Query("email") email: String, @Query("code") code: String): ApiResponse<Any>

    @POST("/user/info/change")
    suspend fun changeUserInfoSuspend(
        @Query("nickname") nickname: String? = null,
        @Query("sex") sex: String? = null,
        @Query("labelids") labelids: String? = null
    ): ApiResponse<Any>

    @POST("/user/avatar")
    suspend fun upLoadAvatarSuspend(@Query("logo") path: String): ApiResponse<Any>

    @POST("/finance/deposit/info")
    suspend fun getDepositInfoSuspend(): ApiResponse<DepositInfo>

    @POST("/finance/deposit/list")
    suspend fun getDepositListSuspend(@Query("page") page: Int, @Query("limit") limit: Int = 20): ApiResponse<List<WithDrawHistoryModel>>

    @POST("/finance/deposit/apply")
    suspend fun depositApplySuspend(@Body body: DepositRequestBean): ApiResponse<Any>

    @POST("/user/relogin")
    suspend fun reLoginSuspend(@Query("uid") uid: String): ApiResponse<NewLoginSuccessBean>

    @POST("/adv/start")
    suspend fun advStartSuspend(@Query("size") size: String): ApiResponse<JYAdvert>

    @POST("/adv/notice_click")
    suspend fun appNoticeClickSuspend(@Query("title") title: String): ApiResponse<Any>

    @POST("/user/freight/config")
    suspend fun requestUserFreightConfigSuspend(): ApiResponse<com.google.gson.JsonObject>

    @POST("/user/freight/config/change")
    suspend fun userFreightConfigChangeSuspend(
        @Query("is_intercept") isIntercept: String? = null,
        @Query("price") price: String? = null
    ): ApiResponse<String>

    @POST("/user/safe/rand")
    suspend fun getSetSafeQuestionSuspend(): ApiResponse<JYSecurityQuestionBean>

    @POST("/user/safe/validate")
    suspend fun verifySafeQuestionSuspend(
        @Query("question_id") questionId: String,
        @Query("answer") answer: String
    ): ApiResponse<Any>

    @POST("/login/sms")
    suspend fun getPhoneCodeSuspend(@Query("mobile") mobile: String): ApiResponse<com.google.gson.JsonObject>

    @POST("/user/checkCode")
    suspend fun verifyMsgCodeSuspend(@Query("mobile") mobile: String, @Query("code") code: String): ApiResponse<Any>
}
