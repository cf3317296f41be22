/*
 * Diff callback for a quick-adapter list whose element type is chosen by kind: 0 compares
 * AiTaskBean items and any other kind compares GoodsListItem. Identity comes from id or goods_id,
 * and contents are compared with equals. So an item that keeps its id but has changed fields
 * counts as the same item with new content.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.bean.GoodsListItem
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

class GoodsDiffCallback ( list: MutableList<*>,private val kind: Int) : BaseQuickDiffCallback<Any?>(
    list as MutableList<Any?>?
) {
    /**
     * Each cast is unchecked at run time, so every old and new item must match the kind's type or
     * a ClassCastException is thrown.
     */
    override fun areItemsTheSame(   oldItem: Any?,   newItem: Any?): Boolean {
        when(kind){
            0->{
                val oldGoods = oldItem as AiTaskBean
                val newGoods = newItem as AiTaskBean
                return oldGoods.id == newGoods.id
            }
            else->{
                val oldGoods = oldItem as GoodsListItem
                val newGoods = newItem as GoodsListItem
                return oldGoods.goods_id == newGoods.goods_id
            }
        }
    }

    override fun areContentsTheSame(   oldItem: Any?,   newItem: Any?): Boolean {
        when(kind){
            0->{

                val oldGoods = oldItem as AiTaskBean
                val newGoods = newItem as AiTaskBean
                // The result depends on AiTaskBean's equals. With identity equality, only the very
                // same instance counts as unchanged.
                return oldGoods == newGoods
            }
            else->{
                val oldGoods = oldItem as GoodsListItem
                val newGoods = newItem as GoodsListItem
                return oldGoods == newGoods
            }
        }
    }
}
