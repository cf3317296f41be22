/*
 * Binds recommended goods to rows with a product picture, a separate background picture and a
 * name. Row clicks go through ClickDispatcher with the holder and this adapter. context and items
 * are lateinit and must be set before the RecyclerView queries the adapter.
 */
package app.fabric.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.MianLiaoModel
import com.eldetra.app.jf.packaging.activity.ClickDispatcher
import image.ImageLoader

class RecommendAdapter : RecyclerView.Adapter<RecommendViewHolder>() {
    lateinit var context: Context
    lateinit var items: List<*>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        // Each element must be a GoodsListsBean; any other type throws ClassCastException.
        val goods = items.get(position) as MianLiaoModel.MianliaoRecommendBean.GoodsListsBean
        ImageLoader.load(goods.goods_image, holder.imageView)
        ImageLoader.load(goods.col_img, holder.bgImageView)
        holder.titleView.text = goods.goodsname
        holder.itemView.setOnClickListener(ClickDispatcher(17, holder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_fabric_recommend_item, parent, false)
        return RecommendViewHolder(view)
    }
}
