/*
 * Holds an attribute row's title and the tag flow layout that AttrAdapter refills on every bind.
 * Both lookups are forced non-null, so the layout must contain both ids.
 */
package app.fabric.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout

class AttrViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tv_title)!!
    val tagLayout: TagFlowLayout = view.findViewById(R.id.right_category_flowLayout)!!
}
