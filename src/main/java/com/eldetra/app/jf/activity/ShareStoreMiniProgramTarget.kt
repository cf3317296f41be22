/*
 * Glide target that, once the store image arrives as a bitmap, compresses it to JPEG and sends a
 * WeChat mini program card for the current store to a chat session. The card's path uses
 * activity.storeId and its title and description come from activity.store, so both must be set
 * before the load completes. A failed load only shows a toast, and clearing does nothing because
 * the bitmap is not kept.
 */
package com.eldetra.app.jf.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.util.CommonUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/** Shares the store as a WeChat mini program card, using the loaded bitmap as thumbnail. */
class ShareStoreMiniProgramTarget(
    val activity: JYShopDetailNewActivity
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val baos = ByteArrayOutputStream()
        // Quality starts at 100 and drops by 10 on each pass.
        var quality = 100
        resource.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        // shrink the thumbnail below 128 KB
        while (baos.toByteArray().size / 1024 >= 128 && quality > 10) {
            // Resetting empties the stream so each pass measures only the new encoding.
            baos.reset()
            // The size check uses whole kilobytes, so 131071 bytes counts as 127 and passes. A
            // large image is retried at 90, 80 and so on, and the loop stops at 10 even if the
            // data is still 128 KB or more.
            quality -= 10
            resource.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        }

        // use closes the stream once the block ends; its bytes are read inside the block first.
        baos.use {
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = "http://www.shop.example/"
            miniProgramObj.miniprogramType = 0
            miniProgramObj.userName = "YOUR_MINIPROGRAM_USER_NAME"
            miniProgramObj.path = "/pages/store/home/storehome?store_id=" + activity.storeId
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = activity.store?.tname
            // With no store name, the description falls back to a fixed share text.
            msg.description = if (activity.store?.tname.isNullOrEmpty()) "好东西就要大家一起分享，我都分享了，你们还不赶紧看过来![勾引]" else activity.store?.tname
            msg.thumbData = baos.toByteArray()

            val wxAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
            val req = SendMessageToWX.Req()
            // The timestamp suffix gives each request its own transaction id.
            req.transaction = "miniProgram" + System.currentTimeMillis()
            req.message = msg
            // WXSceneSession sends the card to a chat conversation.
            req.scene = SendMessageToWX.Req.WXSceneSession
            wxAPI.sendReq(req)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        CommonUtils.showFormattedToast("下载图片失败")
    }
}
