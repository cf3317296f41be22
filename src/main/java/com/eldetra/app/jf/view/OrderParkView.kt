/*
 * Lists order goods as image rows through an inner BaseQuickAdapter whose row layout depends on
 * expressStyle. Being inner, the adapter loads images with Glide using the outer view's context;
 * specList, goodsList and specCount are only held here.
 */
package com.eldetra.app.jf.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.OrderGoods
import com.eldetra.app.jf.bean.OrderSpec
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrderParkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var specList: MutableList<Any> = ArrayList()
    var goodsList: MutableList<OrderGoods> = ArrayList()

    var specCount = 0

    inner class OrderGoodsAdapter(list: MutableList<Any>, private val expressStyle: Boolean) :
        BaseQuickAdapter<Any, BaseViewHolder>(if (expressStyle) R.layout.express_logistics_options_goods_adapter else R.layout.item_goods_more_img, list) {
        override fun convert(holder: BaseViewHolder, obj: Any) {
            // Every item handed to the adapter must be an OrderSpec, otherwise this cast throws
            // ClassCastException.
            val orderSpec = obj as OrderSpec
            // The two layouts keep their ImageView under different ids, so the load target is
            // picked by expressStyle.
            Glide.with(this@OrderParkView.context)
                .load(orderSpec.goods_image)
                .into(if (expressStyle) holder.getView<View>(R.id.iv_item_express_goods_img) as ImageView else holder.getView<ImageView>(R.id.image))
            // Only the express layout shows text: the count as x plus num (num 3 shows x3), then
            // the goods name and spec name.
            if (expressStyle) {
                holder.setText(R.id.tv_item_express_goods_num, String.format("x%s", orderSpec.num))
                holder.setText(R.id.tv_item_express_goods_name, orderSpec.goods_name)
                holder.setText(R.id.tv_item_express_goods_spec, orderSpec.spec_name)
            }
        }

    }


}
