/*
 * Holds the title, author name, time and picture views that FocusMarketAdapter fills for each news
 * row. Each id must exist in the inflated layout.
 */
package app.fabric.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
    val nameView: TextView = itemView.findViewById(R.id.tv_name)!!
    val timeView: TextView = itemView.findViewById(R.id.tv_time)!!
    val imageView: ImageView = itemView.findViewById(R.id.iv_img)!!
}
