/*
 * Handles the user-info response after login or refresh. For loginMode 1 it signs the profile in
 * to analytics, uploads device details when a push token exists, and sets a push alias. It then
 * schedules a token refresh when the stored refresh date is not today, stores the response as the
 * application account, and posts refresh events. The device-upload and alias steps read the
 * account held before this response replaces it near the end.
 */
package com.eldetra.app.jf.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.event.RefreshIsCheckedEvent
import com.eldetra.app.jf.event.RefreshMainEvent
import com.eldetra.app.jf.model.PersonModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import countdown.RequestHandle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.jf.listener.ClickDispatcher
import app.util.ApiResponseCallback
import app.util.CallbackObserver
import app.util.CommonUtils
import app.util.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * loginMode 1 turns on the analytics and push steps. Any other value skips them but still
 * schedules the refresh and stores the account.
 */
class AccountInfoCallback(
    /**
     * 联网请求之后，才进行登陆
     */
    private val loginMode: Int,
    private val activity: JFActivity,
    private val accessToken: String
) : ApiResponseCallback() {

    override fun handleData(response: ApiResponse<*>) {

        // A response without data changes nothing, not even userInfoRequested.
        response.data?.let { result ->

            // 请求完用户信息后 不需要再次请求

            activity.userInfoRequested = false
            // The cast assumes the data is a PersonModel. Any other type throws here, after
            // userInfoRequested has already been cleared.
            val data = result as PersonModel

            if (loginMode == 1) {
                // 注册友盟统计的账户信息
                if (!TextUtils.isEmpty(data.appid)) {
                    // Uses the appid from this response, while the alias below uses the appid of
                    // the account already stored in the application.
                    MobclickAgent.onProfileSignIn(data.appid)
                }
                // 发送手机设备信息到服务器
                run sendDeviceInfo@{
                    // Checks the account stored before this response. If none is stored yet,
                    // device info is not uploaded on this call.
                    if (JFApplication.getInstance().account == null) {
                        CommonUtils.logDebugArgs("主页面-JFActivity", "JFApplication.getInstance().getAccount() == null")
                    } else {
                        val deviceToken: String
                        // The application's device token takes precedence, with the push
                        // registration id as fallback. With neither, the whole upload block is
                        // left.
                        if (!TextUtils.isEmpty(JFApplication.getInstance().getDeviceToken())) {
                            deviceToken = JFApplication.getInstance().getDeviceToken()!!
                        } else if (!TextUtils.isEmpty(PushAgent.getInstance(activity).registrationId)) {
                            deviceToken = PushAgent.getInstance(activity).registrationId
                        } else {
                            // 没有推送token时不上传设备信息
                            return@sendDeviceInfo
                        }

                        // 设备标识
                        val deviceGuid = DeviceInfo.getInstance().generateDeviceId()
                        // 设备品牌
                        val deviceMemo = (Build.MANUFACTURER + " - " + Build.BRAND
                                + "(" + Build.MODEL + ")")
                        // 操作系统类型
                        val systemKey = "android"
                        // 操作系统版本号
                        val version = Build.VERSION.RELEASE

                        // The upload runs on the io scheduler and its result arrives on the main
                        // thread. Every field except the fixed systemKey passes through
                        // nullIfEmpty.
                        RetrofitHelper.getService().create<UserService>(UserService::class.java).saveDeviceInfo(
                            CommonUtils.nullIfEmpty(deviceGuid),
                            CommonUtils.nullIfEmpty(deviceToken),
                            CommonUtils.nullIfEmpty(deviceMemo),
                            systemKey,
                            CommonUtils.nullIfEmpty(version)
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                CallbackObserver(
                                    SimpleResponseHandler(3)
                                )
                            )
                    }
                }

                // 为这个账户的appid设置别名
                // 设备token
                var deviceToken = ""
                // Same precedence as the upload block, recomputed because that value was scoped
                // inside it. Here a missing token leaves deviceToken empty, so no alias is set.
                if (!TextUtils.isEmpty(JFApplication.getInstance().getDeviceToken())) {
                    deviceToken = JFApplication.getInstance().getDeviceToken()!!
                } else if (!TextUtils.isEmpty(PushAgent.getInstance(activity).registrationId)) {
                    deviceToken = PushAgent.getInstance(activity).registrationId
                }
                var appid = ""
                // appid is filled only when an account exists and the user counts as signed in.
                if (JFApplication.getInstance().account != null
                    && !androidx.lifecycle.SharedHelpers.isNotSignedIn()
                ) {
                    appid = JFApplication.getInstance().account!!.appid
                }
                if (!TextUtils.isEmpty(deviceToken) && !TextUtils.isEmpty(appid)) {
                    PushAgent.getInstance(activity).setAlias(appid, "91UserID", ClickDispatcher(8))
                }
                // 注册友盟结束
            }

            // 强制刷新token
            val date = Date()
            val format = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = format.format(date)
            // The refresh is scheduled whenever the stored date differs from today's yyyy-MM-dd
            // string. Nothing in this method writes RefreshTokenDate.
            val refreshDate: String? = MMKV.defaultMMKV().getString("RefreshTokenDate", "")
            if (!TextUtils.equals(currentDate, refreshDate)) {
                val countdownTicker = CountdownTicker()
                val requestHandle = RequestHandle()
                requestHandle.ticker = countdownTicker
                requestHandle.nextWarningMapSecond = -1
                requestHandle.handler = Handler(Looper.getMainLooper())
                requestHandle.task = androidx.core.widget.PostedTask(requestHandle, 27)
                // Replaces any handle the activity held before.
                activity.requestHandle = requestHandle
                // nextWarningMapSecond was set to -1 just above, so this branch runs. Any pending
                // copy of the task is removed, and the task is posted to run after 1000 ms on the
                // main looper.
                if (requestHandle.nextWarningMapSecond > 0 || requestHandle.nextWarningMapSecond == -1) {
                    //需要清除掉之前的任务
                    requestHandle.handler.removeCallbacks(requestHandle.task)
                    requestHandle.handler.postDelayed(requestHandle.task, 1000L)
                }
            }

            // The stored account gets the constructor's accessToken and the current version name.
            // The events below are posted only after it replaces the previous account.
            data.access_token = accessToken
            data.version = CommonUtils.getVersionName(JFApplication.getInstance().applicationContext)
            JFApplication.getInstance().account = data

            // 通知其他界面刷新数据
            app.event.EventBus.getDefault().post(RefreshMainEvent(200))
            // 发送用户的审核状态
            app.event.EventBus.getDefault().postSticky(RefreshIsCheckedEvent(data.check_status))

            // Acts only when mainViews exists and that view is visible.
            if (activity.mainViews != null && (activity.mainViews!!.g as ImageView).getVisibility() == View.VISIBLE) {
                (activity.mainViews!!.g as ImageView).setVisibility(View.GONE)
            }
        }
    }
}
