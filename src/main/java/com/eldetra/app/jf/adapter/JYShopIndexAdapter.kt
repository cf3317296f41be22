/*
 * Shows a store's home page as category sections, each holding a two-column grid of goods. The
 * grid, its adapter and its click handling are all rebuilt on every bind.
 */
package com.eldetra.app.jf.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYShopIndexBean
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYShopIndexAdapter :
    BaseQuickAdapter<JYShopIndexBean.ClassGoodsBean, BaseViewHolder>(R.layout.shop_index_item) {
    override fun convert(helper: BaseViewHolder, item: JYShopIndexBean.ClassGoodsBean) {
        helper.setText(R.id.title, item.catname)
        val rv = helper.getView<RecyclerView>(R.id.shop_index_goods_container)
        // A new layout manager and adapter on each bind keep a recycled section from showing the
        // previous category's goods.
        rv.layoutManager = GridLayoutManager(mContext, 2)
        val adapter = JYShopIndexGoodsAdapter()
        rv.adapter = adapter
        // A null list leaves the new grid empty.
        if (item.list != null) {
            adapter.setNewData(item.list)
        }
        // Item clicks go to MultiTypeClickListener, which is built with this grid's adapter and
        // 19.
        adapter.onItemClickListener =
            MultiTypeClickListener(adapter, 19)
    }

}
