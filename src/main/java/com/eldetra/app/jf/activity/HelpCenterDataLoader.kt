/*
 * Fetches help-center data through the activity's userCenterService and flattens the returned
 * groups into one list for the activity's adapter, marking each item's place inside its group. The
 * empty-state update runs after the request returns or fails. A failure shows a network notice and
 * prints the stack trace instead of propagating.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils
import com.eldetra.app.jf.bean.HelpCenterData

/** 加载帮助中心数据并填充列表. */
class HelpCenterDataLoader(
    private val activity: HelpCenterActivity,
) {

    suspend fun load() {
        with(activity) {
            try {
                val response = userCenterService.getHelpData()
                // Runs before the success check, so the empty state is updated even when the
                // response is unsuccessful or carries null data.
                HelpCenterActivity.updateEmptyState(activity)
                if (response.isSuccessResponse()) {
                    val list =
                        response.data as List<List<HelpCenterData>>?
                    if (list != null) {
                        val originalData = mutableListOf<HelpCenterData>()
                        // For a group of three items, positions become 0, 1 and 2, with top true
                        // only on the first and bottom only on the last; a one-item group gets
                        // both flags true.
                        list.forEach { data ->
                            var index = 0
                            data.forEach { data1 ->
                                data1.position = index
                                data1.top = (index == 0)
                                data1.bottom = (index == data.size - 1)
                                originalData.add(data1)
                                index++
                            }
                        }
                        mAdapter.setNewData(originalData)
                    }
                }
            } catch (e: Exception) {
                HelpCenterActivity.updateEmptyState(activity)
                CommonUtils.showToast("网络异常，请稍后重试")
                e.printStackTrace()
            }
        }
    }

}
