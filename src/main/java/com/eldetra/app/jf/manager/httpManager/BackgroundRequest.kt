/*
 * Runs fire-and-forget background work on one shared IO scope: caching an advert and calling
 * services that are created lazily. cacheAdvert merges the old advert's fields into the new one,
 * then either stores the advert as JSON in MMKV or hands a file download to Downloader with an
 * AdvertDownloadCallback. The request methods return at once. Their service calls run inside
 * coroutines whose failures are dropped, except for requestGoodsSpecs, which runs in the caller's
 * coroutine.
 */
package com.eldetra.app.jf.manager.httpManager

import app.util.Downloader
import app.util.logDebugArgs
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.AdvertDownloadCallback
import com.eldetra.app.jf.bean.JYAdvert
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.net.AdvStatisticService
import com.eldetra.app.jf.net.GoodsDetailService
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 后台请求:广告缓存以及若干接口在 IO 线程上的后台拉取。
 */
object BackgroundRequest {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the empty handler
     * swallows uncaught exceptions, so callers never see errors from launched work.
     */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    /**
     * Each service is built once, on the first read of value. Call sites cast it to a service
     * type, so the factory's result must match that cast.
     */
    val lazyTaskB = lazy(ServiceFactory(23))
    val lazyTaskC = lazy(ServiceFactory(24))
    val lazyTaskD = lazy(ServiceFactory(25))
    val lazyTaskE = lazy(ServiceFactory(26))

    /** 合并广告数据;地址为空时存入 MMKV,否则后台下载视频/图片到本地 */
    fun cacheAdvert(newAdv: JYAdvert?, oldAdv: JYAdvert) {
        try {
            // If video is null or empty, the advPath address is used instead. For example, video
            // "" with advPath "a.jpg" gives "a.jpg".
            val videoUrl = if (oldAdv.video.isNullOrEmpty()) oldAdv.advPath else oldAdv.video
            val bean = newAdv
            if (bean != null) {
                bean.showTime = oldAdv.showTime
                bean.advPath = oldAdv.advPath
                bean.advUrl = oldAdv.advUrl
                bean.amsId = oldAdv.amsId
                bean.imageCh = oldAdv.imageCh
                bean.type = oldAdv.type
                bean.url = oldAdv.url
                bean.urlId = oldAdv.urlId
                bean.video = oldAdv.video
                bean.title = oldAdv.title
                // The chosen address is recorded, and the local path is reset to empty.
                bean.localAdvertUrl = videoUrl
                bean.localFilePath = ""
                bean.btnImg = oldAdv.btnImg
            } else {
                oldAdv.localAdvertUrl = videoUrl
                oldAdv.localFilePath = ""
            }

            // When no address is available there is nothing to download, so the merged newAdv is
            // stored, or oldAdv if newAdv is null.
            if (videoUrl.isNullOrEmpty()) {
                logDebugArgs("BackgroundRequest", "广告地址为空,存储数据,登录页面或者首页就不展示广告")
                MMKV.defaultMMKV().encode("jy_advert_img_bean", GsonUtils.toJson(newAdv ?: oldAdv))
                return
            }

            logDebugArgs("BackgroundRequest", "请求缓存的地址$videoUrl")
            val savePath = JFApplication.getInstance().applicationContext.filesDir.absolutePath
            // The file name is the text after the last '/' with any query removed. For example,
            // ".../b.mp4?t=1" gives "b.mp4".
            val tmp = videoUrl.substring(videoUrl.lastIndexOf('/') + 1)
            val key = if (tmp.contains("?")) {
                tmp.take(tmp.indexOf('?'))
            } else {
                tmp
            }
            // If the address ends with '/', the key is empty and the file is named after
            // videoUrl's hash code.
            Downloader.download(
                videoUrl,
                "$savePath/${key.ifEmpty { videoUrl.hashCode().toString() }}",
                videoUrl,
                AdvertDownloadCallback(newAdv, oldAdv)
            )
        } catch (e: Exception) {
            // Failures are only printed, and nothing is stored or downloaded.
            e.printStackTrace()
        }
    }

    /** url 非空且不为 "0" 时在后台发起请求 */
    @JvmStatic
    fun requestByUrl(url: String?) {
        // Null, empty and "0" are skipped.
        if (url.isNullOrEmpty() || url == "0") return
        scope.launch(Dispatchers.IO) { (lazyTaskC.value as AdvStatisticService).storeAdvClickSuspend(url) }
    }

    /** endUrl 非空时在后台发起请求 */
    fun requestByIdUrl(endUrl: String?) {
        if (endUrl.isNullOrEmpty()) return
        scope.launch(Dispatchers.IO) { (lazyTaskD.value as GoodsDetailService).goodsHitSuspend(endUrl) }
    }

    /**
     * 后台拉取商品筛选数据并落库; 写 JFApplication.type + MMKV "key_product_attribute_selection"。
     */
    @JvmStatic
    fun fetchProductAttributes() {
        // Runs on IO, and its errors are swallowed by the scope's handler.
        scope.launch(Dispatchers.IO) { fetchGoodsSelectFilter() }
    }

    /** 后台拉取商品规格; 调用方不读取结果。 */
    suspend fun requestGoodsSpecs(goodsId: String) {
        (lazyTaskD.value as com.eldetra.app.jf.net.GoodsDetailService).requestGoodsSpec(goodsId, "")
    }
}
