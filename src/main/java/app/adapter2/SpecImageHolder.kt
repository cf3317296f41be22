/*
 * Holds the one thumbnail ImageView bound by GoodsSpecAdapter; the !! throws if the layout lacks
 * item_img.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class SpecImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image = view.findViewById<ImageView>(R.id.item_img)!!
}
