/*
 * Routes a dialog item click to a share or option handler, chosen by the integer type given at
 * construction and by the clicked item index. The listener casts target to the host class that
 * matches type, so the two must agree or the cast throws ClassCastException. Some types pass the
 * index straight on to a method on the host. For types 1 and 2, the index is mapped here to a
 * SHARE_MEDIA channel, checked for an installed client first, or mapped to a copy-to-clipboard
 * action. Type 3 chooses between opening EditFragment and requesting camera and audio permissions.
 */
package com.eldetra.app.jf.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.DialogInterface
import android.text.TextUtils
import app.jf.dispatch.SwitchTask
import app.install.AppInstallUtils
import navigation.ActivityNavigator
import app.util.CommonUtils
import app.util.OrderFormatter
import app.util.PermissionHelper
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketStoreDetailActivity
import com.eldetra.app.jf.boutique.JYBoutiquePavilionDetailActivity
import com.eldetra.app.jf.boutique.JYBoutiquePavilionVideoPlayActivity
import com.eldetra.app.jf.fragment.ImageGridFragment
import com.eldetra.app.jf.fragment.circle.CircleBaseFragment
import com.eldetra.app.jf.fragment.circle.EditFragment
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Dialog click listener shared by several share and option menus.
 *
 * @param type selects the host held in [target]:
 *  - 0: [JYShopDetailNewActivity] — delegates to shareTo().
 *  - 1: [JYThreeMarketStoreDetailActivity] — full switch on which.
 *  - 2: [ImageGridFragment] — full switch on which.
 *  - 3: [CircleBaseFragment] — 2-option choice → EditFragment or permission.
 *  - 4: [GoodsDetailActivity] — delegates to handleShareChoice().
 *  - 5: [JYBoutiquePavilionDetailActivity] — delegates to shareTo().
 *  - other: [JYBoutiquePavilionVideoPlayActivity.handleSharePopItem].
 */
class ShareMenuClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : DialogInterface.OnClickListener {
    /**
     * which is the position of the clicked item in the dialog list. In types 1 and 2, an index
     * with no matching branch does nothing. Types 0, 4, 5 and the fallback hand it on unchanged.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val t = target
        when (type) {
            0 -> (t as JYShopDetailNewActivity).shareTo(which)
            1 -> {
                // Index order here is 0 WEIXIN_CIRCLE, 1 WEIXIN, 2 ALIPAY, 3 QQ, 4 QZONE, 5 SINA
                // and 6 copy. A channel is shared only when UMShareAPI reports its client
                // installed; otherwise a toast asks the user to install the client.
                val a = t as JYThreeMarketStoreDetailActivity
                when (which) {
                    0 -> if (UMShareAPI.get(a).isInstall(a, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        a.shareStore(SHARE_MEDIA.WEIXIN_CIRCLE)
                    } else {
                        CommonUtils.showFormattedToastAlt("请先安装微信")
                    }
                    1 -> if (UMShareAPI.get(a).isInstall(a, SHARE_MEDIA.WEIXIN)) {
                        a.shareStore(SHARE_MEDIA.WEIXIN)
                    } else {
                        CommonUtils.showFormattedToastAlt("请先安装微信")
                    }
                    2 -> if (UMShareAPI.get(a).isInstall(a, SHARE_MEDIA.ALIPAY)) {
                        a.shareStore(SHARE_MEDIA.ALIPAY)
                    } else {
                        CommonUtils.showFormattedToastAlt("请先安装支付宝")
                    }
                    3 -> if (UMShareAPI.get(a).isInstall(a, SHARE_MEDIA.QQ)) {
                        a.shareStore(SHARE_MEDIA.QQ)
                    } else {
                        CommonUtils.showFormattedToastAlt("请先安装QQ")
                    }
                    // QZONE is accepted when either the QQ or the QZONE client is installed, so a
                    // device with only QQ still shares to QZONE.
                    4 -> if (UMShareAPI.get(a).isInstall(a, SHARE_MEDIA.QQ) || UMShareAPI.get(a).isInstall(a, SHARE_MEDIA.QZONE)) {
                        a.shareStore(SHARE_MEDIA.QZONE)
                    } else {
                        CommonUtils.showFormattedToastAlt("请先安装QQ")
                    }
                    5 -> if (UMShareAPI.get(a).isInstall(a, SHARE_MEDIA.SINA)) {
                        a.shareStore(SHARE_MEDIA.SINA)
                    } else {
                        CommonUtils.showFormattedToastAlt("请先安装新浪微博")
                    }
                    6 -> {
                        // Copies a.store's address. The store must be loaded before this item is
                        // clicked, since !! throws NullPointerException on null.
                        OrderFormatter.copyToClipboard(a, a.store!!.address)
                        CommonUtils.showFormattedToast("已复制链接!")
                    }
                }
            }
            2 -> {
                val f = t as ImageGridFragment
                val open = f.msg
                // shareMsg falls back to a fixed text when the fragment's msg is null or empty. It
                // feeds the image shares for indexes 1 to 4 but not the mini-program share, which
                // reads its own msg argument.
                val shareMsg = if (TextUtils.isEmpty(open)) {
                    "没错！这就是我要的款！这设计，这质感，这价格，大赞！ (眼冒爱心) (眼冒爱心)"
                } else open
                when (which) {
                    // Reads img, shareTitle, msg and goodId from the fragment arguments, so
                    // arguments must be set or !! throws. goodId is appended by string
                    // concatenation, so a missing goodId puts the text "null" into the page path.
                    0 -> {
                        // 小程序
                        CommonUtils.shareMiniProgram(
                            f.requireActivity(),
                            f.arguments!!.getString("img"),
                            f.arguments!!.getString("shareTitle"),
                            if (TextUtils.isEmpty(f.arguments!!.getString("msg")))
                                "没错！这就是我要的款！这设计，这质感，这价格，大赞！[色][勾引]"
                            else f.arguments!!.getString("msg"),
                            "/pages/goods/detail/goodsdetail?id=" + f.arguments!!.getString("goodId")
                        )
                    }
                    // Alipay and Sina image shares, at indexes 1 and 4, make no install check
                    // before calling CommonUtils.shareImages.
                    1 -> {
                        // 支付宝
                        CommonUtils.shareImages(
                            f.imageUrls!!, SHARE_MEDIA.ALIPAY, shareMsg,
                            f.shareUrl, f.shareListener, f.selectListener, null
                        )
                    }
                    2 -> {
                        // qq好友
                        val name = ComponentName(
                            "com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.JumpActivity"
                        )
                        // For QQ, the install check is a component lookup of the mobileqq
                        // JumpActivity rather than UMShareAPI.isInstall.
                        if (!AppInstallUtils.isComponentAvailable(f.activity, name)) {
                            CommonUtils.showToast("请先安装qq")
                        } else {
                            CommonUtils.shareImages(
                                f.imageUrls!!, SHARE_MEDIA.QQ, shareMsg,
                                f.shareUrl, f.shareListener, f.selectListener, null
                            )
                        }
                    }
                    3 -> {
                        // qq空间
                        val name = ComponentName(
                            "com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.JumpActivity"
                        )
                        // QZONE tests the same JumpActivity component as index 2, so QZONE sharing
                        // depends only on that component being available.
                        if (!AppInstallUtils.isComponentAvailable(f.activity, name)) {
                            CommonUtils.showToast("请先安装qq")
                        } else {
                            CommonUtils.shareImages(
                                f.imageUrls!!, SHARE_MEDIA.QZONE, shareMsg,
                                f.shareUrl, f.shareListener, f.selectListener, null
                            )
                        }
                    }
                    4 -> {
                        // 新浪微博
                        CommonUtils.shareImages(
                            f.imageUrls!!, SHARE_MEDIA.SINA, shareMsg,
                            f.shareUrl, f.shareListener, f.selectListener, null
                        )
                    }
                    5 -> {
                        // 复制链接
                        if (f.activity != null && !TextUtils.isEmpty(f.shareUrl)) {
                            val cm = f.activity!!
                                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                                    as ClipboardManager?
                            if (cm != null) {
                                cm.setPrimaryClip(
                                    ClipData.newPlainText("text", f.shareUrl)
                                )
                                CommonUtils.showToast("已复制链接")
                            }
                        }
                    }
                }
            }
            3 -> {
                val f = t as CircleBaseFragment
                // Index 0 opens EditFragment with no arguments. Every other index, not only 1,
                // requests CAMERA and RECORD_AUDIO through PermissionHelper, passing a SwitchTask
                // built from the fragment.
                if (which == 0) {
                    ActivityNavigator.startFragment(f.activity, EditFragment::class.java, null)
                } else {
                    PermissionHelper.requestPermissions(
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                        5,
                        SwitchTask(f, 0x15)
                    )
                }
            }
            // The index goes to the activity's goodsViewModel rather than to the activity itself.
            4 -> (t as GoodsDetailActivity).goodsViewModel.handleShare(which)
            // Type 5 hands off to a static handler on the activity class. Any type outside 0 to 5
            // falls to the final branch, which casts target to
            // JYBoutiquePavilionVideoPlayActivity.
            5 -> JYBoutiquePavilionDetailActivity.onShareItemClick(t as JYBoutiquePavilionDetailActivity, which)
            else -> JYBoutiquePavilionVideoPlayActivity.handleSharePopItem(
                t as JYBoutiquePavilionVideoPlayActivity, which
            )
        }
    }
}
