package app.adapter2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.MultiTypeAdapter

/**
 * A checkable picture of the image grid (img_check): the picture, its check mark and the card that takes the tap.
 */
class ImageCheckViewHolder(val adapter: MultiTypeAdapter, val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val imageView: ImageView = rootView.findViewById(R.id.img)!!
    val checkView: View = rootView.findViewById(R.id.item_shop_checkbox)!!
    val clickView: View = rootView.findViewById(R.id.fl_goods_card_cotnainer)!!
}
