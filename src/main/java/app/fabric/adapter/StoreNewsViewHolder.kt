/*
 * Caches the views of a store news row (three images, title, time, hit count and sign) and sizes
 * the first image when the holder is built. The height follows the screen width so the picture
 * keeps a fixed aspect ratio on every device. The helper adapter's activity must be a
 * JYMianliaoStoreNewsActivity, or the casts throw.
 */
package app.fabric.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.fabric.JYMianliaoStoreNewsActivity
import app.util3.DeviceUtils
import app.adapter2.HeadStoreAdapter

class StoreNewsViewHolder(helperAdapter: HeadStoreAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val image1View: ImageView = itemView.findViewById<View>(R.id.iv_img1) as ImageView
    val image2View: ImageView = itemView.findViewById<View>(R.id.iv_img2) as ImageView
    val image3View: ImageView = itemView.findViewById<View>(R.id.iv_img3) as ImageView
    val titleView: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
    val timeView: TextView = itemView.findViewById<View>(R.id.tv_time) as TextView
    val hitView: TextView = itemView.findViewById<View>(R.id.tv_hit) as TextView
    val signView: TextView = itemView.findViewById<View>(R.id.tv_sign) as TextView

    init {
        //计算图片高度
        val screenWidth = DeviceUtils.getScreenWidth(helperAdapter.activity as JYMianliaoStoreNewsActivity) -
            DeviceUtils.dpToPx(20, helperAdapter.activity as JYMianliaoStoreNewsActivity)
        // The screen width minus 20 dp is scaled by 180/355 with integer division. For example, a
        // 1080 px screen with 60 px from dpToPx gives 1020 * 180 / 355 = 517 px.
        val imageHeight = screenWidth * 180 / 355

        // Only the first image is resized: it fills its parent's width and uses FrameLayout
        // params.
        image1View.setLayoutParams(
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                imageHeight
            )
        )
    }
}
