/*
 * Requests one page of up to 20 draft pictures using the fragment's keyword, sort, collect flag
 * and tag filters, then puts the result into the adapter. Page 1 replaces the list and later pages
 * are appended. Success and failure both stop the refresh, reset mLoading and dismiss the loading
 * image.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import app.util.CommonUtils
import com.eldetra.app.jf.net.PictureService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.HashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the current page of draft pictures with the active filters into the adapter.
 */
suspend fun JYDraftChannelHomeFragment.loadDraftPictureList() {
    try {
        val result = presenter.requestPictureList(
            pageIndex, mKeyword, sortType, onlyCollect, "", 20,
            if (selectedTags.isEmpty()) HashMap() else selectedTags)
        mLoading = false
        (binding!!.iconView as SmartRefreshLayout).finishRefresh()
        dismissLoadImg()
        // A null data field ends the load after showing any message, leaving pageIndex, the
        // adapter and the empty view unchanged.
        val data = result.data ?: run {
            if (result.msg.isNullOrEmpty().not())
                CommonUtils.showFormattedToast(result.msg)
            return
        }

        if (pageIndex == 1) mAdapter.data.clear()
        if (pageIndex == 1) {
            mAdapter.setNewData(data)
            mAdapter.setEnableLoadMore(data.size >= 20)
        }
        else mAdapter.addData(data)
        // For example, 20 items move pageIndex from 1 to 2 and call loadMoreComplete, 7 items call
        // loadMoreEnd(false), and 0 items keep pageIndex and call loadMoreEnd(true).
        if (data.isNotEmpty())
            pageIndex++
        if (data.size < 20)
            mAdapter.loadMoreEnd(data.isEmpty())
        else
            mAdapter.loadMoreComplete()

        if (mAdapter.data.isNotEmpty()) mAdapter.emptyView.visibility =  View.GONE
        else mAdapter.emptyView.visibility =  View.VISIBLE

    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the coroutine stops without running the failure steps
        // below.
        throw e
    } catch (e: Exception) {
        (binding!!.iconView as SmartRefreshLayout).finishRefresh()
        mLoading = false
        // A failed page leaves pageIndex unchanged, so the same page is requested again next time.
        if (pageIndex == 1)
            mAdapter.setEnableLoadMore(false)
        else
            mAdapter.loadMoreFail()
        dismissLoadImg()
        if (e.message.isNullOrEmpty().not()) {
            CommonUtils.showFormattedToast(e.message!!)
        }
    }
}
