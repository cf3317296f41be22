/*
 * Reacts to share callbacks for four screens, chosen by mode, with target cast to the matching
 * type: 0 the shop detail activity, 1 the image grid, 2 the product detail, and any other value
 * the follow dynamic list. Successful shares map the platform to a short code and hand it to the
 * screen. Errors and cancels only clear loading indicators, for mode 0 and the other modes.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.fragment.ImageGridFragment
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.fragment.circle.FollowDynamicFragment
import com.eldetra.app.jf.fragment.circle.sharePoint
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ShareResultListener(private val target: Any, private val mode: Int) : UMShareListener {
    override fun onStart(share_media: SHARE_MEDIA) {}

    override fun onResult(share_media: SHARE_MEDIA) {
        when (mode) {
            // The shop detail only needs its loading dialog dismissed, and no platform code is
            // sent.
            0 -> { (target as JYShopDetailNewActivity).dismissLoadingDialog(); /* ShopDetail: dismiss only */ }
            1 -> {
                // Unlisted platforms map to an empty code, which is still passed on.
                val mc = when (share_media) {
                    SHARE_MEDIA.WEIXIN -> "wechat_q"
                    SHARE_MEDIA.WEIXIN_CIRCLE -> "wechat"
                    SHARE_MEDIA.ALIPAY -> "zfb"
                    SHARE_MEDIA.SINA -> "weibo"
                    SHARE_MEDIA.QQ -> "qq"
                    SHARE_MEDIA.QZONE -> "qzone"
                    else -> ""
                }
                (target as ImageGridFragment).shareToPlatform(mc)
            }
            2 -> {
                // This matches mode 1 except that BYTEDANCE maps to douyin and QZONE falls to the
                // empty code.
                val mc = when (share_media) {
                    SHARE_MEDIA.WEIXIN -> "wechat_q"
                    SHARE_MEDIA.WEIXIN_CIRCLE -> "wechat"
                    SHARE_MEDIA.ALIPAY -> "zfb"
                    SHARE_MEDIA.SINA -> "weibo"
                    SHARE_MEDIA.QQ -> "qq"
                    SHARE_MEDIA.BYTEDANCE -> "douyin"
                    else -> ""
                }
                (target as ProductDetailNewFragment).shareSharePoint(mc)
            }
            else -> {
                val frag = target as FollowDynamicFragment
                frag.dismissLoadImg()
                // With no pending item, only the indicator is cleared.
                frag.pendingShareItem?.let { item ->
                    frag.fetchShareUrl(item)
                    val mc = when (share_media) {
                        SHARE_MEDIA.WEIXIN -> "wechat_q"
                        SHARE_MEDIA.WEIXIN_CIRCLE -> "wechat"
                        SHARE_MEDIA.ALIPAY -> "zfb"
                        SHARE_MEDIA.SINA -> "weibo"
                        SHARE_MEDIA.QQ -> "qq"
                        SHARE_MEDIA.QZONE -> "qzone"
                        else -> ""
                    }
                    // sharePoint runs in the fragment's lifecycleScope after fetchShareUrl has
                    // been called.
                    frag.lifecycleScope.launch { sharePoint(frag, item, mc) }
                }
            }
        }
    }

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        when (mode) {
            0 -> { (target as JYShopDetailNewActivity).dismissLoadingDialog() }
            // The grid and product detail screens do nothing on error or cancel.
            1 -> {}
            2 -> {}
            else -> { (target as FollowDynamicFragment).dismissLoadImg() }
        }
    }

    override fun onCancel(share_media: SHARE_MEDIA) {
        when (mode) {
            0 -> { (target as JYShopDetailNewActivity).dismissLoadingDialog() }
            1 -> {}
            2 -> {}
            else -> { (target as FollowDynamicFragment).dismissLoadImg() }
        }
    }
}
