/*
 * Opens the shop detail screen when a brand category header item is tapped, passing the tapped
 * row's id as the "id" extra. The holder reads its row from the owning adapter's dataList by its
 * current binding position.
 */
package app.adapter2

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.bean.BrandCateTopBean

/**
 *
 * Description: 品牌分类页面 分类头布局Item的ViewHolder
 *
 *
 */
class BrandCateTopViewHolder(val parentAdapter: CateTopAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val image:ImageView = itemView.findViewById(R.id.brand_cate_top_item_img)!!
    init{
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val position = bindingAdapterPosition
        // Drops the tap while the holder has no bound position or its index is past dataList, so
        // the lookup and cast below stay in range.
        if(position != RecyclerView.NO_POSITION && position<parentAdapter.dataList.size){
            val intent = Intent(parentAdapter.context,JYShopDetailNewActivity::class.java)
            val bean = parentAdapter.dataList[position] as BrandCateTopBean
            intent.putExtra("id", bean.id)
            parentAdapter.context.startActivity(intent)
        }

    }
}
