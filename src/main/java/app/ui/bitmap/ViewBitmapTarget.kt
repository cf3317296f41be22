package app.ui.bitmap

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Resizes the view to a size×size pixel square; only an ImageView also gets the bitmap.
 */
class ViewBitmapTarget(private val view: View, private val size: Int) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val params = view.layoutParams
        params.height = size
        params.width = size
        // Reassigning the params makes the view request layout with the new size.
        view.layoutParams = params
        (view as? ImageView)?.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // this is called when imageView is cleared on lifecycle call or for some other reason.
        // if you are referencing the bitmap somewhere else too other than this imageView
        // clear it here as you can no longer have the bitmap
        (view as? ImageView)?.setImageDrawable(placeholder)
    }
}
