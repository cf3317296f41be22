/*
 * Shows one image per row, loading each item through ImageLoader. Each image gets a
 * MultiActionClickListener built from the row position, the holder, this adapter and a fixed
 * action code. items and context are lateinit and must be set before the list is shown.
 */
package app.fabric.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.MultiActionClickListener
import image.ImageLoader

class BuyInfoImageAdapter : RecyclerView.Adapter<ImageViewHolder>() {
    lateinit var items: List<*>
    lateinit var context: Context
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val img = items[position]
        val imageView = holder.imageView
        ImageLoader.load(img, imageView)
        // The listener is rebuilt on every bind, so it carries the position currently bound rather
        // than the one the holder first had.
        imageView.setOnClickListener(
            MultiActionClickListener(
                position,
                holder,
                this,
                3
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_buyinfo_image, parent, false)
        return ImageViewHolder(view)
    }
}
