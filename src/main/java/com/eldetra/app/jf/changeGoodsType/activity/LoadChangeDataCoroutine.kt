/*
 * Asks shoppingCartService for change data for a spec, store and color, then shows the result in
 * mTypeAdapter and makes the list visible. A null or empty result leaves the list as it was and
 * shows the server's message, if there is one.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

suspend fun JYChangeOtherGoodsActivity.loadChangeData(
    specId: String,
    storeId: String,
    colorId: String,
    colorName: String
) {
    try {
        val response = shoppingCartService
            .queryPatternChangeDataSuspend(specId, storeId, colorId, colorName)

        val data = response.data
        if (data.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(response.msg)) {
                CommonUtils.showFormattedToast(response.msg)
            }
            return
        }

        (mBind.videoPlayer as RecyclerView).visibility = View.VISIBLE
        // The new data replaces the old, so counts entered earlier through ChangeTypeClickListener
        // are dropped.
        mTypeAdapter.setNewData(data)
        mTypeAdapter.notifyDataSetChanged()
    } catch (e: CancellationException) {
        // Cancellation is thrown again so the coroutine stops properly instead of showing a toast.
        throw e
    } catch (e: Exception) {
        // Request failures keep the current list and show the error message
        e.message?.let { CommonUtils.showFormattedToast(it) }
    }
}
