package com.eldetra.app.jf.widgets.Adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.shop.banner.BannerItemClickListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.eldetra.app.jf.packaging.activity.ClickDispatcher

/**
 * Pages of a BannerLayout: one full-size image per url in data. A tap on a page is reported to
 * onItemClickListener with its position (ClickDispatcher kind 3).
 */
class RecyclerViewBannerAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    val data = ArrayList<Any?>()
    @JvmField
    var onItemClickListener: BannerItemClickListener? = null

    /** Replaces the pages; a null list leaves the banner empty. */
    fun setNewData(list: List<*>?) {
        data.clear()
        if (list != null) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: BannerItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val image = ImageView(parent.context)
        // The banner's scroll listener (ModeScrollListener kind 14) scales each page's iv_item.
        image.id = com.eldetra.app.jf.R.id.iv_item
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return BaseViewHolder(image)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        Glide.with(image).load(data[position]).into(image)
        image.setOnClickListener(ClickDispatcher(3, this, holder))
    }

    override fun getItemCount(): Int = data.size
}
