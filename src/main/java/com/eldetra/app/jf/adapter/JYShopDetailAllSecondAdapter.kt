/*
 * Renders the second level of a store's categories. Each row shows a clickable title, plus a grid
 * of third-level categories when it has any. Title taps are passed up as child clicks for the
 * parent category adapter to handle. Taps on the third-level items open TabProductFragment
 * directly from here.
 */
package com.eldetra.app.jf.adapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.model.GoodsType
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import navigation.ActivityNavigator

class JYShopDetailAllSecondAdapter(val storeId: String) :
    BaseQuickAdapter<GoodsType, BaseViewHolder>(R.layout.shop_detail_cate_second_item) {
    override fun convert(helper: BaseViewHolder, item: GoodsType) {
        helper.setText(R.id.title, item.class_name)
        // This registers the title for child clicks, which JYShopDetailAllCateAdapter receives
        // through setOnItemChildClickListener.
        helper.addOnClickListener(R.id.title)
        // A null or empty class_list hides the group list entirely rather than showing an empty
        // grid.
        if (item.class_list != null && item.class_list.size > 0) {
            helper.getView<View>(R.id.group).visibility = View.VISIBLE
            val recyclerView = helper.getView<RecyclerView>(R.id.group)
            val itemGoodsTypes = item.class_list
            // A fresh inner adapter is built over the third-level list on each bind, so a recycled
            // row never shows another row's children.
            val adapter: BaseQuickAdapter<GoodsType, BaseViewHolder> =
                object :
                    BaseQuickAdapter<GoodsType, BaseViewHolder>(
                        R.layout.item_second_goods_type,
                        itemGoodsTypes
                    ) {
                    override fun convert(helper: BaseViewHolder, item: GoodsType) {
                        // The cast needs the group list to use a GridLayoutManager; any other
                        // layout manager throws a ClassCastException here.
                        val layoutParams: ViewGroup.MarginLayoutParams =
                            helper.itemView.layoutParams as GridLayoutManager.LayoutParams
                        // Every cell gets a 20dp top margin and a 10dp right margin. Even
                        // positions (0, 2, …) also get a 10dp left margin, while odd ones get
                        // none.
                        if (helper.layoutPosition % 2 == 0) {
                            layoutParams.setMargins(SizeUtils.dp2px(10f), SizeUtils.dp2px(20f), SizeUtils.dp2px(10f), 0)
                        } else {
                            layoutParams.setMargins(0, SizeUtils.dp2px(20f), SizeUtils.dp2px(10f), 0)
                        }
                        helper.setText(R.id.text, item.class_name)
                    }
                }
            recyclerView.adapter = adapter
            (recyclerView.adapter as BaseQuickAdapter<*, *>).setOnItemClickListener { _, _, position ->
                val goodsType = itemGoodsTypes[position]
                // Tapping a third-level item opens the product list for that class, with its own
                // class_id and class_name.
                val bundle = Bundle()
                bundle.putString("classId", goodsType.class_id)
                bundle.putBoolean("isFromCate", true)
                bundle.putString("storeId", storeId)
                bundle.putString("title", goodsType.class_name)
                ActivityNavigator.startFragment(mContext, TabProductFragment::class.java, bundle)
            }
        } else {
            helper.getView<View>(R.id.group).visibility = View.GONE
        }
    }

}
