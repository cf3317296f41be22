/*
 * Receives share-SDK callbacks for one of two circle pages, chosen by shareKind. 0 casts the
 * fragment to TalentFragment and any other value casts it to ZanCircleFragment, so a mismatched
 * pair throws ClassCastException. Cancel and error only hide the loading image. A result records
 * the share on the page and then reports a share-point name for the platform in the fragment's
 * lifecycle scope.
 */
package com.eldetra.app.jf.fragment.circle

import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.bean.CircleItem
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch

class ShareListener(val fragment: CircleBaseFragment, val shareKind: Int) : UMShareListener {
    /**
     * This must be set before onResult runs; when it is null, a result only hides the loading
     * image.
     */
    var shareItem: CircleItem? = null

    override fun onCancel(shareMedia: SHARE_MEDIA) {
        when (shareKind) {
            0 -> (fragment as TalentFragment).dismissLoadImg()
            else -> (fragment as ZanCircleFragment).dismissLoadImg()
        }
    }

    override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable?) {
        when (shareKind) {
            0 -> (fragment as TalentFragment).dismissLoadImg()
            else -> (fragment as ZanCircleFragment).dismissLoadImg()
        }
    }

    override fun onResult(shareMedia: SHARE_MEDIA) {
        when (shareKind) {
            0 -> {
                val talentFragment = fragment as TalentFragment
                talentFragment.dismissLoadImg()
                val shareItem = shareItem ?: return
                talentFragment.shareItem(shareItem)
                // Platforms not listed map to "", which is still sent.
                val sharePoint = when (shareMedia) {
                    SHARE_MEDIA.WEIXIN -> "wechat_q"
                    SHARE_MEDIA.WEIXIN_CIRCLE -> "wechat"
                    SHARE_MEDIA.ALIPAY -> "zfb"
                    SHARE_MEDIA.QQ -> "qq"
                    SHARE_MEDIA.QZONE -> "qzone"
                    SHARE_MEDIA.SINA -> "weibo"
                    else -> ""
                }
                // Only the talent path shows the loading image again while the share point is
                // reported.
                talentFragment.showLoadImg()
                talentFragment.lifecycleScope.launch { talentFragment.sharePoint(shareItem, sharePoint) }
            }
            else -> {
                val zanFragment = fragment as ZanCircleFragment
                zanFragment.dismissLoadImg()
                val shareItem = shareItem ?: return
                zanFragment.forwardItem(shareItem)
                val sharePoint = when (shareMedia) {
                    SHARE_MEDIA.WEIXIN -> "wechat_q"
                    SHARE_MEDIA.WEIXIN_CIRCLE -> "wechat"
                    SHARE_MEDIA.ALIPAY -> "zfb"
                    SHARE_MEDIA.QQ -> "qq"
                    SHARE_MEDIA.QZONE -> "qzone"
                    SHARE_MEDIA.SINA -> "weibo"
                    else -> ""
                }
                // The liked-posts path reports through SharePointRequester instead of a fragment
                // method.
                zanFragment.lifecycleScope.launch { SharePointRequester(zanFragment, shareItem, sharePoint).request() }
            }
        }
    }

    override fun onStart(shareMedia: SHARE_MEDIA) {
    }
}
