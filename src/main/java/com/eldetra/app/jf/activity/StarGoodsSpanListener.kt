package com.eldetra.app.jf.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.eldetra.app.jf.bean.JYMultiTypeStarGoodsBean
import com.chad.library.adapter.base.BaseQuickAdapter

internal class StarGoodsSpanListener(
    private val activity: JYStarGoodsActivity,
) : BaseQuickAdapter.SpanSizeLookup, BaseQuickAdapter.OnItemClickListener {
    /**
     * Types 0x11, 0x10 and 0x13 take 2 spans, and all others take 1. Every data entry must be a
     * JYMultiTypeStarGoodsBean, or the cast throws.
     */
    override fun getSpanSize(
        gridLayoutManager: GridLayoutManager?,
        position: Int,
    ): Int {
        val item = activity.mAdapter.data[position] as JYMultiTypeStarGoodsBean
        return if (item.itemType == 0x11 || item.itemType == 0x10 || item.itemType == 0x13) 2 else 1
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
    ) {
        JYStarGoodsActivity.handleItemClick(activity, adapter, position)
    }
}
