/*
 * Holds the picture, background picture and title views of a recommended-goods row, each looked up
 * by id and forced non-null.
 */
package app.fabric.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.iv_img)!!
    val bgImageView: ImageView = itemView.findViewById(R.id.bg_img)!!
    val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
}
