/*
 * Loads the fragment's QR code image through Glide as a bitmap when a long press arrives, and
 * hands the decoded bitmap to CommonUtils.saveBitmapToAlbum. The save happens later, once the load
 * finishes, not during the press itself.
 */
package listeners

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import app.util.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eldetra.app.jf.fragment.shop.ShopContactFragment

/**
 * A long press on the shop's WeChat QR code (kind 0) saves the picture to the album. The press is
 * left unconsumed.
 */
class QrCodeLongClickListener(private val fragment: ShopContactFragment, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val qrCode = fragment.wxQrCode
        // Any other kind, or a null or empty QR code, skips the load entirely.
        if (kind == 0 && !qrCode.isNullOrEmpty()) {
            val context = view.context
            Glide.with(context).asBitmap().load(qrCode).dontAnimate().into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    CommonUtils.saveBitmapToAlbum(context, resource)
                }

                // The bitmap is only passed on in onResourceReady and is never kept here, so
                // nothing needs dropping when Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
        return false
    }
}
