/*
 * Loads the goods categories through a suspend service call and pushes the result into the
 * fragment's two adapters. The left category adapter is refilled first. The category at its
 * selected index then supplies both the header title and the goods list. After that the fragment's
 * isLoading flag is cleared and loadGoods is called. Any exception from the call or the updates
 * shows its message as a toast and finishes the refresh on the refresh layout held in mainBinding.
 */
package com.eldetra.app.jf.fragment

import com.eldetra.app.jf.model.CategoryNewModel
import com.eldetra.app.jf.net.GoodsService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.CommonUtils

class CategoryLoadCoroutine(private val fragment: GoodsCategoryFragment) {
    suspend fun load() {
        try {
            // The service comes from a Lazy on the fragment, so the first load creates it and
            // later loads reuse the same instance.
            val service: GoodsService = fragment.lazyCategoryStore.value
            val response = service.requestGoodsCategorySuspend()
            val categoryList = response.data
            // A null or empty category list leaves both adapters and the header exactly as they
            // were, and nothing further runs.
            if (categoryList != null && !categoryList.isEmpty()) {
                fragment.leftCategoryAdapter.clear()
                fragment.leftCategoryAdapter.addData(categoryList)
                fragment.leftCategoryAdapter.notifyDataSetChanged()
                if (fragment.leftCategoryAdapter.items.size > 0) {
                    // selectedIndex is not reset by the reload, so after a refresh the category at
                    // the previously selected position is selected again, even if the list now
                    // holds different data there.
                    val currentCategoryModel = fragment.leftCategoryAdapter.getItem(fragment.leftCategoryAdapter.selectedIndex) as CategoryNewModel?
                    fragment.leftCategoryAdapter.updateSelection(currentCategoryModel)
                    if (currentCategoryModel != null) {
                        // A missing or blank name sets the header title to null rather than
                        // keeping the old title.
                        if (!CommonUtils.isEmptyText(currentCategoryModel.getName())) {
                            fragment.setHeaderTitle(currentCategoryModel.getName())
                        } else {
                            fragment.setHeaderTitle(null)
                        }
                        val goodsList = currentCategoryModel.getList()
                        // An empty goods list clears the goods adapter. A non-empty one takes the
                        // place of the items shown before.
                        if (goodsList == null || goodsList.isEmpty()) {
                            fragment.goodsAdapter.items.clear()
                            fragment.goodsAdapter.notifyDataSetChanged()
                        } else {
                            fragment.goodsAdapter.replaceItems(goodsList)
                        }
                        fragment.isLoading = false
                        fragment.loadGoods()
                    }
                }
            }
        } catch (ex: Exception) {
            // A toast is shown only when the exception carries a non-empty message, but the
            // refresh is finished in every failure case.
            if (!CommonUtils.isEmptyText(ex.message)) {
                CommonUtils.showFormattedToast(ex.message!!)
            }
            (fragment.mainBinding!!.h as SmartRefreshLayout).finishRefresh()
        }
    }
}
