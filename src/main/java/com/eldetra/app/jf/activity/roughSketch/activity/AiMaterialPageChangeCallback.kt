/*
 * Requests the next material page once the pager moves past 75% of the loaded items, using
 * pageCount as a busy flag that AiMaterialPageCollector sets again.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import androidx.viewpager2.widget.ViewPager2

class AiMaterialPageChangeCallback(
    private val activity: AiMaterialActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        if (activity.pageCount == 0) return
        // 翻过已加载数据的 75% 后加载下一页
        if (position.toDouble() > activity.adapter.data.size * 0.75) {
            activity.pageCount = 0
            // Pages hold 30 items, so page 3 gives an offset of 60.
            activity.viewModel.caseOffset = (activity.page - 1) * 30
            activity.viewModel.getMaterialList(activity.caseTabIndex)
        }
    }
}
