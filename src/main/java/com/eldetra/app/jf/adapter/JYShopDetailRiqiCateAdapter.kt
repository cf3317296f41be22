/*
 * Lists a store's goods grouped by year, each year showing its months in a two-column grid.
 * Tapping a month title opens TabProductFragment filtered by that month.
 */
package com.eldetra.app.jf.adapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.model.GoodsTypeDate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import navigation.ActivityNavigator

class JYShopDetailRiqiCateAdapter(val storeId: String) :
    BaseQuickAdapter<GoodsTypeDate, BaseViewHolder>(
        R.layout.shop_detail_cate_item
    ) {
    override fun convert(helper: BaseViewHolder, item: GoodsTypeDate) {
        // Example: a year of "2020" is shown as "2020年".
        helper.setText(R.id.title, item.year + "年")
        val second = helper.getView<RecyclerView>(R.id.second_container)
        val arrow = helper.getView<ImageView>(R.id.arrow)
        // When a year has months, the arrow is hidden and its grid is built. Vertical scrolling is
        // disabled, so the grid moves with the outer list.
        if (item.month.size != 0) {
            arrow.visibility = View.GONE
            second.layoutManager = object : GridLayoutManager(mContext, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            second.isNestedScrollingEnabled = false
            val adapter = JYShopDetailRiqiSecondAdapter()
            second.adapter = adapter
            adapter.addData(item.month)
            // The month's title is passed as "time" and its name as "title"; position indexes
            // item.month, which is the list just added.
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.title) {
                    val bundle = Bundle()
                    bundle.putString("time", item.month[position].title)
                    bundle.putBoolean("isFromCate", true)
                    bundle.putString("storeId", storeId)
                    bundle.putString("title", item.month[position].name)
                    ActivityNavigator.startFragment(mContext, TabProductFragment::class.java, bundle)
                }
            }
        } else {
            // With no months the arrow shows, and the grid's adapter is dropped so a recycled
            // holder does not keep another year's months.
            arrow.visibility = View.VISIBLE
            second.adapter = null
        }
    }

}
