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
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

/**
 * Many paths here are declared twice, once returning Observable and once as a suspend function
 * further down; a path or parameter change must be made in both to keep them in step.
 */
interface UserService {
    @o("/login/account")
    fun login(@a_2 bean: LoginRequestBean): Observable<ApiResponse<NewLoginSuccessBean>>

    @o("/login/sms")
    fun getPhoneCode(@t_2("mobile") mobile: String): Observable<ApiResponse<com.google.gson.JsonObject>>

    /**
     * Only mobile and code are required; every later argument defaults to null, so callers fill in
     * just the fields they have.
     */
    @o("/login/bindPhone")
    fun bindPhone(
        @t_2("mobile") mobile: String,
        @t_2("code") code: String,
        @t_2("unionid") unionid: String? = null,
        @t_2("userIdentifier") userIdentifier: String? = null,
        @t_2("register_place") register_place: String? = null,
        @t_2("register_position") register_position: String? = null,
        @t_2("appid") appid: String? = null,
        @t_2("tiktok_openid") tiktokOpenId: String? = null
    ): Observable<ApiResponse<NewLoginSuccessBean>>

    @o("/user/checkCode")
    fun verifyMsgCode(@t_2("mobile") mobile: String, @t_2("code") code: String): Observable<ApiResponse<Any>>

    @o("/user/editmobile")
    fun changeMobile(@t_2("mobile") mobile: String, @t_2("code") code: String): Observable<ApiResponse<Any>>

    /**
     * This call and the next two take the same mobile, code and password but go to different
     * paths, so the types will not catch picking the wrong one.
     */
    @o("/user/editpaypwd")
    fun changePayPassWord(
        @t_2("mobile") mobile: String,
        @t_2("code") code: String,
        @t_2("password") password: String
    ): Observable<ApiResponse<Any>>

    @o("/login/mobile_password")
    fun resetPassWord(
        @t_2("mobile") mobile: String,
        @t_2("code") code: String,
        @t_2("password") password: String
    ): Observable<ApiResponse<Any>>

    @o("/user/editloginpwd")
    fun changeLoginPassWord(
        @t_2("mobile") mobile: String,
        @t_2("code") code: String,
        @t_2("password") password: String
    ): Observable<ApiResponse<Any>>

    @o("/email/send")
    fun getEmailCode(@t_2("email") email: String): Observable<ApiResponse<Any>>

    @o("/email/validate")
    fun verifyEmailAndCode(@t_2("email") email: String, @t_2("code") code: String): Observable<ApiResponse<Any>>

    @o("/user/email/change")
    fun updateEmailAndCode(@t_2("email") email: String, @t_2("code") code: String): Observable<ApiResponse<Any>>

    @o("/user/safe/rand")
    fun getSetSafeQuestion(): Observable<ApiResponse<JYSecurityQuestionBean>>

    @o("/user/safe/validate")
    fun verifySafeQuestion(
        @t_2("question_id") questionId: String,
        @t_2("answer") answer: String
    ): Observable<ApiResponse<Any>>

    /**
     * password defaults to null, so this can be called with no arguments.
     */
    @o("/user/check/paypwd")
    fun verifyPaymentPassword(@t_2("password") password: String? = null): Observable<ApiResponse<Any>>

    @o("/user/info/change")
    fun changeUserInfo(
        @t_2("nickname") nickname: String? = null,
        @t_2("sex") sex: String? = null,
        @t_2("labelids") labelids: String? = null
    ): Observable<ApiResponse<Any>>

    @o("/user/info")
    fun getUserInfo(): Observable<ApiResponse<PersonModel>>

    /**
     * Unlike most calls here, this one exists only as a suspend function.
     */
    @o("/user/cert/info")
    suspend fun getVerifyInfo(): ApiResponse<IsCheckingBean>

    @o("/user/avatar")
    fun upLoadAvatar(@t_2("logo") path: String): Observable<ApiResponse<Any>>

    @o("/login/logout")
    fun logout(): Observable<ApiResponse<Any>>

    @o("/user/relogin")
    fun reLogin(@t_2("uid") uid: String): Observable<ApiResponse<NewLoginSuccessBean>>

    @o("/adv/start")
    fun advStart(@t_2("size") size: String): Observable<ApiResponse<JYAdvert>>

    /**
     * The result is a String, not a number, so callers must convert it themselves.
     */
    @o("/user/message/state")
    fun requestUnReadNum(): Observable<ApiResponse<String>>

    /**
     * page is an Int starting at 1, but limit is a String defaulting to "20". The deposit lists
     * take limit as an Int.
     */
    @o("/user/message/list")
    fun getNotificationMessageList(
        @t_2("page") page: Int = 1,
        @t_2("limit") limit: String = "20"
    ): Observable<ApiResponse<List<JYNotificationMessage>>>

    @o("/finance/deposit/apply")
    fun depositApply(@a_2 body: DepositRequestBean): Observable<ApiResponse<Any>>

    @o("/finance/deposit/info")
    fun getDepositInfo(): Observable<ApiResponse<DepositInfo>>

    /**
     * page has no default here, unlike the message list, so every caller must pass it.
     */
    @o("/finance/deposit/list")
    fun getDepositList(@t_2("page") page: Int, @t_2("limit") limit: Int = 20): Observable<ApiResponse<List<WithDrawHistoryModel>>>

    @o("/adv/goods/new/adv")
    fun getBCGoods(): Observable<ApiResponse<List<ADModel>>>

    @o("/pay/union/chinaums")
    fun getPayParams(
        @t_2("type") type: String,
        @t_2("ids") ids: String,
        @t_2("recharge") recharge: String,
        @t_2("pay_type") pay_type: String
    ): Observable<ApiResponse<com.google.gson.JsonObject>>

    @o("/login/scan")
    fun scanLogin(@t_2("ticket") ticket: String): Observable<ApiResponse<Any>>

    @o("/user/message/state")
    suspend fun requestUnReadNumSuspend(): ApiResponse<String>

    @o("/user/message/list")
    suspend fun getNotificationMessageListSuspend(
        @t_2("page") page: Int = 1,
        @t_2("limit") limit: String = "20"
    ): ApiResponse<List<JYNotificationMessage>>

    /**
     * limit comes before page, the reverse of the other list calls, and both are Strings, so
     * swapping them still compiles.
     */
    @o("/fabric/video/lists")
    fun getFabricVideoList(
        @t_2("limit") limit: String,
        @t_2("page") page: String
    ): Observable<ApiResponse<List<JYFabricVideo>>>

    @o("/ilike")
    fun ilike(@t_2("page") page: String): Observable<ApiResponse<List<GoodModel.DataBean>>>

    /**
     * system defaults to "android", while every other field defaults to null.
     */
    @o("/login/savedevice")
    fun saveDeviceInfo(
        @t_2("uuid") uuid: String? = null,
        @t_2("device_token") deviceToken: String? = null,
        @t_2("device_name") deviceName: String? = null,
        @t_2("system") system: String? = "android",
        @t_2("system_version") systemVersion: String? = null
    ): Observable<ApiResponse<com.google.gson.JsonObject>>

    @o("/version")
    fun version(): Observable<ApiResponse<VersionBean>>

    @o("/getPhonePrivacy")
    fun getVirtualPhoneNum(@t_2("mobile") mobile: String): Observable<ApiResponse<VirtualPhoneNum>>

    @o("/adv/notice_click")
    fun appNoticeClick(@t_2("title") title: String): Observable<ApiResponse<Any>>

    @o("/user/freight/config")
    fun requestUserFreightConfig(): Observable<ApiResponse<com.google.gson.JsonObject>>

    /**
     * Both fields are nullable with null defaults, so a caller can send just one of them.
     */
    @o("/user/freight/config/change")
    fun userFreightConfigChange(
        @t_2("is_intercept") isIntercept: String? = null,
        @t_2("price") price: String? = null
    ): Observable<ApiResponse<String>>

    @o("/user/sign/sign_in")
    fun userSingIn(): Observable<ApiResponse<Any>>

    @o("/payMember/type")
    fun getPayForVipInfo(): Observable<ApiResponse<PayForVipInfo>>

    /**
     * The suspend functions from here down repeat earlier paths and parameters. Keep them aligned
     * with their Observable counterparts.
     */
    @o("/email/send")
    suspend fun getEmailCodeSuspend(@t_2("email") email: String): ApiResponse<Any>

    @o("/email/validate")
    suspend fun verifyEmailAndCodeSuspend(@t_2("email") email: String, @t_2("code") code: String): ApiResponse<Any>

    @o("/user/email/change")
    suspend fun updateEmailAndCodeSuspend(@t_2("email") email: String, @t_2("code") code: String): ApiResponse<Any>

    @o("/user/info/change")
    suspend fun changeUserInfoSuspend(
        @t_2("nickname") nickname: String? = null,
        @t_2("sex") sex: String? = null,
        @t_2("labelids") labelids: String? = null
    ): ApiResponse<Any>

    @o("/user/avatar")
    suspend fun upLoadAvatarSuspend(@t_2("logo") path: String): ApiResponse<Any>

    @o("/finance/deposit/info")
    suspend fun getDepositInfoSuspend(): ApiResponse<DepositInfo>

    @o("/finance/deposit/list")
    suspend fun getDepositListSuspend(@t_2("page") page: Int, @t_2("limit") limit: Int = 20): ApiResponse<List<WithDrawHistoryModel>>

    @o("/finance/deposit/apply")
    suspend fun depositApplySuspend(@a_2 body: DepositRequestBean): ApiResponse<Any>

    @o("/user/relogin")
    suspend fun reLoginSuspend(@t_2("uid") uid: String): ApiResponse<NewLoginSuccessBean>

    @o("/adv/start")
    suspend fun advStartSuspend(@t_2("size") size: String): ApiResponse<JYAdvert>

    @o("/adv/notice_click")
    suspend fun appNoticeClickSuspend(@t_2("title") title: String): ApiResponse<Any>

    @o("/user/freight/config")
    suspend fun requestUserFreightConfigSuspend(): ApiResponse<com.google.gson.JsonObject>

    @o("/user/freight/config/change")
    suspend fun userFreightConfigChangeSuspend(
        @t_2("is_intercept") isIntercept: String? = null,
        @t_2("price") price: String? = null
    ): ApiResponse<String>

    @o("/user/safe/rand")
    suspend fun getSetSafeQuestionSuspend(): ApiResponse<JYSecurityQuestionBean>

    @o("/user/safe/validate")
    suspend fun verifySafeQuestionSuspend(
        @t_2("question_id") questionId: String,
        @t_2("answer") answer: String
    ): ApiResponse<Any>

    @o("/login/sms")
    suspend fun getPhoneCodeSuspend(@t_2("mobile") mobile: String): ApiResponse<com.google.gson.JsonObject>

    @o("/user/checkCode")
    suspend fun verifyMsgCodeSuspend(@t_2("mobile") mobile: String, @t_2("code") code: String): ApiResponse<Any>
}
