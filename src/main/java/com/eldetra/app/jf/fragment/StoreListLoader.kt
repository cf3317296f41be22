package com.eldetra.app.jf.fragment

import android.text.TextUtils
import com.eldetra.app.jf.model.CategoryNewModel
import app.util.CommonUtils

/**
 * Loads one page of stores for the category into the fragment's adapter. Here pageIndex starts at
 * 1, and page 1 replaces the list.
 */
class StoreListLoader(private val fragment: GoodsCategoryFragment, private val categoryId: String, private val orderSort: String) {
    suspend fun load() {
        try {
            val response = fragment.lazyCategoryList.value.requestStoreListSuspend(
                fragment.pageIndex, categoryId, orderSort, "", "", "", "2", 20
            )
            // The spinner, refresh state and loading flag are reset on every outcome, including an
            // empty page.
            fragment.dismissLoadImg()
            fragment.binding!!.refreshLayout.finishRefresh()
            fragment.isLoading = false
            val data = response.data
            if (!(data == null || data.isEmpty())) {
                if (fragment.pageIndex == 1) {
                    if (fragment.mCategoryStoreAdapter.getData().isNotEmpty()) {
                        fragment.mCategoryStoreAdapter.getData().clear()
                    }
                    // Only the first page of the "hit" sort is cached on the selected left
                    // category.
                    if (fragment.mLeftCategoryAdapter.dataList.size > 0 && orderSort == "hit") {
                        (fragment.mLeftCategoryAdapter.getItem(fragment.mLeftCategoryAdapter.selectedPosition) as CategoryNewModel).setStoremodels(data)
                    }
                }
                fragment.mCategoryStoreAdapter.setEnableLoadMore(true)
                fragment.mCategoryStoreAdapter.addData(data)
                // Pages hold 20 items, so a shorter page is the last one. The argument is true
                // when the whole list is under 20. Example: a first page of 15 gives
                // loadMoreEnd(true).
                if (data.size < 20) {
                    fragment.mCategoryStoreAdapter.setEnableLoadMore(false)
                    fragment.mCategoryStoreAdapter.loadMoreEnd(fragment.mCategoryStoreAdapter.getData().size < 20)
                } else {
                    fragment.mCategoryStoreAdapter.loadMoreComplete()
                }
                // pageIndex only advances after a non-empty page, so the next load asks for the
                // same page again.
                fragment.pageIndex++
            } else {
                if (fragment.pageIndex == 1 && fragment.mCategoryStoreAdapter.getData()
                        .isNotEmpty()
                ) {
                    fragment.mCategoryStoreAdapter.getData().clear()
                    fragment.mCategoryStoreAdapter.notifyDataSetChanged()
                }
                fragment.mCategoryStoreAdapter.setEnableLoadMore(false)
                fragment.mCategoryStoreAdapter.loadMoreEnd(true)
            }
        } catch (e: Exception) {
            fragment.dismissLoadImg()
            fragment.binding!!.refreshLayout.finishRefresh()
            fragment.isLoading = false
            // A failed first page clears the stale list. A failed later page keeps what was loaded
            // and marks load-more as failed so it can be retried.
            if (fragment.mCategoryStoreAdapter.getData().isNotEmpty() && fragment.pageIndex == 1) {
                fragment.mCategoryStoreAdapter.replaceData(ArrayList())
            }
            val msg: String? = e.message
            if (!TextUtils.isEmpty(msg)) {
                CommonUtils.showFormattedToast(msg!!)
            }
            if (fragment.pageIndex == 1) {
                fragment.mCategoryStoreAdapter.setEnableLoadMore(false)
            } else {
                fragment.mCategoryStoreAdapter.loadMoreFail()
            }
        }
    }
}
