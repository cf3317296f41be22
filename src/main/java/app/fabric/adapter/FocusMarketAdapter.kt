/*
 * Feeds news entries into rows that show a title, an author, a relative post time and a picture,
 * and routes row clicks through ClickDispatcher with the holder and this adapter. Items sit in a
 * mutable list that callers fill, and this class only reads it. The activity supplies the inflater
 * context.
 */
package app.fabric.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.fabric.JYFocusMarketActivity
import com.eldetra.app.jf.model.MianliaoNewsModel
import com.eldetra.app.jf.packaging.activity.ClickDispatcher
import app.util.DateUtil
import image.ImageLoader
import java.util.ArrayList
import java.util.Date

class FocusMarketAdapter(activity: JYFocusMarketActivity) :
    RecyclerView.Adapter<NewsViewHolder>() {
    val items = ArrayList<Any?>()
    var timestamp: Long = 0
    val activity: JYFocusMarketActivity

    init {
        this.activity = activity
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // Every element must be a MianliaoNewsModel; any other type throws ClassCastException
        // during binding.
        val model = items[position] as MianliaoNewsModel
        holder.titleView.text = model.title
        holder.nameView.text = model.author
        // addtime is given in seconds
        holder.timeView.text = DateUtil.timeAgo(Date(model.addtime.toLong() * 1000))
        ImageLoader.load(model.img, holder.imageView)
        holder.itemView.setOnClickListener(ClickDispatcher(14, holder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_focus_market, parent, false)
        return NewsViewHolder(view)
    }
}
