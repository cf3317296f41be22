/*
 * Handles taps in the gift-wrapping list of JYChooseGiftWrappingActivity by changing the tapped
 * NewGiftWrappingMultiItem's model in place and then calling the activity's refreshSelected. A row
 * tap on a model whose isScore is true acts as a single-choice toggle over the rows of itemType 2
 * or 3. The plus and minus buttons edit goodsNum, which is kept as a string.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.newConfirmOrder.NewGiftWrappingMultiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.CommonUtils

/**
 * 礼品包装列表项点击事件监听器
 * 处理礼品包装项的点击和选择交互
 */
class GiftWrappingItemClickListener(
    val activity: JYChooseGiftWrappingActivity
) : BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        val wrappingItem = item as? NewGiftWrappingMultiItem

        if (wrappingItem != null && wrappingItem.model != null) {
            val wrapping = wrappingItem.model
            // Taps on models whose isScore is false change nothing and do not call
            // refreshSelected.
            if (wrapping!!.isScore) {
                // 切换当前项的选中状态，其余项取消选中
                var i = 0
                val itemCount = adapter.data.size
                while (i < itemCount) {
                    // Every entry in adapter.data is cast to NewGiftWrappingMultiItem; rows whose
                    // itemType is neither 2 nor 3 keep their isCheck untouched.
                    val currentItem = adapter.data[i] as NewGiftWrappingMultiItem
                    if (currentItem.itemType == 3
                        || currentItem.itemType == 2
                    ) {
                        if (position == i) {
                            // The tapped row flips against its value from before the loop, so
                            // tapping the checked row leaves no row checked.
                            currentItem.model?.isCheck = !wrapping.isCheck
                        } else {
                            currentItem.model?.isCheck = false
                        }
                    }
                    i++
                }
                activity.refreshSelected(true, false)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        val wrappingItem = item as? NewGiftWrappingMultiItem

        if (wrappingItem != null && wrappingItem.model != null) {
            val wrapping = wrappingItem.model
            when (view.id) {
                R.id.gift_wrapping_selected_adapter_iv_plus_sign -> {
                    // A missing or non-numeric goodsNum restarts at "1"; otherwise it goes up by
                    // one, e.g. "4" becomes "5".
                    val goodsNum = if (CommonUtils.isNumeric(wrapping!!.goodsNum)) {
                        ((wrapping.goodsNum!!.toLong() + 1L).toString())
                    } else {
                        "1"
                    }
                    wrappingItem.model!!.goodsNum = goodsNum
                }
                R.id.gift_wrapping_selected_adapter_iv_minus_sign -> {
                    // Minus acts only on a numeric value above 0, so "1" becomes "0" while "0" and
                    // non-numeric values stay as they are.
                    if (CommonUtils.isNumeric(wrapping!!.goodsNum)) {
                        if (wrapping.goodsNum!!.toLong() > 0L) {
                            wrappingItem.model!!.goodsNum = (wrapping.goodsNum!!.toLong() - 1L).toString()
                        }
                    }
                }
            }
            // The row is redrawn and refreshSelected is called after any child click, including
            // ids other than the two buttons.
            adapter.notifyItemChanged(position)
            activity.refreshSelected(false, false)
        }
    }
}
