/*
 * Serves as one Glide target for many screens: the integer kind chosen at construction decides, in
 * each callback, what host is cast to and what is done with the result. Most kinds treat the
 * resource as a Bitmap and save it to the album or show it in a view, while kind 8 expects a
 * Drawable. For kind 0, onLoadStarted adds a placeholder highlight that onResourceReady or
 * onLoadFailed hides again. Kinds that show the resource in a view clear it in onLoadCleared. A
 * host of the wrong type for its kind throws ClassCastException.
 */
package com.eldetra.app.jf.activity

import app.dialog.AdDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.activity.PaySketchVipSuccessActivity
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchDetailActivity
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchVipCenterActivity
import com.eldetra.app.jf.activity.roughSketch.activity.saveSketchImage
import com.eldetra.app.jf.activity.roughSketch.activity.saveVipCenterImage
import com.eldetra.app.jf.fragment.ImageGridFragment
import com.eldetra.app.jf.main.search.JYSearchResultActivity
import com.eldetra.app.jf.pay.dialog.GoodsMsView
import com.eldetra.app.jf.widgets.ImageDialog
import com.eldetra.app.jf.widgets.WxQrLongClickListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.binding2.CopyrightPictureDialogBinding
import dialogs.AppDialog
import app.jsbridge.JsActionHandler
import kotlinx.coroutines.launch
import app.typesystem.TaggedLogger
import popup.PopupDialogHolder
import com.xiaopo.flying.sticker.DrawableSticker
import app.util.CommonUtils

/** Glide target shared by several screens; [kind] selects how the result is handled for [host]. */
class ImageLoadTarget<T : Any>(
    val host: Any?,
    val kind: Int
) : CustomTarget<T>() {

    /**
     * Each kind casts host and resource to the types it expects; any kind outside 0 to 14 falls to
     * the else branch and needs an AppDialog host.
     */
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        when (kind) {
            0 -> {
                val activity = host as CameraActivity
                val current = activity.highlightView
                // Hides the placeholder highlight added in onLoadStarted before the real image is
                // added, so the logo does not stay on top of it.
                if (current != null) {
                    current.hidden = true
                    current.refresh()
                }
                // The loaded bitmap becomes a new highlight on the same overlay and is kept in
                // lightHighlightView, apart from the placeholder in highlightView; the result may
                // be null.
                val loaded = activity.addImageHighlight(activity.drawableOverlay, activity, resource as Bitmap)
                activity.lightHighlightView = loaded
                if (loaded != null) {
                    // The new highlight takes the seek bar's current value as its alpha, and its
                    // brightness starts unset (0).
                    loaded.alpha = activity.seekBar.progress
                    loaded.brightness = 0
                }
            }
            1 -> {
                CommonUtils.saveBitmapToAlbum(host as JYHotVideoDetailActivity, resource as Bitmap)
            }
            2 -> {
                val activity = host as JYStickerImageActivity
                // Wrapping with the activity's resources makes the drawable use the screen
                // density; a null stickerView drops the image with no message.
                val drawable = BitmapDrawable(activity.resources, resource as Bitmap)
                val stickerView = activity.stickerView
                if (stickerView != null) {
                    val sticker = DrawableSticker(drawable)
                    // Add right away once laid out, otherwise after layout
                    if (stickerView.isLaidOut) {
                        stickerView.a(sticker)
                    } else {
                        stickerView.post { stickerView.a(sticker) }
                    }
                }
            }
            3 -> {
                val shopCardView = host as ShopCardShareActivity
                // The loading indicator is dismissed before the save, so it is gone even if saving
                // fails.
                shopCardView.dismissRefreshImage()
                CommonUtils.saveBitmapToAlbum(shopCardView, resource as Bitmap)
            }
            4 -> {
                ((host as LongClickHandler).target as PaySketchVipSuccessActivity).saveImage(resource as Bitmap)
            }
            5 -> {
                val activity = host as RoughSketchDetailActivity
                val bitmap = resource as Bitmap
                // The suspend save runs in the activity's lifecycleScope, so it is cancelled if
                // the activity is destroyed first.
                activity.lifecycleScope.launch { activity.saveSketchImage(bitmap) }
            }
            6 -> {
                val activity = host as RoughSketchVipCenterActivity
                val bitmap = resource as Bitmap
                // Same pattern as kind 5, for the VIP center screen's save.
                activity.lifecycleScope.launch { activity.saveVipCenterImage(bitmap) }
            }
            7 -> {
                // Only this kind treats the resource as possibly null; a null bitmap or a fragment
                // with no context both fall through to the error log.
                val resourceBitmap = resource as Bitmap?
                if (resourceBitmap != null) {
                    val frag = host as ImageGridFragment
                    if (ImageGridFragment.contextOfFragment(frag) != null) {
                        CommonUtils.saveBitmapToAlbum(ImageGridFragment.contextOf(frag), resourceBitmap)
                        // Returning skips the error log below.
                        return
                    }
                }
                TaggedLogger.ErrorLogger.log(6, null, "ImageGridFragment, 下载图片出现异常", *arrayOfNulls<Any>(0))
            }
            // The only kind whose resource is a Drawable, so its request must load a Drawable
            // rather than a Bitmap; onLoadCleared removes it again.
            8 -> {
                (host as JYSearchResultActivity).binding.bgImage.setBackground(resource as Drawable)
            }
            9 -> {
                (host as GoodsMsView).binding.layout
                    .setBackground(BitmapDrawable(resource as Bitmap))
            }
            10 -> {
                // An empty or null save result counts as failure and shows no toast.
                val saved = CommonUtils.saveBitmapToAlbum(
                    (host as WxQrLongClickListener).contactPopup.context,
                    resource as Bitmap
                )
                if (!TextUtils.isEmpty(saved)) {
                    CommonUtils.showToastNormal("保存成功")
                }
            }
            11 -> {
                val resourceBitmap = resource as Bitmap
                val adDialog = host as AdDialog
                val params = adDialog.binding.image.getLayoutParams()
                // Width and height get the same value, so the ad image view is square whatever the
                // bitmap's own shape.
                val side = SharedHelpers.screenWidthPart(300, 375)
                params.width = side
                params.height = side
                adDialog.binding.image.setLayoutParams(params)
                adDialog.binding.image.setImageBitmap(resourceBitmap)
            }
            12 -> {
                val resourceBitmap = resource as Bitmap
                val imageDialog = host as ImageDialog
                val dialogBinding = imageDialog.binding as CopyrightPictureDialogBinding
                val params = dialogBinding.image.layoutParams
                val defaultW = SharedHelpers.screenWidthPart(252, 375)
                params.width = defaultW
                // Height keeps a 252:179 width-to-height ratio with integer division; a width of
                // 504 gives 504 * 179 / 252 = 358.
                params.height = (defaultW * 179) / 252
                dialogBinding.image.layoutParams = params
                dialogBinding.image.setImageBitmap(resourceBitmap)
            }
            // A null host makes the safe call skip setting the bitmap.
            13 -> {
                (host as PopupDialogHolder?)?.setBitmap(resource as Bitmap)
            }
            14 -> {
                val saved = CommonUtils.saveBitmapToAlbum((host as JsActionHandler).context, resource as Bitmap)
                // This toast is shown only when the save returns a non-empty result.
                if (!TextUtils.isEmpty(saved)) {
                    CommonUtils.showToast("图片下载成功")
                }
            }
            else -> {
                // Also covers kind 15; the dialog is dismissed whether the save succeeds or
                // throws, and an exception shows a failure toast instead of crashing.
                val resourceBitmap = resource as Bitmap
                val dialog = host as AppDialog
                try {
                    val saved = CommonUtils.saveBitmapToAlbum(dialog.context, resourceBitmap)
                    if (!TextUtils.isEmpty(saved)) {
                        CommonUtils.showToastNormal("下载成功")
                    }
                    dialog.dismiss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    CommonUtils.showToastNormal("无法保存图片,可能您的存储权限未打开...")
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Only kind 0 shows a placeholder, as a highlight that onResourceReady or onLoadFailed later hides.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
        when (kind) {
            0 -> {
                super.onLoadStarted(placeholder)
                val activity = host as CameraActivity
                // The placeholder is a bundled logo bitmap decoded on each load start; storing it
                // in highlightView replaces any earlier reference.
                val bitmap = BitmapFactory.decodeResource(activity.resources, R.mipmap.image_logo_load)
                activity.highlightView = activity.addImageHighlight(activity.drawableOverlay, activity, bitmap)
            }
            else -> super.onLoadStarted(placeholder)
        }
    }

    /**
     * Kinds with no branch here only run the default handling; kinds 5 and 6 skip super and just
     * show a toast, and kinds 0 and 3 also undo their loading state.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (kind) {
            0 -> {
                super.onLoadFailed(errorDrawable)
                val current = (host as CameraActivity).highlightView
                if (current != null) {
                    current.hidden = true
                    current.refresh()
                }
                CommonUtils.showToast("下载图片失败")
            }
            1 -> {
                super.onLoadFailed(errorDrawable)
                CommonUtils.showFormattedToastAlt("下载图片失败")
            }
            // The sticker screen is closed when its image cannot be loaded.
            2 -> {
                super.onLoadFailed(errorDrawable)
                CommonUtils.showToastNormal("下载图片失败")
                (host as JYStickerImageActivity).finish()
            }
            3 -> {
                super.onLoadFailed(errorDrawable)
                (host as ShopCardShareActivity).dismissRefreshImage()
                CommonUtils.showFormattedToastAlt("保存失败")
            }
            4 -> {
                super.onLoadFailed(errorDrawable)
                CommonUtils.showToast("下载图片失败")
            }
            // Makes the download button clickable again.
            5 -> {
                CommonUtils.showFormattedToast("画稿下载失败")
                (host as RoughSketchDetailActivity).mBinding.llBannerTopBtn4.isClickable = true
            }
            6 -> {
                CommonUtils.showFormattedToast("下载图片失败")
            }
            10 -> {
                super.onLoadFailed(errorDrawable)
                CommonUtils.showToast("下载失败")
            }
            // Dismisses the same AppDialog host that the else branch of onResourceReady uses.
            15 -> {
                super.onLoadFailed(errorDrawable)
                CommonUtils.showToast("下载失败")
                (host as AppDialog).dismiss()
            }
            else -> super.onLoadFailed(errorDrawable)
        }
    }

    /**
     * Kinds 8, 9, 11, 12 and 13 display the resource directly, so they drop it here once Glide clears the
     * load. Other kinds keep no reference to it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        when (kind) {
            8 -> {
                (host as JYSearchResultActivity).binding.bgImage.setBackground(null)
            }
            9 -> {
                (host as GoodsMsView).binding.layout.setBackground(null)
            }
            11 -> {
                (host as AdDialog).binding.image.setImageDrawable(null)
            }
            12 -> {
                ((host as ImageDialog).binding as CopyrightPictureDialogBinding).image.setImageDrawable(null)
            }
            13 -> {
                (host as PopupDialogHolder?)?.setBitmap(null)
            }
            else -> {}
        }
    }
}
