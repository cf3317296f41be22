/*
 * Holds one fine-goods row's four views, found once when the holder is made so that binding does
 * not search the layout again.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MediaAdapter
import com.eldetra.app.jf.R

/**
 * A fine-goods row of MediaAdapter: picture, title, collect and like counts.
 */
class DeletePublishContinuation(val adapter: MediaAdapter, view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup ends in !!, so a layout missing any of these ids fails while the holder is
     * built.
     */
    val image: ImageView = view.findViewById<ImageView>(R.id.fine_goods_item_image)!!

    val title: TextView = view.findViewById<TextView>(R.id.fine_goods_item_title)!!

    val collectCount: TextView = view.findViewById<TextView>(R.id.fine_goods_item_collect)!!

    val likeCount: TextView = view.findViewById<TextView>(R.id.fine_goods_item_like)!!
}
