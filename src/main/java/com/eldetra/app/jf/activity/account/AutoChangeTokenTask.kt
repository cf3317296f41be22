/*
 * Logs the given account in again through UserService to get a fresh token, then stores that token
 * and today's refresh date in the default MMKV store. The service comes from holder.store. Only a
 * successful response that carries data changes anything: "AccessToken" becomes the token type and
 * access token joined by a space, and "RefreshTokenDate" becomes today's date. Any exception is
 * logged and swallowed, so the caller cannot tell that the refresh failed.
 */
package com.eldetra.app.jf.activity.account

import android.text.TextUtils
import app.util.CommonUtils
import com.eldetra.app.jf.bean.NewLoginSuccessBean
import com.eldetra.app.jf.model.PersonModel
import com.eldetra.app.jf.net.UserService
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 用账号重新登录换取新的 token，并记录本次刷新日期。
 */
suspend fun autoChangeTokenTask(holder: AsyncScopeHolder, account: PersonModel) {
    // Everything, including both casts, runs inside this try, so a ClassCastException or network
    // error ends up in the log call at the bottom.
    try {
        val userService =
            holder.store.value as UserService
        val appId = account.appid
        // 重新登录换取 token。
        val response =
            userService.reLoginSuspend(appId)
        // A failed response or one without data leaves the stored token and date exactly as they
        // were.
        if (response.isSuccessResponse() && response.data != null) {
            val data = response.data
            val loginBean = data as NewLoginSuccessBean
            val tokenType = loginBean.getToken_type()
            val accessToken = loginBean.getAccess_token()

            val mmkv = MMKV.defaultMMKV()
            mmkv.remove("AccessToken")
            // With token type "Bearer" and access token "abc", the stored value is "Bearer abc".
            mmkv.encode(
                "AccessToken",
                "$tokenType $accessToken"
            ) //存token


            val newToken = Date()

            // The date is formatted in the device's default locale and time zone, as a four-digit
            // year, two-digit month and two-digit day joined by hyphens.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date2 = sdf.format(newToken)

            if (!TextUtils.isEmpty(date2)) {
                MMKV.defaultMMKV().remove("RefreshTokenDate")
                MMKV.defaultMMKV().encode("RefreshTokenDate", date2)
            }
            // The date is read back from MMKV only so that the debug log shows what was actually
            // stored.
            val currentToken = MMKV.defaultMMKV().getString("RefreshTokenDate", "")
            CommonUtils.logDebugArgs("storeRefreshTokenDate", currentToken)
        }
    } catch (e: Exception) {
        CommonUtils.logError("AutoChangeTokenTask", "换token失败", e)
    }
}
