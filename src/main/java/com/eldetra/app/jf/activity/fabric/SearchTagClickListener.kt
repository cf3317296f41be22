/*
 * Turns taps into searches on JYStoreSearchFabricActivity. A history tag tap reads its keyword
 * from the tag adapter held at binding.titleBar. A list item tap searches either the word itself
 * (mode 1) or a product's title. Both item-click paths share the activity's lastAlbumClickTime, so
 * a tap on either list starts one common one-second lockout.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View

import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.eldetra.app.jf.model.ProductItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout

/**
 * Handles search history tag clicks and list item clicks by starting a search
 * in [JYStoreSearchFabricActivity].
 */
class SearchTagClickListener(
    private val activity: JYStoreSearchFabricActivity,
    private val mode: Int
) : TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun onTagClick(view: View, position: Int, parent: FlowLayout?): Boolean {
        return try {
            val adapter = (activity.binding!!.titleBar as TagFlowLayout).adapter
            // Positions at or past the tag data size are ignored, but the tap still counts as
            // handled and returns true.
            if (adapter?.tagDatas != null && position < adapter.tagDatas!!.size) {
                val bean = adapter.getItem(position) as JYSearchHistoryBean
                val key = bean.searchKeyWord
                if (!TextUtils.isEmpty(key)) activity.search(key!!)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Mode 1 lists search words; any other mode lists products
        when (mode) {
            1 -> {
                // Ignore clicks within one second of the previous one
                if (System.currentTimeMillis() - activity.lastAlbumClickTime < 1000L) return
                activity.lastAlbumClickTime = System.currentTimeMillis()
                activity.search(adapter.getItem(position) as String)
            }
            else -> {
                // Example: a tap at 5000 ms is accepted, one at 5600 ms is dropped, and one at
                // 6100 ms is accepted again. The time is recorded before the item is checked, so a
                // product with no title still restarts the window.
                if (System.currentTimeMillis() - activity.lastAlbumClickTime < 1000L) return
                activity.lastAlbumClickTime = System.currentTimeMillis()
                // The safe cast turns a non-product item into null, which then skips the search.
                val product = adapter.getItem(position) as? ProductItem
                if (product != null && !TextUtils.isEmpty(product.getTitle())) {
                    activity.search(product.getTitle()!!)
                }
            }
        }
    }
}
