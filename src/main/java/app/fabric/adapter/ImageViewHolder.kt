/*
 * Holds the single image view of an image row; a missing iv_img id throws when the holder is
 * built.
 */
package app.fabric.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.iv_img)!!
}
