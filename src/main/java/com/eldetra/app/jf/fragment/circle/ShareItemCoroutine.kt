/*
 * Saves an item's images, then shares them by type, but only while the host activity is alive.
 * Type 0 copies the item's text to the clipboard when it has any, shares the URIs through
 * AppInstallUtils and records a forward. Type 1 records a forward, then passes the image count and
 * text to the WeChat share. Any other type only dismisses the loading view.
 */
package com.eldetra.app.jf.fragment.circle

import android.net.Uri
import com.eldetra.app.jf.bean.CircleItem
import app.install.AppInstallUtils
import app.util.CommonUtils
import app.util.OrderFormatter

suspend fun shareItem(fragment: ZanCircleFragment, type: Int, item: CircleItem, imgs: List<String>) {
    val uris: ArrayList<Uri> = saveImages(fragment, imgs)
    // The user is told only when every download failed. Partial success goes ahead with the URIs
    // that were saved.
    if (uris.isEmpty()) {
        fragment.dismissLoadImg()
        CommonUtils.showFormattedToast("\u56fe\u7247\u4e0b\u8f7d\u5931\u8d25")
    } else {
        // If the activity is missing, finishing or destroyed, nothing more runs and the loading
        // view stays shown.
        if (fragment.activity != null && fragment.activity?.isFinishing == false) {
            val current = fragment.activity
            if (current != null) {
                if (!current.isDestroyed) {
                    fragment.dismissLoadImg()
                    if (type == 0) {
                        val abstracted = item.weibo_abstracted
                        // The copy needs non-empty text, but the images are shared either way.
                        if (abstracted != null && abstracted.length != 0 && fragment.activity != null) {
                            OrderFormatter.copyToClipboard(fragment.activity, item.weibo_abstracted)
                            CommonUtils.showFormattedToast("\u5206\u4eab\u5185\u5bb9\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f")
                        }

                        AppInstallUtils.shareImages(fragment.activity, uris)
                        fragment.forwardItem(item)
                    } else if (type == 1) {
                        fragment.forwardItem(item)
                        CircleBaseFragment.shareToWeChat(fragment.activity, uris.size, item.weibo_abstracted)
                    }
                }
            }
        }

    }
}
