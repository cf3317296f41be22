package app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A picture row of MediaAdapter's gallery mode: the picture and the mark over the selected one.
 */
class SecondAttrItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var photo: ImageView

    lateinit var selectIndicator: View
}
