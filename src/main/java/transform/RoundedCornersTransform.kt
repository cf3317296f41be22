/*
 * Glide runs transform on each loaded bitmap: it centre-crops to the target size, then rounds the
 * corners by radiusDp turned into pixels. The disk cache key, equals and hashCode all carry
 * radiusDp, so results for different radii are cached apart.
 */
package transform

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops a picture to its view and rounds its corners by radiusDp.
 */
class RoundedCornersTransform(private val radiusDp: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping comes first, so the rounded corners fall on the edges of the final, view-sized
        // bitmap.
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // Converts dp to pixels with the system density, rounded to nearest: 6dp at density 2.75
        // is 16.5, plus 0.5 gives 17.
        val radius = (radiusDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        return TransformationUtils.roundedCorners(pool, cropped, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transform.RoundedCornersTransform$radiusDp".toByteArray())
    }

    /**
     * Two transforms with equal radii compare equal, which Glide needs to reuse cached results.
     */
    override fun equals(other: Any?): Boolean = other is RoundedCornersTransform && other.radiusDp == radiusDp

    override fun hashCode(): Int = javaClass.name.hashCode() * 31 + radiusDp.hashCode()
}
