package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.session.PaymentSession
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

/**
 * Picking, taking and previewing pictures with PictureSelector, images drawn by Glide. Picks come
 * back to the host's onActivityResult under PictureConfig.CHOOSE_REQUEST (188), photos under
 * PictureConfig.REQUEST_CAMERA (909); PictureSelector asks for the permissions it needs.
 */
object FragmentHelper {

    private fun selector(host: Any): PictureSelector = when (host) {
        is Fragment -> PictureSelector.create(host)
        is FragmentActivity -> PictureSelector.create(host)
        else -> PictureSelector.create(host as Context)
    }

    // One picture from the album; showCamera adds the camera tile, crop cuts the picture to its
    // centred square (the avatar).
    @JvmStatic
    fun openImagePicker(host: Any, showCamera: Boolean, crop: Boolean) {
        selector(host).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .isDisplayCamera(showCamera)
            .setMaxSelectNum(1)
            .setCropEngine(if (crop) SquareCropEngine else null)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    // Up to maxCount pictures, with the ones already chosen ticked.
    @JvmStatic
    fun openImagePicker(activity: Any, cameraSelfie: Boolean, maxCount: Int, selectedPaths: List<*>?) {
        selector(activity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .isDisplayCamera(cameraSelfie)
            .setMaxSelectNum(maxCount)
            .setSelectedData(selectedPaths?.filterIsInstance<LocalMedia>() ?: emptyList())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    @JvmStatic
    fun openCamera(fragment: Fragment) {
        PictureSelector.create(fragment).openCamera(SelectMimeType.ofImage()).forResultActivity(PictureConfig.REQUEST_CAMERA)
    }

    // The file to upload: the cropped or compressed copy when there is one.
    @JvmStatic
    fun getMediaPath(media: LocalMedia?): String {
        if (media == null) return ""
        return when {
            media.isCut && !media.cutPath.isNullOrEmpty() -> media.cutPath
            media.isCompressed && !media.compressPath.isNullOrEmpty() -> media.compressPath
            else -> media.availablePath ?: media.realPath ?: media.path ?: ""
        }
    }

    // Shows the pictures from current on; with showDelete the user can remove one, which
    // listener hears of.
    @JvmStatic
    fun previewImages(activity: Any, current: Int, recyclerView: RecyclerView?, showDelete: Boolean, fetcher: OnExternalPreviewEventListener?, initial: List<*>?) {
        val list = ArrayList(initial?.filterIsInstance<LocalMedia>() ?: emptyList())
        selector(activity).openPreview()
            .setImageEngine(GlideEngine)
            .setExternalPreviewEventListener(fetcher)
            .startActivityPreview(current, showDelete, list)
    }

    // Runs action once the camera may be used; otherwise asks for it from the host's activity
    // under requestCode, and the user taps again after granting.
    @JvmStatic
    fun gallery(context: Context?, requestCode: Int, action: Runnable) {
        if (context == null) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            action.run()
            return
        }
        var current: Context? = context
        while (current is ContextWrapper && current !is Activity) current = current.baseContext
        if (current is Activity) {
            ActivityCompat.requestPermissions(current, arrayOf(Manifest.permission.CAMERA), requestCode)
        }
    }

    // The picture-search button of the fabric pages: a photo from the camera, back under 909.
    @JvmStatic
    fun handleClick(fragment: Fragment) {
        gallery(fragment.context, 7, Runnable { openCamera(fragment) })
    }

    // Where a payment request comes from: the package of the app that sends it.
    @JvmStatic
    fun resolveSource(session: PaymentSession?, context: Context): String = context.packageName

    // PictureSelector's crop step: the picture from srcUri cut to its centred square into
    // destinationUri, handed back to the picker as its crop result.
    object SquareCropEngine : CropFileEngine {
        override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) {
            val resolver = fragment.requireContext().contentResolver
            val picture = resolver.openInputStream(srcUri).use { BitmapFactory.decodeStream(it) }
            val side = minOf(picture.width, picture.height)
            val square = Bitmap.createBitmap(picture, (picture.width - side) / 2, (picture.height - side) / 2, side, side)
            resolver.openOutputStream(destinationUri).use { square.compress(Bitmap.CompressFormat.JPEG, 90, it!!) }
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra("output", destinationUri))
        }
    }

    object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
