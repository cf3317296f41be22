/*
 * Shows at most four spec thumbnails in a RecyclerView. getItemCount caps the list, so with six
 * items only positions 0 to 3 are created and bound. Each bound GoodsColItem has its img loaded
 * into a SpecImageHolder.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodsColItem
import image.ImageLoader
import java.util.ArrayList

class GoodsSpecAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<Any>()
    override fun getItemCount(): Int {
        return if (items.size <= 4) items.size else 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SpecImageHolder.
        holder as SpecImageHolder
        val model = items[position] as GoodsColItem
        ImageLoader.loadWithStyle(context, model.img, holder.image, 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.goods_detail_spec_item, parent, false)
        return SpecImageHolder(view)
    }
}
