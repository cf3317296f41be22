package image

import android.widget.ImageView

/**
 * The image view a thumbnail is loaded for; the loaded bitmap is set on it on the main thread.
 */
class ImageHolder(@JvmField val imageView: ImageView)
