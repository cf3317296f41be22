package com.eldetra.app.jf.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.eldetra.app.jf.bean.JYMultiTypeStarGoodsBean
import com.chad.library.adapter.base.BaseQuickAdapter

internal class StarGoodsSpanListener(
    private val activity: JYStarGoodsActivity,
) : BaseQuickAdapter.SpanSizeLookup, BaseQuickAdapter.OnItemClickListener {
    /**
     * Types ITEM_BANNERS, ITEM_MAIN_TITLE and ITEM_SECOND_TITLE take 2 spans, and all others take 1. Every data entry must be a
     * JYMultiTypeStarGoodsBean, or the cast throws.
     */
    override fun getSpanSize(
        gridLayoutManager: GridLayoutManager?,
        position: Int,
    ): Int {
        val item = activity.mAdapter.data[position] as JYMultiTypeStarGoodsBean
        return if (item.itemType == JYMultiTypeStarGoodsBean.ITEM_BANNERS || item.itemType == JYMultiTypeStarGoodsBean.ITEM_MAIN_TITLE || item.itemType == JYMultiTypeStarGoodsBean.ITEM_SECOND_TITLE) 2 else 1
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
    ) {
        JYStarGoodsActivity.handleItemClick(activity, adapter, position)
    }
}
