/*
 * Handles long presses, and the mode decides which object target is cast to and what the press
 * does. Modes 0, 1 and 5 load a QR image with Glide into an ImageLoadTarget with a mode-specific
 * code. Mode 3 either saves a snapshot of a web page or acts on the tapped web content. Other
 * modes save a QR dialog's content on IoExecutor. A target of the wrong type for its mode throws
 * ClassCastException at the cast.
 */
package com.eldetra.app.jf.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchVipCenterActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.fragment.ContactFragment
import com.bumptech.glide.Glide
import app.dialog.QrCodeDialog
import app.image.ImageSaveTask
import app.webh5.listeners.WebH5Task
import app.util.CommonUtils
import app.util.IoExecutor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class LongClickHandler(
    val target: Any,
    val mode: Int,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        return when (mode) {
            0 -> {
                // The ad's wx_qrcode bitmap goes to ImageLoadTarget with code 1.
                val activity = target as JYHotVideoDetailActivity
                val qrCode = activity.adModel?.wx_qrcode
                if (!qrCode.isNullOrEmpty()) {
                    Glide.with(view.context)
                        .asBitmap()
                        .load(activity.adModel!!.wx_qrcode)
                        .dontAnimate()
                        .into(ImageLoadTarget<Bitmap>(activity, 1))
                }
                // Mode 0 consumes the press even when there is no QR code to load.
                true
            }
            1 -> {
                val activity = target as RoughSketchVipCenterActivity
                if (activity.serviceQrcode.isNotEmpty()) {
                    Glide.with(activity)
                        .asBitmap()
                        .load(activity.serviceQrcode)
                        .dontAnimate()
                        .into(ImageLoadTarget<Bitmap>(activity, 6))
                }
                // Returning false lets the view's own long-press handling run as well.
                false
            }
            2 -> {
                // This mode only checks the target's type and does not consume the press.
                target as ContactFragment
                false
            }
            3 -> {
                val activity = target as JYWebH5Activity
                // Page type 11 saves a JPEG snapshot of the rendered WebView to the album and
                // always consumes the press.
                if (activity.pageType == 11) {
                    try {
                        val agentWeb = activity.agentWeb
                        if (agentWeb?.webCreator != null) {
                            val webView = agentWeb.webCreator.webView
                            // The drawing cache is turned on to read the rendered view as a
                            // bitmap, and it is cleared and turned off again after the save.
                            webView.isDrawingCacheEnabled = true
                            webView.buildDrawingCache()
                            val bitmap = webView.drawingCache
                            if (bitmap != null) {
                                val outputStream = ByteArrayOutputStream()
                                bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    outputStream,
                                )
                                // Lower the JPEG quality until the snapshot fits in 100 KB
                                var quality = 100
                                // The first pass compresses at 100 again, then 90, 80 and so on.
                                // If quality 100 gives 250 KB and 90 gives 90 KB, two passes run
                                // and quality ends at 80. Integer division lets up to
                                // 100×1024+1023 bytes stop the loop.
                                while (outputStream.toByteArray().size / 1024 > 100) {
                                    outputStream.reset()
                                    bitmap.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        quality,
                                        outputStream,
                                    )
                                    quality -= 10
                                }
                                val inputStream = ByteArrayInputStream(outputStream.toByteArray())
                                // The compressed JPEG bytes are decoded back to a bitmap, and that
                                // bitmap is what gets saved.
                                val scaled = BitmapFactory.decodeStream(inputStream, null, null)
                                val saved = CommonUtils.saveBitmapToAlbum(activity, scaled)
                                // The success toast shows only when saveBitmapToAlbum returns a
                                // non-empty result.
                                if (!TextUtils.isEmpty(saved)) CommonUtils.showToastNormal("获取物流单快照成功!!!")
                            }
                            webView.destroyDrawingCache()
                            webView.isDrawingCacheEnabled = false
                        }
                    } catch (e: Exception) {
                        // Errors are only printed, and the press is still consumed.
                        e.printStackTrace()
                    }
                    true
                } else {
                    // On other page types, view must be a WebView, or the cast throws.
                    val webView = view as WebView
                    val result = webView.hitTestResult
                    // Only hit type 5 goes on; types 0 and 9 already fail the != 5 test. Every
                    // branch below returns false.
                    when {
                        result == null -> false
                        result.getType() == 0 -> false
                        result.getType() == 9 -> false
                        result.getType() != 5 -> false
                        // Page type 0 posts WebH5Task for an http link unless it equals the one
                        // excluded address. Page type 4 does the same for any http link.
                        activity.pageType == 0 && !TextUtils.isEmpty(result.getExtra()) && result.getExtra()!!.startsWith("http") && !TextUtils.equals(result.getExtra(), "https://www.mall.example/default.php?act=sales&id=402") -> {
                            activity.runOnUiThread(
                                WebH5Task(activity, result.getExtra()!!, 0),
                            )
                            false
                        }
                        activity.pageType == 4 && !TextUtils.isEmpty(result.getExtra()) && result.getExtra()!!.startsWith("http") -> {
                            activity.runOnUiThread(
                                WebH5Task(activity, result.getExtra()!!, 0),
                            )
                            false
                        }
                        else -> false
                    }
                }
            }
            // Loads the paid-vip screen's service QR code and saves it; the press is not consumed.
            5 -> {
                val activity = target as com.eldetra.app.jf.activity.roughSketch.activity.PaySketchVipSuccessActivity
                if (!activity.serviceQrcode.isNullOrEmpty()) {
                    Glide.with(activity)
                        .asBitmap()
                        .load(activity.serviceQrcode)
                        .dontAnimate()
                        .into(ImageLoadTarget<Bitmap>(this, 4))
                }
                false
            }
            else -> {
                val dialog = target as QrCodeDialog
                if (!TextUtils.isEmpty(dialog.qrContent)) {
                    view.context
                    // The dialog's QR content is saved on IoExecutor, and the press is consumed
                    // only when there is content to save.
                    IoExecutor.execute(ImageSaveTask(dialog.qrContent, 1))
                    true
                } else {
                    false
                }
            }
        }
    }
}
