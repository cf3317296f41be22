/*
 * Caches the views of a headline row for MultiTypeAdapter's single-image kind. Kotlin initializes
 * properties in declaration order, so the init block runs before sign is looked up. Each !! throws
 * if the layout lacks that id.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class TouTiaoViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    val image1 = root.findViewById<ImageView>(R.id.iv_img1)!!
    val image2 = root.findViewById<ImageView>(R.id.iv_img2)!!
    val image3 = root.findViewById<ImageView>(R.id.iv_img3)!!
    val title = root.findViewById<TextView>(R.id.tv_title)!!
    val time = root.findViewById<TextView>(R.id.tv_time)!!

    init {
        // Looked up but not kept.
        root.findViewById<TextView>(R.id.tv_hit)
    }

    val sign = root.findViewById<TextView>(R.id.tv_sign)!!
}
