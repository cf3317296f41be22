/*
 * Routes a tap in a share dialog to the account tab or to one of three circle feed fragments,
 * casting the held fragment and payload to the types that kind selects. A mismatch between kind
 * and the real types throws ClassCastException on click. For circle items each branch first
 * records the item on the fragment or its share holder, builds a title from the item's text with a
 * fixed fallback line, and then acts on the button index. Depending on the index it opens the
 * fragment's own image popup, checks that the WeChat or QQ share activity is installed, calls
 * CommonUtils.shareImages, or copies the share URL.
 */
package com.eldetra.app.jf.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.fragment.circle.FollowDynamicFragment
import com.eldetra.app.jf.fragment.circle.TalentFragment
import com.eldetra.app.jf.fragment.circle.ZanCircleFragment
import com.evvevik.app.framework.fragment.BaseFragment
import com.umeng.socialize.bean.SHARE_MEDIA
import app.util.CommonUtils
import app.install.AppInstallUtils

/** 分享对话框的点击处理：kind 0 账号页，1 关注动态，2 达人，其他为点赞/转发圈 */
class ShareClickListener(
    val fragment: BaseFragment,
    val payload: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    /**
     * The which index is the tapped dialog row. For circle kinds, 0 is WeChat moments, 1 WeChat, 2
     * Alipay, 3 QQ, 4 Qzone, 5 Sina and 6 copy link. Any other index does nothing after the item
     * has been recorded and the title built.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // For kind 0 the payload must be a Context, not a CircleItem; the index goes
                // unchanged to the static shareToPlatform.
                val f = fragment as NewTabAccountFragment
                NewTabAccountFragment.shareToPlatform(f, payload as Context, which)
            }
            1 -> {
                val f = fragment as FollowDynamicFragment
                val d = payload as CircleItem
                // The item is set before the index switch, so it is already recorded even when a
                // branch returns early for the popup or a missing app.
                f.pendingShareItem = d
                val shortContent =  d.weibo_content
                // A null or empty weibo_content gives the fixed fallback title. For example ""
                // becomes the fallback, while "abc" is used as is.
                val shareTitle = if (shortContent.isNullOrEmpty()) "好东西就要大家一起分享，我都分享了，你们还不赶紧看过来！(勾手指) (勾手指)" else shortContent
                val imageList = d.weibo_image_big
                when(which){
                    0->{
                        // 有图且无视频时走自定义分享弹窗
                        if (imageList.isNotEmpty() && d.weibo_video.isNullOrEmpty()){
                            f.showSharePopup(imageList,shareTitle,d.share_url,d,1)
                            return
                        }
                        // The install check looks for one exact WeChat activity component. If it
                        // is missing, a toast is shown and nothing is shared.
                        if(!AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))){
                            CommonUtils.showFormattedToast("请先安装微信")
                            return
                        }

                        // Only posts that have a video or no images reach this call; weibo_video
                        // is passed along with the image list.
                        CommonUtils.shareImages(imageList, SHARE_MEDIA.WEIXIN_CIRCLE,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    }
                    1->{
                        if (imageList.isNotEmpty() && d.weibo_video.isNullOrEmpty()){
                            f.showSharePopup(imageList,shareTitle,d.share_url,d,0)
                            return
                        }
                        if(!AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))){
                            CommonUtils.showFormattedToast("请先安装微信")
                            return
                        }

                        CommonUtils.shareImages(imageList, SHARE_MEDIA.WEIXIN,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    }
                    // Alipay, and Sina at 83, call shareImages with no install check and no popup
                    // path.
                    2->CommonUtils.shareImages(imageList, SHARE_MEDIA.ALIPAY,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    3->{
                        if( !AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))){
                            CommonUtils.showFormattedToast("请先安装qq")
                            return
                        }
                        CommonUtils.shareImages(imageList, SHARE_MEDIA.QQ,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    }
                    4->{
                        if( !AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))){
                            CommonUtils.showFormattedToast("请先安装qq")
                            return
                        }
                        CommonUtils.shareImages(imageList, SHARE_MEDIA.QZONE,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    }
                    5->CommonUtils.shareImages(imageList, SHARE_MEDIA.SINA,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    6->{
                        // The service is null when the fragment has no activity. The safe cast at
                        // 88 then skips setPrimaryClip, but the toast and the follow-up call still
                        // run.
                        val clipboardManager = f.activity?.getSystemService(Context.CLIPBOARD_SERVICE)

                        val clipData= ClipData.newPlainText("text", d.share_url)
                        clipboardManager.apply {    (this as? ClipboardManager)?.setPrimaryClip(clipData)    }
                        CommonUtils.showFormattedToast("已复制链接")
                        // After the copy, the same item is handed to the fragment's fetchShareUrl.
                        f.fetchShareUrl(d)
                    }
                }
            }
            // Kind 2 stores the item on the listener's shareItem rather than on the fragment. Its
            // title comes from weibo_abstracted.
            2 -> {
                val f = fragment as TalentFragment
                val shareListener = f.shareListener
                val d = payload as CircleItem
                shareListener.shareItem = d
                val shortContent =  d.weibo_abstracted
                val shareTitle = if (shortContent.isNullOrEmpty()) "好东西就要大家一起分享，我都分享了，你们还不赶紧看过来！(勾手指) (勾手指)" else shortContent
                val imageList = d.weibo_image_big
                when(which){
                    0->{
                        if (imageList.isNotEmpty() && d.weibo_video.isNullOrEmpty()){
                            // Unlike kinds 1 and 3, this popup also takes weibo_video, which the
                            // guard above has just required to be null or empty.
                            f.showSharePopup(imageList,shareTitle,d.share_url,d,d.weibo_video,1)
                            return
                        }
                        if(!AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))){
                            CommonUtils.showFormattedToast("请先安装微信")
                            return
                        }

                        CommonUtils.shareImages(imageList, SHARE_MEDIA.WEIXIN_CIRCLE,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    }
                    1->{
                        if (imageList.isNotEmpty() && d.weibo_video.isNullOrEmpty()){
                            f.showSharePopup(imageList,shareTitle,d.share_url,d,d.weibo_video,0)
                            return
                        }
                        if(!AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))){
                            CommonUtils.showFormattedToast("请先安装微信")
                            return
                        }

                        CommonUtils.shareImages(imageList, SHARE_MEDIA.WEIXIN,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    }
                    2->CommonUtils.shareImages(imageList, SHARE_MEDIA.ALIPAY,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    3->{
                        // The QQ and Qzone branches check for the same QQ component before
                        // sharing.
                        if( !AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))){
                            CommonUtils.showFormattedToast("请先安装qq")
                            return
                        }
                        CommonUtils.shareImages(imageList, SHARE_MEDIA.QQ,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    }
                    4->{
                        if( !AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))){
                            CommonUtils.showFormattedToast("请先安装qq")
                            return
                        }
                        CommonUtils.shareImages(imageList, SHARE_MEDIA.QZONE,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    }
                    5->CommonUtils.shareImages(imageList, SHARE_MEDIA.SINA,shareTitle,d.share_url, f.refreshHandler,f.shareListener,d.weibo_video)
                    6->{
                        val clipboardManager = f.activity?.getSystemService(Context.CLIPBOARD_SERVICE)

                        val clipData= ClipData.newPlainText("text", d.share_url)
                        clipboardManager.apply {    (this as? ClipboardManager)?.setPrimaryClip(clipData)    }
                        CommonUtils.showFormattedToast("已复制链接")
                        // The copy branch here calls shareItem(d) instead of fetchShareUrl.
                        f.shareItem(d)
                    }
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, for example 3 or -1, so the fragment
                // must be a ZanCircleFragment.
                val f = fragment as ZanCircleFragment
                val d = payload as CircleItem
                f.pendingShareHolder.shareItem = d
                // A circleType of 0 takes the like abstract, and any other value takes the forward
                // abstract. For example, circleType 1 uses forward_weibo_abstracted.
                val shortContent = if (f.circleType == 0) d.like_weibo_abstracted else d.forward_weibo_abstracted
                val shareTitle = if (shortContent.isNullOrEmpty()) "好东西就要大家一起分享，我都分享了，你们还不赶紧看过来！(勾手指) (勾手指)" else shortContent
                val imageList = d.weibo_image_big
                when(which){
                    0->{
                        if (imageList.isNotEmpty() && d.weibo_video.isNullOrEmpty()){
                            f.showSharePopup(imageList,shareTitle,d.share_url,d,1)
                            return
                        }
                        if(!AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))){
                            CommonUtils.showFormattedToast("请先安装微信")
                            return
                        }

                        // This kind passes pendingShareHolder as the listener argument, where
                        // kinds 1 and 2 pass f.shareListener.
                        CommonUtils.shareImages(imageList, SHARE_MEDIA.WEIXIN_CIRCLE,shareTitle,d.share_url,f.refreshHandler,f.pendingShareHolder,d.weibo_video)
                    }
                    1->{
                        if (imageList.isNotEmpty() && d.weibo_video.isNullOrEmpty()){
                            f.showSharePopup(imageList,shareTitle,d.share_url,d,0)
                            return
                        }
                        if(!AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))){
                            CommonUtils.showFormattedToast("请先安装微信")
                            return
                        }
                        CommonUtils.shareImages(imageList, SHARE_MEDIA.WEIXIN,shareTitle,d.share_url, f.refreshHandler,f.pendingShareHolder,d.weibo_video)
                    }
                    2->CommonUtils.shareImages(imageList, SHARE_MEDIA.ALIPAY,shareTitle,d.share_url, f.refreshHandler,f.pendingShareHolder,d.weibo_video)
                    3->{
                        if( !AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))){
                            CommonUtils.showFormattedToast("请先安装qq")
                            return
                        }
                        CommonUtils.shareImages(imageList, SHARE_MEDIA.QQ,shareTitle,d.share_url, f.refreshHandler,f.pendingShareHolder,d.weibo_video)
                    }
                    4->{
                        if( !AppInstallUtils.isComponentAvailable(f.activity,
                                ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))){
                            CommonUtils.showFormattedToast("请先安装qq")
                            return
                        }
                        CommonUtils.shareImages(imageList, SHARE_MEDIA.QZONE,shareTitle,d.share_url, f.refreshHandler,f.pendingShareHolder,d.weibo_video)
                    }
                    5->CommonUtils.shareImages(imageList, SHARE_MEDIA.SINA,shareTitle,d.share_url, f.refreshHandler,f.pendingShareHolder,d.weibo_video)
                    6->{
                        val clipboardManager = f.activity?.getSystemService(Context.CLIPBOARD_SERVICE)

                        val clipData= ClipData.newPlainText("text", d.share_url)
                        clipboardManager.apply {    (this as? ClipboardManager)?.setPrimaryClip(clipData)    }
                        CommonUtils.showFormattedToast("已复制链接")
                        // The copy branch finishes by calling forwardItem(d) for the copied item.
                        f.forwardItem(d)
                    }
                }
            }
        }
    }
}
