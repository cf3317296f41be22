/*
 * Lists a store's top-level goods categories, each with an optional nested list of sub-categories.
 * Tapping a top-level row or a sub-category title opens TabProductFragment with the same four
 * bundle keys: classId, isFromCate, storeId and title. The store id passed to the constructor goes
 * into every bundle and is also handed on to each sub-adapter.
 */
package com.eldetra.app.jf.adapter

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.model.GoodsType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import navigation.ActivityNavigator

class JYShopDetailAllCateAdapter(val storeId: String) :
    BaseQuickAdapter<GoodsType, BaseViewHolder>(
        R.layout.shop_detail_cate_item
    ) {
    /**
     * A new sub-adapter is built on each bind with sub-categories, replacing whatever the recycled
     * holder held; otherwise the holder's sub-adapter is cleared.
     */
    override fun convert(helper: BaseViewHolder, item: GoodsType) {
        helper.setText(R.id.title, item.class_name)
        val second = helper.getView<RecyclerView>(R.id.second_container)
        val arrow = helper.getView<ImageView>(R.id.arrow)
        val firstRl = helper.getView<RelativeLayout>(R.id.first_rl)
        // Sub-categories get a vertical list inside the row; with nested scrolling off, it moves
        // with the outer list instead of scrolling on its own.
        if (item.class_list.size != 0) {
            second.layoutManager = LinearLayoutManager(mContext)
            second.isNestedScrollingEnabled = false
            val adapter =
                JYShopDetailAllSecondAdapter(storeId)
            second.adapter = adapter
            adapter.addData(item.class_list)
            // The sub-adapter reports title taps as child clicks. The position indexes
            // item.class_list, which is the exact list added just above.
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.title) {
                    val bundle = Bundle()
                    bundle.putString("classId", item.class_list[position].class_id)
                    bundle.putBoolean("isFromCate", true)
                    bundle.putString("storeId", storeId)
                    bundle.putString("title", item.class_list[position].class_name)
                    ActivityNavigator.startFragment(mContext, TabProductFragment::class.java, bundle)
                }
            }
        } else {
            second.adapter = null
        }
        // The listener is set again on each bind, so it always captures the category currently
        // shown in this holder.
        firstRl.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("classId", item.class_id)
            bundle.putBoolean("isFromCate", true)
            bundle.putString("storeId", storeId)
            bundle.putString("title", item.class_name)
            ActivityNavigator.startFragment(mContext, TabProductFragment::class.java, bundle)
        }
    }

}
