/*
 * Loads one page of goods through OldApiService and merges it into FineGoodsFragment's adapter.
 * load builds the request from the fragment's pageIndex. handleResponse runs inside the same try,
 * so parse errors also reach the catch path, which stops the loading image and both refresh
 * indicators.
 */
package com.eldetra.app.jf.fragment

import app.util2.AppUtils
import com.eldetra.app.jf.model.FineGoodModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.OldApiService
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Requests one page of fine goods for FineGoodsFragment and fills its list.
 */
class FineGoodsPageLoader(private val fragment: FineGoodsFragment) {
    suspend fun load() {
        try {
            val service = fragment.viewModelHolder.value as OldApiService
            val params = AppUtils.commonParams().apply {
                put("type", "goods")
                put("part", "weigong")
                put("page", fragment.pageIndex.toString())
            }
            val response = service.requestSuspend(params) as ApiResponse<*>
            handleResponse(response)
        } catch (e: Exception) {
            // Safe calls here keep a missing binding from throwing a second time.
            fragment.dismissLoadImg()
            (fragment.binding?.callback as SmartRefreshLayout?)?.finishRefresh()
            (fragment.binding?.callback as SmartRefreshLayout?)?.finishLoadMore()
        }
    }

    private fun handleResponse(response: ApiResponse<*>) {
        // The indicators stop before any early return, so a failed or empty reply still ends
        // refresh and load-more.
        fragment.dismissLoadImg()
        (fragment.binding!!.callback as SmartRefreshLayout).finishRefresh()
        (fragment.binding!!.callback as SmartRefreshLayout).finishLoadMore()
        if (!response.isSuccessResponse()) return
        val data = response.data
        if (data == null || data is JsonNull) return
        val list: MutableList<FineGoodModel> = GsonUtils.getGson().fromJson((data as JsonElement).asJsonArray, FineGoodModelListType().type)
        // An empty page returns before anything is cleared, so page 1 with no goods keeps the old
        // list.
        if (list.isEmpty()) return
        if (fragment.pageIndex == 1) {
            fragment.proAdapter.items!!.clear()
        }
        // A page with fewer than 10 goods is treated as the last page.
        if (list.size < 10) {
            (fragment.binding!!.callback as SmartRefreshLayout).setEnableLoadMore(false)
        }
        if (fragment.pageIndex == 1) {
            fragment.proAdapter.items!!.addAll(list)
            fragment.proAdapter.notifyDataSetChanged()
        } else {
            // Later pages announce each insert separately: with 10 rows and 4 new goods, positions
            // 10 to 13 are announced.
            for (model in list) {
                fragment.proAdapter.items!!.add(model)
                fragment.proAdapter.notifyItemInserted(fragment.proAdapter.items!!.size - 1)
            }
        }
    }
}
