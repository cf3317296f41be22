/*
 * Wraps Glide so that each public method builds its load through request(), adds its own options,
 * and loads the result into the given view. request() takes the request manager from the context
 * when one is passed and from the image view otherwise. Corner radii arrive in dp and are turned
 * into pixels by dp() using the system display density. Blur is a private bitmap transformation
 * whose cache key, equals and hashCode all depend on radius, so Glide caches the result of each
 * radius separately.
 */
package image

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.eldetra.app.jf.R
import java.security.MessageDigest

/**
 * Loads images (a URL, uri, file or drawable id) into image views with Glide: plain, with a
 * placeholder, rounded, circular or blurred.
 */
object ImageLoader {

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5 dp at density 1.5 gives 7.5 +
     * 0.5 = 8.0, so 8 pixels.
     */
    private fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * With a null context the request follows the image view's lifecycle through Glide.with(view);
     * otherwise it follows the context's lifecycle.
     */
    private fun request(context: Context?, imageView: ImageView, model: Any?): RequestBuilder<android.graphics.drawable.Drawable> {
        val requestManager = if (context != null) Glide.with(context) else Glide.with(imageView)
        return requestManager.load(model)
    }

    @JvmStatic
    fun load(model: Any?, imageView: ImageView) {
        // This is the same as calling the context overload with null, so the view alone decides
        // which request manager is used.
        request(null, imageView, model).into(imageView)
    }

    @JvmStatic
    fun load(context: Context?, model: Any?, imageView: ImageView) {
        request(context, imageView, model).into(imageView)
    }

    @JvmStatic
    fun loadWithPlaceholder(context: Context?, model: Any?, imageView: ImageView) {
        loadWithFallback(context, model, imageView, R.mipmap.image_load)
    }

    // placeholderRes shows while loading and when the image cannot be loaded.
    @JvmStatic
    fun loadWithFallback(context: Context?, model: Any?, imageView: ImageView, placeholderRes: Int) {
        request(context, imageView, model).placeholder(placeholderRes).error(placeholderRes).into(imageView)
    }

    // Style 1 crops the image to fill the view; any other keeps the view's scale type.
    @JvmStatic
    fun loadWithStyle(context: Context?, model: Any?, imageView: ImageView, style: Int) {
        val builder = request(context, imageView, model)
        (if (style == 1) builder.centerCrop() else builder).into(imageView)
    }

    @JvmStatic
    fun loadRounded(context: Context?, model: Any?, imageView: ImageView, radiusDp: Int, width: Int, height: Int) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap that
        // fills the view. override then asks Glide to decode at width by height pixels rather than
        // at the view's measured size.
        request(context, imageView, model).transform(CenterCrop(), RoundedCorners(dp(radiusDp))).override(width, height).into(imageView)
    }

    @JvmStatic
    fun loadRoundedCorners(context: Context?, model: Any?, imageView: ImageView, radiusDp: Int) {
        request(context, imageView, model).transform(CenterCrop(), RoundedCorners(dp(radiusDp))).into(imageView)
    }

    @JvmStatic
    fun loadRoundedCrossFade(context: Context?, model: Any?, imageView: ImageView, radiusDp: Int) {
        // This uses the same transforms as loadRoundedCorners and adds a cross-fade, so the new
        // image fades in over the previous one when it arrives.
        request(context, imageView, model).transform(CenterCrop(), RoundedCorners(dp(radiusDp)))
            .transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

    @JvmStatic
    fun loadRoundedWithPlaceholder(radiusDp: Int, placeholderRes: Int, context: Context?, imageView: ImageView, model: Any?) {
        // Because the error drawable is the same as the placeholder, a failed load keeps showing
        // the drawable that appeared while loading.
        request(context, imageView, model).transform(CenterCrop(), RoundedCorners(dp(radiusDp)))
            .placeholder(placeholderRes).error(placeholderRes).into(imageView)
    }

    @JvmStatic
    fun loadCircle(context: Context?, model: Any?, imageView: ImageView) {
        request(context, imageView, model).circleCrop().into(imageView)
    }

    @JvmStatic
    fun loadCircleCrossFade(context: Context?, model: Any?, imageView: ImageView) {
        request(context, imageView, model).circleCrop().transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

    // The larger the radius, the coarser the blur.
    @JvmStatic
    fun loadBlurred(radius: Int, placeholderRes: Int, context: Context?, imageView: ImageView, model: Any?) {
        // CenterCrop runs first, so the blur shrinks the already cropped bitmap rather than the
        // whole source.
        request(context, imageView, model).transform(CenterCrop(), Blur(radius))
            .placeholder(placeholderRes).error(placeholderRes).into(imageView)
    }

    // A content uri rather than a file path.
    @JvmStatic
    fun isValidImageSource(path: String?): Boolean = path != null && path.startsWith("content://")

    // Blurs by shrinking the picture radius times; it is drawn scaled up again with filtering.
    private class Blur(val radius: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Any radius below 1 counts as 1. Radius 0 or a negative radius therefore keeps the
            // size unchanged and never divides by zero.
            val factor = radius.coerceAtLeast(1)
            // Each side keeps at least one pixel: a 300 by 200 bitmap with radius 8 becomes 37 by
            // 25, and with radius 500 it becomes 1 by 1.
            val width = (toTransform.width / factor).coerceAtLeast(1)
            val height = (toTransform.height / factor).coerceAtLeast(1)
            return Bitmap.createScaledBitmap(toTransform, width, height, true)
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // The key text includes radius, so blurs of 4 and 8 applied to the same image get
            // separate disk cache entries.
            messageDigest.update("image.ImageLoader.Blur$radius".toByteArray())
        }

        // Glide compares transformations when it matches cached results, so two Blur instances
        // with the same radius count as one.
        override fun equals(other: Any?): Boolean = other is Blur && other.radius == radius

        // Combines the class name's hash with radius so that equal Blur instances always produce
        // equal hash codes.
        override fun hashCode(): Int = javaClass.name.hashCode() * 31 + radius
    }
}
