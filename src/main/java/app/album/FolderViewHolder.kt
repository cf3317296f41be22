package app.album

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A media folder row: cover image, name with count, and the selected tag. The adapter assigns the
 * views when it creates the holder.
 */
class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var firstImage: ImageView
    lateinit var folderName: TextView
    lateinit var selectTag: TextView
}
