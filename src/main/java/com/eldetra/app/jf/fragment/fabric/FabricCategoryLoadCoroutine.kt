package com.eldetra.app.jf.fragment.fabric

import com.eldetra.app.jf.model.MianliaoCategoryModel
import app.util.CommonUtils

suspend fun JYShellFabricCategoryFragment.loadCategories() {
        try {
            val response = fabricService.getFabricGoodsClassSuspend()
            binding!!.smartRefreshLayout.finishRefresh()
            dismissLoadImg()
            val data = response.data
            if (data != null && !data.isEmpty()) {
                val catList = data
                categoryAdapter.clear()
                categoryAdapter.setData(catList)
                categoryAdapter.notifyDataSetChanged()
                if (categoryAdapter.data.size > 0) {
                    val newSelect = categoryAdapter.getItem(leftPosition) as MianliaoCategoryModel
                    val oldSelect = categoryAdapter.source as MianliaoCategoryModel?
                    if (oldSelect != null) {
                        oldSelect.isSelected = false
                    }
                    categoryAdapter.source = newSelect
                    newSelect.isSelected = true
                    categoryAdapter.notifyDataSetChanged()
                }
                //打开当前分类的子分类和标签
                val id = catList[leftPosition].catid
                // catList[leftPosition] throws when leftPosition is past the new list's end. The
                // catch then only stops refresh and loading.
                setGridData(id, catList[leftPosition].attr)
            } else {
                // An empty list is handled like an error and shows the server message.
                CommonUtils.showToast(response.msg)
            }
        } catch (e: Exception) {
            binding!!.smartRefreshLayout.finishRefresh()
            dismissLoadImg()
        }
    }
