/*
 * Takes each emitted page of tasks and appends it to the adapter, then restores the saved pager
 * position if there is one. It then advances page and stores it in pageCount, which lets
 * AiMaterialPageChangeCallback load again.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import androidx.viewpager2.widget.ViewPager2
import com.eldetra.app.jf.bean.AiTaskBean
import kotlinx.coroutines.flow.FlowCollector

class AiMaterialPageCollector(
    private val activity: AiMaterialActivity
) : FlowCollector<List<AiTaskBean>> {
    override suspend fun emit(pageData: List<AiTaskBean>) {
        activity.adapter.addData(pageData)
        if (activity.pageItemIndex > 0) {
            (activity.binding.handle as ViewPager2).setCurrentItem(activity.pageItemIndex, false)
        }
        activity.pageCount = ++activity.page
    }
}
