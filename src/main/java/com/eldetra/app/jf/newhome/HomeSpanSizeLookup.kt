/*
 * Gives each grid position a span width based on the HomeItem subtype found at that position in
 * the adapter's current list.
 */
package com.eldetra.app.jf.newhome

import androidx.recyclerview.widget.GridLayoutManager
import com.eldetra.app.jf.bean.HomeItem

/**
 * 自定义 SpanSizeLookup，用于 GridLayoutManager 的列宽控制
 */
internal class HomeSpanSizeLookup(
    private val fragment: NewHomeFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapterItems = fragment.adapter.differ.currentList

        // The position must index differ.currentList, so the lookup has to match the list the
        // adapter is currently displaying.
        val item = adapterItems[position] as HomeItem

        if (item is HomeItem.PopularityGoodsCard ||
            item is HomeItem.HotBrandCard ||
            item is HomeItem.StoreDirectSupplyCard ||
            item is HomeItem.HomeTextilesVenuesCard ||
            item is HomeItem.LikeProduct ||
            item is HomeItem.LiveInspectCard) {
            // With a span count of 6, these cards sit two per row.
            return 3 // 占 3 列
        }

        if (item is HomeItem.CloudWarehouseGoodsCard) {
            // Cloud warehouse cards sit three per row.
            return 2 // 占 2 列
        }

        // Every other subtype, such as banners or headers, fills the whole row.
        return 6 // 默认占满 6 列
    }
}
