/*
 * A Glide target that turns a loaded sketch image into a WeChat mini-program share. When the
 * bitmap arrives it is compressed into a JPEG thumbnail and wrapped in a mini-program message
 * whose path carries the sketch id. That message is sent to a chat session through the WeChat API.
 * A failed load only shows a toast.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.CommonUtils
import java.io.ByteArrayOutputStream

class WeChatShareTarget(
    val activity: RoughSketchDetailActivity,
    val sketchId: String
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val baos = ByteArrayOutputStream()
        resource.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var options = 100
        // Lower the JPEG quality until the thumbnail is under 128 KB
        while (baos.toByteArray().size / 1024 >= 128 && options > 10) {
            baos.reset()
            // Quality drops in steps of 10 and stops at 10 even if the thumbnail is still too
            // large. The KB check uses integer division, so 131071 bytes counts as 127 and passes.
            options -= 10
            resource.compress(Bitmap.CompressFormat.JPEG, options, baos)
        }
        val logoBytes = baos.toByteArray()
        baos.close()

        val wxMsg = WXMiniProgramObject()
        wxMsg.webpageUrl = ""
        wxMsg.miniprogramType = 0
        wxMsg.userName = ""
        // The scene query is URL-encoded and reads id=<sketchId>&from=android once decoded.
        wxMsg.path = "/pages/rough_sketch/info/info?scene=id%3D${sketchId}%26from%3Dandroid"
        val msg = WXMediaMessage(wxMsg)
        msg.title = "画稿交易频道"
        msg.thumbData = logoBytes
        val req = SendMessageToWX.Req()
        // The timestamp suffix gives each share request its own transaction id.
        req.transaction = "miniProgram" + System.currentTimeMillis()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        val api = WXAPIFactory.createWXAPI(activity, "")
        api.sendReq(req)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        CommonUtils.showFormattedToast("下载图片失败")
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
