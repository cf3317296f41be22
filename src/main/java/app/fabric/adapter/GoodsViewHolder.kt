/*
 * Caches the views of a goods row: a title, a price, and two value pairs (menfu and midu), each
 * with a head label and a containing layout, plus a background image and a main image. Every
 * lookup is forced non-null, so a layout missing any of these ids throws when the holder is built.
 */
package app.fabric.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
    val priceView: TextView = itemView.findViewById(R.id.tv_price)!!
    val menfuView: TextView = itemView.findViewById(R.id.tv_menfu)!!
    val miduView: TextView = itemView.findViewById(R.id.tv_midu)!!
    val menfuHeadView: TextView = itemView.findViewById(R.id.tv_menfu_head)!!
    val miduHeadView: TextView = itemView.findViewById(R.id.tv_midu_head)!!

    val bgImageView: ImageView = itemView.findViewById(R.id.iv_bgimg)!!
    val imageView: ImageView = itemView.findViewById(R.id.iv_img)!!
    val priceLayout: View = itemView.findViewById(R.id.ll_price)!!
    val menfuLayout: View = itemView.findViewById(R.id.ll_menfu)!!
    val miduLayout: View = itemView.findViewById(R.id.ll_midu)!!
}
