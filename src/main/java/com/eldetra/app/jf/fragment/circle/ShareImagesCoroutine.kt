/*
 * Loads the given images on the IO dispatcher and then shares them according to shareKind. Kind 0
 * records the share, copies the post abstract to the clipboard and opens the system share for the
 * images. Kind 1 records the share and opens WeChat with the abstract on the clipboard.
 */
package com.eldetra.app.jf.fragment.circle

import app.util.CommonUtils
import app.util.OrderFormatter
import app.install.AppInstallUtils
import com.eldetra.app.jf.bean.CircleItem
import kotlinx.coroutines.withContext

suspend fun TalentFragment.shareImages(shareKind: Int, circleItem: CircleItem, list: List<String>) {
    val uris = withContext(kotlinx.coroutines.Dispatchers.IO) {
        loadImages(list)
    }
    // When no image downloaded, the loading image is dismissed and nothing is shared.
    if (uris.isEmpty()) {
        dismissLoadImg()
        CommonUtils.showFormattedToast("图片下载失败")
        return
    }
    // If the activity is gone or finishing, the loading image is left showing and nothing is
    // shared; any other kind also shares nothing.
    if (this.activity != null && !this.activity!!.isFinishing && this.activity != null && !this.activity!!.isDestroyed) {
        dismissLoadImg()
        if (shareKind == 0) {
            shareItem(circleItem)
            val weiboAbstracted = circleItem.weibo_abstracted
            if (weiboAbstracted != null && weiboAbstracted.length != 0 && this.activity != null) {
                OrderFormatter.copyToClipboard(this.activity, circleItem.weibo_abstracted)
                CommonUtils.showFormattedToast("分享内容已复制到剪贴板")
            }
            AppInstallUtils.shareImages(this.activity, uris)
        } else if (shareKind == 1) {
            shareItem(circleItem)
            CircleBaseFragment.shareToWeChat(this.activity, uris.size, circleItem.weibo_abstracted)
        }
    }
}
