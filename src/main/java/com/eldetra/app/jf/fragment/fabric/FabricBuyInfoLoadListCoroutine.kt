package com.eldetra.app.jf.fragment.fabric

import android.text.TextUtils
import android.view.View
import com.scwang.smart.refresh.layout.constant.RefreshState

suspend fun JYShellFabricBuyInfoFragment.loadBuyInfoList() {
        try {
            // The server's pages start at 1 and page starts at 0, so page 0 asks for page 1. Each
            // request asks for 20 rows.
            val response = fabricService.getFabricNeedListsSuspend(
                keywords, (page + 1), "20"
            )
            mLoadingDialog?.dismiss()
            noDataView.visibility = View.GONE
            binding!!.e.visibility = View.VISIBLE
            if (page != 0) {
                val data = response.data
                if (data == null || data.lists.isNullOrEmpty()) {
                    hasMore = true
                }
            }
            if (page == 0) {
                // The first page replaces the old rows. Later pages are appended.
                buyInfoListAdapter.data.clear()
            }
            if (binding!!.h.state == RefreshState.Refreshing) {
                binding!!.h.finishRefresh()
            }
            val data = response.data
            if (data != null) {
                val list = data.lists
                if (list != null) {
                    if (page == 0 && list.size == 0) {
                        noDataView.visibility = View.VISIBLE
                        binding!!.e.visibility = View.GONE
                    }
                    // Any is_show other than "0" or "1" keeps the previous isShowService.
                    if (TextUtils.equals("0", data.is_show)) {
                        buyInfoListAdapter.isShowService = true
                    } else if (TextUtils.equals("1", data.is_show)) {
                        buyInfoListAdapter.isShowService = false
                    }
                    // page advances only when a list came back, so a failed call retries the same
                    // page.
                    page++
                    buyInfoListAdapter.addData(list)
                }
            }
        } catch (e: Exception) {
            mLoadingDialog?.dismiss()
        }
    }
