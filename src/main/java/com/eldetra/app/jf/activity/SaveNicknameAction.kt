package com.eldetra.app.jf.activity

import app.event.EventBus
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.event.RefreshMainEvent
import com.eldetra.app.jf.net.UserService

/** 保存昵称的协程体 (/user/info/change). */
class SaveNicknameAction(
    private val activity: JYEditActivity,
    private val nickname: String,
) {

    /**
     * Only code 10000 counts as success: it stores the nickname on the saved account, posts
     * RefreshMainEvent(200) and closes the page. Other codes only dismiss the image.
     */
    suspend fun run() {
        try {
            val service = activity.lazyFilters.value as UserService
            val response = service.changeUserInfoSuspend(nickname = nickname)
            activity.dismissRefreshImage()
            if (response.code == 10000) {
                CommonUtils.showToast("保存成功")
                val account = JFApplication.getInstance().account
                if (account != null) {
                    account.nickname = nickname
                    JFApplication.getInstance().account = account
                }
                EventBus.getDefault().post(RefreshMainEvent(200))
                activity.finish()
            }
        } catch (e: Exception) {
            activity.dismissRefreshImage()
            CommonUtils.showToast("网络状态不佳,请稍后再试")
        }
    }
}
