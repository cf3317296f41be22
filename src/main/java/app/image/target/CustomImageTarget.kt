package app.image.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * A Glide download target (downloadOnly) whose subclass saves the downloaded file.
 */
abstract class CustomImageTarget : CustomTarget<File>() {

    abstract fun saveImage(imageFile: File, transition: Transition<in File>?)

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
