/*
 * Receives API results for SelectPdFragment and applies them to its adapters, its selection state
 * and its refresh layout. The branch is fixed at construction by `kind`. With 0, a page of goods
 * either replaces the list and clears the selection, or is appended and given the current
 * select-all state. With 1, a page of shops goes into the second adapter. Any other kind treats
 * the payload as a Boolean and removes every selected goods row. The goods branches end with
 * refreshSelectionState so the fragment's selection display matches the new data.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import callback.ApiCallback
import com.eldetra.app.jf.activity.roughSketch.aicreate.GoodsDiffCallback
import com.eldetra.app.jf.bean.GoodsListItem
import com.eldetra.app.jf.bean.PHShopItem
import com.blankj.utilcode.util.ReflectUtils
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SelectPdCallback(fragment: SelectPdFragment, kind:Int) : ApiCallback {
    /**
     * Values other than 0 and 1 take the removal path, whose payload must be a Boolean.
     */
    private val kind = kind
    private val fragment = fragment

    override fun invoke(p1: Any?): Any {
        when(kind) {
            0 -> {
                // Unchecked cast; a payload that is not a list throws here.
                val it : List<GoodsListItem> = p1 as List<GoodsListItem>
                if (fragment.viewModel.bean.page == 1) {
                    // 第一页刷新时，普通替换数据
                    fragment.adapter.setNewData(it)
                    // 刷新时清空选中状态和已选列表
                    fragment.list.clear()

                    (fragment.binding.h as TextView).setText("已选(0)")

                    fragment.refreshSelectionState()
                } else {
                    // 加载更多时，更新新数据的选中状态
                    for (goodsItem in it) {
                        // 根据全选状态设置新数据的选中状态
                        goodsItem.isSelected = fragment.isAll

                        // With select-all on, each newly loaded goods_id is added to the selected
                        // list, so the selection also covers rows loaded later.
                        if (fragment.isAll) {
                            fragment.list.add(goodsItem.goods_id)
                        }
                    }
                    fragment.adapter.addData(it)

                    fragment.refreshSelectionState()
                }
                (fragment.binding.c as SmartRefreshLayout).finishRefresh()
                (fragment.binding.c as SmartRefreshLayout).finishLoadMore()
                (fragment.binding.c as SmartRefreshLayout).setEnableLoadMore(it.size == 20)

                if (it.size == 0) {
                    fragment.adapter.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.adapter.emptyView.visibility = View.GONE
                }
            }
            1 -> {
                val it : List<PHShopItem> = p1 as List<PHShopItem>
                // The shop list tracks its own page counter, separate from the goods page.
                if (fragment.viewModel.phPage == 1) {
                    fragment.adapterPHS.setNewData(it)
                } else {
                    fragment.adapterPHS.addData(it)
                }

                (fragment.binding.c as SmartRefreshLayout).finishRefresh()
                (fragment.binding.c as SmartRefreshLayout).finishLoadMore()
                (fragment.binding.c as SmartRefreshLayout).setEnableLoadMore(it.size == 20)

                if (it.size == 0) {
                    fragment.adapterPHS.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.adapterPHS.emptyView.visibility = View.GONE
                }
            }
            else -> {
                // 列表中只保留未选中的商品
                val isAllSelect = p1 as Boolean
                // The selected ids are dropped because every selected row is about to be removed.
                fragment.list.clear()
                val rejectedItems = mutableListOf<GoodsListItem>()

                for (item in fragment.adapter.data) {
                    if (!item.isSelected) {
                        rejectedItems.add(item)
                    }
                }

                // Diffs the adapter's current data against the kept rows, with move detection on,
                // and sends the changes to the adapter as item-level notifications.
                val diffCallback: BaseQuickDiffCallback<Any?> = GoodsDiffCallback(rejectedItems, 1)


                diffCallback.setOldList(fragment.adapter.data)
                val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(fragment.adapter))

                // The backing field is swapped only after the diff, because the diff must be
                // computed against the old data.
                ReflectUtils.reflect(fragment.adapter).field("mData", rejectedItems)

                fragment.refreshSelectionState()
            }
        }

        // The callback's result is always Unit.
        return Unit
    }

}
