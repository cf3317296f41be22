/*
 * Handles taps on the choose icon of a size row. It makes the list single-select and then rebuilds
 * the text of the currently selected tab in the activity's NewChangeSpecTabLayout. Taps on other
 * child views are ignored, and so are positions whose item is not an EditSizeBean. The rows are
 * updated and redrawn before the tab title is rebuilt.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean
import com.eldetra.app.jf.widgets.MarkerInterfaceOne
import com.eldetra.app.jf.widgets.NewChangeSpecTabLayout
import com.chad.library.adapter.base.BaseQuickAdapter

internal class SizeChooseClickListener(
    val activity: NewChangeSpecActivity
): MarkerInterfaceOne, BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val editSizeBean = adapter.getItem(position) as? EditSizeBean
        if (editSizeBean != null) {
            if (view.id == R.id.new_change_spec_adapter_iv_choose) {

                // Only the tapped item can be selected; tapping it again deselects it
                for (i in 0 until adapter.data.size) {
                    // The tapped item's isSelected is read before the loop overwrites it at i ==
                    // position. If row 2 was already selected, every row ends false. If it was
                    // not, only row 2 ends true.
                    val selected = i == position && !editSizeBean.isSelected
                    (adapter.data[i] as EditSizeBean).isSelected = selected
                }
                // Every row is rebound because the row that was selected before could be anywhere
                // in the list.
                adapter.notifyItemRangeChanged(0, adapter.data.size)


                val tabLayout = activity.mBinding.bannerView as NewChangeSpecTabLayout
                val selectedIndex = tabLayout.mLastSelectedTab
                // The title is rebuilt only when a tab is selected and the tab data and tab views
                // are non-empty and the same size. This keeps mLastSelectedTab a valid index into
                // both lists.
                if (selectedIndex == -1) return
                val tabData = tabLayout.mTabData
                if (tabData == null || selectedIndex >= tabData.size || tabLayout.childCount == 0) return
                val tabViews = tabLayout.mTabViews
                if (tabViews.isEmpty() ||
                    tabViews.size != tabData.size ||
                    tabLayout.mLastSelectedTab >= tabViews.size
                ) return

                val tabTextView = tabViews[tabLayout.mLastSelectedTab] as TextView
                tabTextView.text = tabLayout.buildTabTitle(
                    tabData[tabLayout.mLastSelectedTab].esTypeName,
                    tabData[tabLayout.mLastSelectedTab].esDeatilList,
                    true
                )


            }
        }
    }
}
