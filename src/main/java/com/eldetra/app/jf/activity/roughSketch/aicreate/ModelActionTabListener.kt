/*
 * Switches the list that a ModelActionFragment's adapter shows when a tab is selected, choosing
 * one of three lists held by the activity from requireAiActivity. Unselect and reselect do
 * nothing, so tapping the current tab again does not reload its list.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIKuanShi
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener

class ModelActionTabListener(val fragment: ModelActionFragment) : OnTabSelectedListener {
    override fun onTabUnselected(tab: Tab) {}

    override fun onTabSelected(tab: Tab) {
        // Returns when tab.text is null. Otherwise its string picks which activity list the adapter
        // shows, and unmatched strings change nothing.
        val text = tab.text ?: return
        when (text.toString()) {
            "触感互动" -> {
                // The cast to List<AIKuanShi>? lets a null activity list through, so setNewData
                // can receive null here and in the two branches below.
                fragment.listAdapter.setNewData(fragment.requireAiActivity().uploadedUrls as List<AIKuanShi>?)
            }
            "动态互动" -> {
                fragment.listAdapter.setNewData(fragment.requireAiActivity().selectedImages as List<AIKuanShi>?)
            }
            "拍摄构图" -> {
                fragment.listAdapter.setNewData(fragment.requireAiActivity().kettingList as List<AIKuanShi>?)
            }
            else -> {}
        }
    }

    override fun onTabReselected(tab: Tab) {}
}
