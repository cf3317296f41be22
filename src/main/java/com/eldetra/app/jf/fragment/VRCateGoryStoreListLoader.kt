/*
 * Fetches store pages for VRCateGoryStoreListFragment and appends them to mAdapter. The fragment's
 * page counter builds the request and advances only after a non-empty result, so it serves as the
 * shared paging cursor; page 0 means a fresh list.
 */
package com.eldetra.app.jf.fragment

import app.util.CommonUtils
import app.util2.AppUtils
import com.eldetra.app.jf.model.VRStoreModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.OldApiService
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Requests the next page of stores for VRCateGoryStoreListFragment and fills its list.
 */
class VRCateGoryStoreListLoader(private val fragment: VRCateGoryStoreListFragment) {
    suspend fun load() {
        try {
            // The first argument is page times 20, so page 2 passes 40.
            val map = AppUtils.storeVrListParams(fragment.page * 20, fragment.catesort, fragment.classId)
            val service = fragment.pageLoader.value as OldApiService
            val response = service.requestSuspend(map as Map<String, String>)
            handleResponse(response)
        } catch (e: Exception) {
            // Any failure here, including parse errors from handleResponse, closes the header or
            // footer and shows a network toast.
            fragment.binding.refreshLayout.closeHeaderOrFooter()
            CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
        }
    }

    private fun handleResponse(response: ApiResponse<*>) {
        fragment.binding.refreshLayout.closeHeaderOrFooter()
        if (!response.isSuccessResponse) return
        val data = response.data as JsonElement?
        data?.asJsonArray?.let {
            val list = Gson().fromJson<MutableList<VRStoreModel>>(it, VRStoreModelListType().getType())
            // An empty array leaves page unchanged, so the next load asks for the same page, and
            // the server message is shown if there is one.
            if (list.isNotEmpty()) {
                // Page 0 clears the old stores and scrolls the list to the top before the new ones
                // are added.
                if (fragment.page == 0) {
                    fragment.mAdapter.items.clear()
                    fragment.binding.brandCateStoreListContainer.smoothScrollToPosition(0)
                }
                fragment.mAdapter.items.addAll(list)
                fragment.mAdapter.notifyDataSetChanged()
                fragment.page++
            } else {
                val msg = response.msg
                if (!msg.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast(response.msg)
                }
            }
        }
    }
}
