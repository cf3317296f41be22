/*
 * Holds a video item's cover image plus its play, download and selected labels, looked up once
 * when the holder is created; the !! checks throw if the layout lacks any of these ids.
 */
package app.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.CustomRoundImageView

class VideoViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val videoImage: CustomRoundImageView = rootView.findViewById(R.id.iv_item_video)!!
    val playText: TextView = rootView.findViewById(R.id.tv_video_play)!!
    val downloadText: TextView = rootView.findViewById(R.id.tv_video_download)!!
    val selectedText: TextView = rootView.findViewById(R.id.tv_selected)!!
}
