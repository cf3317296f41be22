/*
 * Fetches one page of stores for a category and sort order through the fragment's lazy service and
 * merges the page into categoryStoreAdapter. It treats the fragment's pageIndex value 1 as the
 * first page. Whether the request succeeds or fails, it dismisses the loading image, finishes the
 * refresh and clears isLoading.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import com.eldetra.app.jf.model.CategoryNewModel
import app.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class StoreListLoader(private val fragment: GoodsCategoryFragment, private val categoryId: String, private val orderSort: String) {
    suspend fun load() {
        try {
            val response = fragment.lazyCategoryList.value.requestStoreListSuspend(
                fragment.pageIndex, categoryId, orderSort, "", "", "", "2", 20
            )
            // This cleanup runs before the data is examined, so an empty page also ends the
            // refresh.
            fragment.dismissLoadImg()
            (fragment.mainBinding!!.h as SmartRefreshLayout).finishRefresh()
            fragment.isLoading = false
            val data = response.data
            if (!(data == null || data.isEmpty())) {
                if (fragment.pageIndex == 1) {
                    if (fragment.categoryStoreAdapter.getData().isNotEmpty()) {
                        fragment.categoryStoreAdapter.getData().clear()
                        fragment.categoryStoreAdapter.notifyDataSetChanged()
                    }
                    // For the "hit" sort, the first page is also stored on the currently selected
                    // left category.
                    if (fragment.leftCategoryAdapter.dataList.size > 0 && orderSort == "hit") {
                        (fragment.leftCategoryAdapter.getItem(fragment.leftCategoryAdapter.selectedIndex) as CategoryNewModel).setStoremodels(data)
                    }
                }
                fragment.categoryStoreAdapter.setEnableLoadMore(true)
                fragment.categoryStoreAdapter.addData(data)
                if (data.size < 20) {
                    fragment.categoryStoreAdapter.setEnableLoadMore(false)
                    // Passes true when the whole list is shorter than one page. A first page of 12
                    // rows hides the end footer, while 5 rows added after 20 keep it.
                    fragment.categoryStoreAdapter.loadMoreEnd(fragment.categoryStoreAdapter.getData().size < 20)
                } else {
                    fragment.categoryStoreAdapter.loadMoreComplete()
                }
                // Advanced only after a non-empty page, so an empty or failed page leaves
                // pageIndex unchanged.
                fragment.pageIndex++
            } else {
                if (fragment.pageIndex == 1 && fragment.categoryStoreAdapter.getData()
                        .isNotEmpty()
                ) {
                    fragment.categoryStoreAdapter.getData().clear()
                    fragment.categoryStoreAdapter.notifyDataSetChanged()
                }
                fragment.categoryStoreAdapter.setEnableLoadMore(false)
                fragment.categoryStoreAdapter.loadMoreEnd(true)
            }
        } catch (e: Exception) {
            fragment.dismissLoadImg()
            (fragment.mainBinding!!.h as SmartRefreshLayout).finishRefresh()
            fragment.isLoading = false
            // A failed first page empties the list instead of keeping the earlier rows.
            if (fragment.categoryStoreAdapter.getData().isNotEmpty() && fragment.pageIndex == 1) {
                fragment.categoryStoreAdapter.replaceData(ArrayList())
            }
            val msg: String? = e.message
            if (!TextUtils.isEmpty(msg)) {
                CommonUtils.showFormattedToast(msg!!)
            }
            // On later pages, the failure only marks load more as failed, and pageIndex stays
            // where it was.
            if (fragment.pageIndex == 1) {
                fragment.categoryStoreAdapter.setEnableLoadMore(false)
            } else {
                fragment.categoryStoreAdapter.loadMoreFail()
            }
        }
    }
}
