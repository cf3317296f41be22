/*
 * Routes taps on the search screen's history tags and list items to a new search or a deep link.
 * onTagClick reads the history bean at the tapped position and searches its keyword. onItemClick
 * branches on the type given at construction: INPUT treats items as plain strings, and HOT opens
 * an ADModel through DeepLinkRouter. Any other type searches a ProductItem's title. All three item
 * branches share the activity's lastClickTime, so a tap within 1000 ms of the last accepted one is
 * ignored.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View
import app.util.DeepLinkRouter
import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.ProductItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout

class SearchResultClickListener(private val activity: JYSearchFabricActivity,
                                private val type: Int): TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun onTagClick(view: View, i: Int, layout: FlowLayout): Boolean {
        try {
            val tagFlowLayout: TagFlowLayout = activity.mHeaderHistoryFlowLayout
            val adapter = tagFlowLayout.adapter
            // A position outside tagDatas skips the search but still returns true below.
            if (adapter != null && adapter.tagDatas != null && i < adapter.tagDatas.size) {
                val item = adapter.getItem(i) as JYSearchHistoryBean
                val searchKeyWord = item.searchKeyWord
                if (!TextUtils.isEmpty(searchKeyWord)) {
                    activity.saveHistoryAndSearch(searchKeyWord!!)
                }
            }
            // The click is reported as handled even when the keyword is empty. False is returned
            // only after an exception.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (type) {
            // For example, if the last accepted tap was at 10000 ms and this one is at 10600 ms,
            // the difference is 600, so the tap is ignored and lastClickTime stays 10000.
            INPUT -> if (System.currentTimeMillis() - activity.lastClickTime >= 1000) {
                activity.lastClickTime = System.currentTimeMillis()
                // This cast has no catch, so a non-String item throws here.
                val content = adapter.getItem(i) as String
                activity.saveHistoryAndSearch(content)
            }
            HOT -> if (System.currentTimeMillis() - activity.lastClickTime >= 1000) {
                activity.lastClickTime = System.currentTimeMillis()
                val item = adapter.getItem(i)
                var adModel: ADModel? = null
                // Any other item type is ignored, yet it has already used up the 1000 ms window
                // because lastClickTime was set above.
                if (item is ADModel) {
                    adModel = item
                }
                if (adModel != null) {
                    try {
                        val adModel2 = adModel
                        DeepLinkRouter.openLink(view.context, adModel2.ams_id, "", adModel2.url_type, adModel2.url_id, adModel2.url, adModel2.title)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                if (System.currentTimeMillis() - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = System.currentTimeMillis()
                    val item = adapter.getItem(i)
                    var productItem:ProductItem? = null
                    if (item is ProductItem) {
                        productItem = item
                    }
                    if (productItem != null && !TextUtils.isEmpty(productItem.title)) {
                        val title = productItem.title
                        activity.saveHistoryAndSearch(title!!)
                    }
                }
            }
        }
    }

    /**
     * These are the type values. Any other value falls through to the product-title branch.
     */
    private companion object {
        const val INPUT = 1

        const val HOT = 2
    }
}
