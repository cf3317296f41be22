package com.eldetra.app.jf.manager.httpManager

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.bean.JYAdvert
import com.eldetra.app.jf.net.UserService
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope

/**
 * Background jobs the main page launches on [BackgroundRequest.scope], picked by [kind]:
 * 2 fetches the open-screen advert (/adv/start) for the screen's size and hands it to
 * [BackgroundRequest.cacheAdvert] with the advert stored last time.
 */
class BackgroundRequestTask(private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                val metrics = JFApplication.getInstance().resources.displayMetrics
                val service = BackgroundRequest.lazyTaskE.value as UserService
                val response = service.advStartSuspend("${metrics.widthPixels}x${metrics.heightPixels}")
                // Any other code leaves the stored advert as it is, without a toast.
                if (response.code != 10000) return
                val fetched = response.data ?: return
                val json = MMKV.defaultMMKV().decodeString("jy_advert_img_bean", "")
                val stored = if (json.isNullOrEmpty()) null else GsonUtils.fromJson(json, JYAdvert::class.java)
                BackgroundRequest.cacheAdvert(stored, fetched)
            }
        }
    }
}
