/*
 * Shows a category's sub-items as image tiles in a RecyclerView. replaceItems swaps the whole list
 * and redraws it. onBindViewHolder sizes each tile from the screen width, sets the name, loads the
 * image and attaches an AiCreateClickListener, which gets this adapter, the holder, the item and
 * 7.
 */
package app.adapter2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateClickListener
import com.eldetra.app.jf.model.CategoryNewModel
import com.blankj.utilcode.util.ScreenUtils
import format.StringFormatter
import image.ImageLoader

internal class CategoryRightAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter. replaceItems copies entries in, so later changes to the caller's list
     * do not show here.
     */
    val items: MutableList<CategoryNewModel.ListBean> = ArrayList()

    /**
     * 替换数据
     */
    fun replaceItems(list: List<CategoryNewModel.ListBean>) {
        if (items.isNotEmpty()) {
            items.clear()
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only makes CategoryViewHolder instances.
        val vh = holder as CategoryViewHolder
        val bean = items[position]

        // 调整图片大小
        val l = vh.itemLayout.layoutParams
        // Width comes from StringFormatter.splitWidth with the screen width and 3, and is
        // recomputed on every bind.
        l.width = StringFormatter.splitWidth(
            98f, ScreenUtils.getScreenWidth(), 3
        )
        // Keeps a 86:100 width-to-height ratio in integer math. For example, a width of 300 gives
        // 30000 / 86 = 348.
        l.height = l.width * 100 / 86

        // 设置标题
        val name = if (TextUtils.isEmpty(bean.name)) "" else bean.name
        // A null or empty name shows as blank text.
        vh.nameView.text = name

        // 加载图片
        val img = bean.img
        ImageLoader.loadWithPlaceholder(context, img, vh.imageView)

        // 设置点击事件
        vh.itemView
            .setOnClickListener(AiCreateClickListener(this, vh, bean, 7))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.category_layout_goods_right_top_classify_adapter, parent,
            false
        )
        return CategoryViewHolder(view)
    }

}
