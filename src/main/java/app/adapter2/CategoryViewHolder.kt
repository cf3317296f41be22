/*
 * Holds the image, name and layout views of one category row, each looked up by id once when the
 * holder is built; a layout that lacks any of the three ids throws at construction.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val imageView: ImageView = itemView.findViewById<ImageView>(R.id.category_right_top_classify_iv_image)!!
    @JvmField
    val nameView: TextView = itemView.findViewById<TextView>(R.id.category_right_top_classify_tv_name)!!
    @JvmField
    val itemLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.category_right_top_classify_rl_item)!!
}
