/*
 * Loads the category list, replaces the adapter's rows with it, marks the row at selectedIndex as
 * selected and opens its grid through setGridData with that row's catid and attr. Refresh and the
 * loading image are stopped before the data is looked at, on the success path and on the exception
 * path alike. Null or empty data only shows response.msg and leaves the old rows in place.
 */
package com.eldetra.app.jf.fragment.fabric

import com.eldetra.app.jf.model.MianliaoCategoryModel
import com.eldetra.app.jf.net.FabricService
import app.util.CommonUtils

suspend fun JYShellFabricCategoryFragment.loadCategories() {
        try {
            val response = (lazyService.value as FabricService).getFabricGoodsClassSuspend()
            binding!!.smartRefresh.finishRefresh()
            dismissLoadImg()
            val data = response.data
            if (data != null && !data.isEmpty()) {
                val catList = data
                categoryAdapter.clear()
                categoryAdapter.addData(catList)
                categoryAdapter.notifyDataSetChanged()
                if (categoryAdapter.dataList.size > 0) {
                    val newSelect = categoryAdapter.getItem(selectedIndex) as MianliaoCategoryModel
                    // Clearing the old source's flag before swapping in the new one keeps a single
                    // selected row. The selection follows the index, not the catid, across
                    // reloads.
                    val oldSelect = categoryAdapter.source as MianliaoCategoryModel?
                    if (oldSelect != null) {
                        oldSelect.isSelected = false
                    }
                    categoryAdapter.source = newSelect
                    newSelect.isSelected = true
                    categoryAdapter.notifyDataSetChanged()
                }
                //打开当前分类的子分类和标签
                val id = catList[selectedIndex].catid
                // catList[selectedIndex] throws when leftPosition is past the new list's end. The
                // catch then only stops refresh and loading.
                setGridData(id, catList[selectedIndex].attr)
            } else {
                CommonUtils.showToast(response.msg)
            }
        } catch (e: Exception) {
            binding!!.smartRefresh.finishRefresh()
            dismissLoadImg()
        }
    }
