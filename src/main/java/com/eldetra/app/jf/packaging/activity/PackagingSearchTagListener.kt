/*
 * Turns clicks on search tags and list rows into calls to activity.submitSearch. The search uses
 * the activity's searchMode, or DisplayMode.MATERIAL when that is null. Tag clicks read their item
 * from the adapter of the flow layout that matches the mode. Mode 0 reads Strings from binding.m,
 * and other modes read JYSearchHistoryBean from binding.i. Row clicks are debounced through the
 * activity's lastTime field.
 */
package com.eldetra.app.jf.packaging.activity

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout.OnTagClickListener
import com.evvevik.app.framework.widgets.zhyflowlayout.TagAdapter
import searchtype.DisplayMode

class PackagingSearchTagListener constructor(
    val activity: JYMaterialPackagingSearchActivity,
    private val mode: Int
) : OnTagClickListener, BaseQuickAdapter.OnItemClickListener {
    override fun onTagClick(
        view: View,
        position: Int,
        parent: FlowLayout
    ): Boolean {
        when (mode) {
            0 -> {
                try {
                    val tagAdapter: TagAdapter<Any>? =
                        (activity.binding.m as TagFlowLayout).getAdapter()
                    // The position is checked against the adapter count, so a stale index is
                    // skipped rather than read.
                    if (tagAdapter != null && position < tagAdapter.getCount()) {
                        val item: Any? = tagAdapter.getItem(position)
                        val data = if (item is String) item else null
                        if (!TextUtils.isEmpty(data))
                            activity.submitSearch(activity.searchMode ?: DisplayMode.MATERIAL, data!!)
                    }
                } catch (e: Exception) {
                    // Any exception, such as a failed layout cast, is printed and swallowed, so
                    // the tag click does nothing.
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val tagAdapter: TagAdapter<Any>? =
                        (activity.binding.i as TagFlowLayout).getAdapter()
                    if (tagAdapter != null && position < tagAdapter.getCount()) {
                        val item: Any? = tagAdapter.getItem(position)
                        val data = if (item is JYSearchHistoryBean) item else null
                        // History entries with no keyword are skipped.
                        if (data != null && !TextUtils.isEmpty(data.getSearchKeyWord()))
                            activity.submitSearch(activity.searchMode ?: DisplayMode.MATERIAL,
                                data.getSearchKeyWord() as String
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Always returns false for every mode.
        return false
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val now = System.currentTimeMillis()
        // Ignore clicks within one second of the previous one
        if (now - activity.lastTime < 1000L)
        else {
            // lastTime changes only on accepted clicks. With lastTime 5000, a click at 5600 is
            // dropped and one at 6200 is accepted and sets lastTime to 6200.
            activity.lastTime = System.currentTimeMillis()
            val item: Any? = adapter.getItem(position)
            // Only String rows trigger a search, and empty strings are ignored.
            val search = if (item is String) item else null
            if (!TextUtils.isEmpty(search))
                activity.submitSearch(activity.searchMode ?: DisplayMode.MATERIAL, search as String)
        }
    }
}
