package app.adapter

import android.view.View

/**
 * A tap on a gallery picture of MediaAdapter selects it: the adapter highlights that row.
 */
class BannerPageChangeListener(private val adapter: MediaAdapter, private val holder: SecondAttrItem) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        adapter.centerOffset = position
        adapter.notifyDataSetChanged()
    }
}
