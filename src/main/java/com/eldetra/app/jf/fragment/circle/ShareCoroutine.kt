/*
 * Runs the share flow for one post after the images are saved. The share step uses only the Uris
 * that were saved. The activity check comes after the download, so a share that finishes after the
 * screen closes ends without touching the clipboard or share targets.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.bean.CircleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.install.AppInstallUtils
import app.util.CommonUtils
import app.util.OrderFormatter

/**
 * 圈子动态分享流程协程。
 * 流程：
 * 1. IO线程下载所有图片到临时目录（FollowDynamicSaveImagesCoroutine）
 * 2. 主线程判断分享类型：
 *    - type=0：复制文案到剪贴板 -> 调用 AppInstallUtils.shareImages() 分享图片
 *    - type=1：直接调用 CircleBaseFragment.shareToWeChat()
 * 若下载全部失败（images 为空），则提示"图片下载失败"并终止。
 */
class ShareCoroutine(
    private val fragment: FollowDynamicFragment,
    private val type: Int,
    private val item: CircleItem,
    private val imgs: List<String>,
) {
    suspend fun run() {
        // Downloads run on IO because FollowDynamicSaveImagesCoroutine blocks on Glide.
        val images = withContext(Dispatchers.IO) {
            FollowDynamicSaveImagesCoroutine(imgs, fragment).run()
        }
        if (images.isEmpty()) {
            fragment.dismissLoadImg()
            CommonUtils.showFormattedToast("图片下载失败")
            return
        }
        val fragmentActivity = fragment.activity
        // This return comes before dismissLoadImg, so the indicator is not dismissed on this path.
        if (fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
            return
        }
        fragment.dismissLoadImg()
        when (type) {
            0 -> {
                val abstractText = item.weibo_abstracted
                // The text is copied only when it is non-empty, but the images are shared either
                // way.
                if (!abstractText.isNullOrEmpty() && fragment.activity != null) {
                    OrderFormatter.copyToClipboard(fragment.activity, item.weibo_abstracted)
                    CommonUtils.showFormattedToast("分享内容已复制到剪贴板")
                }
                AppInstallUtils.shareImages(fragment.activity, images)
            }
            1 -> {
                // Only the image count and the text are passed, not the Uri list; a type other
                // than 0 or 1 only dismisses the indicator.
                CircleBaseFragment.shareToWeChat(fragment.activity, images.size, item.weibo_abstracted)
            }
            else -> {}
        }
    }
}
