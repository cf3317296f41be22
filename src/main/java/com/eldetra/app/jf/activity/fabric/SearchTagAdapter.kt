/*
 * Builds the TextView for each tag in a TagFlowLayout, choosing the data shape and the parent view
 * by type. NORMAL expects JYSearchHistoryBean items in a JYSearchFabricActivity. STORE expects the
 * same bean in a JYStoreSearchFabricActivity. Any other type expects String items in a
 * GroupBuyingSearchActivity. Every branch shows the keyword, or the app_name string when the
 * keyword is null or empty.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.eldetra.app.jf.groupbuying.GroupBuyingSearchActivity
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagAdapter

class SearchTagAdapter constructor(
    private val activity: JYBaseActivity, list: ArrayList<Any>, private val type: Int
) : TagAdapter<Any>(list) {
    override fun getView(tagFlowLayout: FlowLayout, i: Int, o: Any): View {
        val tv: TextView
        // The activity cast must match type. Pairing a type with the wrong activity throws
        // ClassCastException the first time a tag is drawn.
        if (type != NORMAL && type != STORE) {
            val activity = activity as GroupBuyingSearchActivity
            val keyword = o as String?
            tv = LayoutInflater.from(tagFlowLayout.context).inflate(R.layout.layout_search_tag_textview,
                    activity.mBinding.historyFlowLayout, false) as TextView
            if (!TextUtils.isEmpty(keyword)) {
                tv.text = (keyword)
            } else {
                tv.setText(R.string.app_name)
            }
            return tv
        }

        val keyword: String?
        val bean: JYSearchHistoryBean?
        if (type == STORE) {
            bean = o as JYSearchHistoryBean?
            val storeActivity = activity as JYStoreSearchFabricActivity
            tv = LayoutInflater.from(storeActivity).
            inflate(R.layout.layout_search_tag_textview,
                    storeActivity.binding.titleBar as TagFlowLayout?, false) as TextView
            // A null bean and an empty keyword both fall back to app_name.
            keyword = if (!TextUtils.isEmpty(bean?.searchKeyWord)) {
                bean?.searchKeyWord
            } else {
                storeActivity.getString(R.string.app_name)
            }
            tv.text = keyword
            return tv
        }

        // This branch is reached only when type is NORMAL.
        bean = o as JYSearchHistoryBean?
        val searchActivity = activity as JYSearchFabricActivity
        tv = LayoutInflater.from(searchActivity).inflate(R.layout.layout_search_tag_textview, searchActivity.mHeaderHistoryFlowLayout, false) as TextView
        keyword = if (!TextUtils.isEmpty(bean?.searchKeyWord)) {
            bean?.searchKeyWord
        } else {
            searchActivity.getString(R.string.app_name)
        }
        tv.text = keyword
        return tv
    }

    /**
     * Only NORMAL and STORE are named here. Any other int selects the group-buying branch in
     * getView.
     */
    companion object {
        /**
         * 正常的搜索逻辑
         */
        const val NORMAL = 0

        /**
         * 店铺搜索
         */
        const val STORE = 1
    }
}
