/*
 * Looks up once per holder the views of a news row: up to three images, a sign label, title, time
 * and hit count. Binding code can then fill them without further lookups. Every lookup is asserted
 * non-null, so the layout must contain all seven ids.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

/**
 *
 * Description: ViewHolder with three images plus title, time, hit count and sign views
 *
 *
 */
class TouTiaoImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val img1: ImageView = itemView.findViewById(R.id.iv_img1)!!
    val img2: ImageView = itemView.findViewById(R.id.iv_img2)!!
    val img3: ImageView = itemView.findViewById(R.id.iv_img3)!!
    val sign: TextView = itemView.findViewById(R.id.tv_sign)!!
    val title: TextView = itemView.findViewById(R.id.tv_title)!!
    val time: TextView = itemView.findViewById(R.id.tv_time)!!
    val hit: TextView = itemView.findViewById(R.id.tv_hit)!!
    val rootView: View = itemView
}
