/*
 * Fetches search suggestions for the typed input and shows them in a list on
 * JYStoreSearchFabricActivity. The service response is mapped to ProductItem rows and placed in
 * mProposalAdapter, and searchLayout is shown only when rows exist. An empty response, an empty
 * filter box or any exception hides the list instead.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.eldetra.app.jf.model.ProductItem
import com.eldetra.app.jf.net.GoodsService

internal suspend fun JYStoreSearchFabricActivity.searchProposals(input: String) {
    try {
        val apiResponse =
            (lazySecond.value as GoodsService).searchMathSuspend(input, "mianliao")
        val data = apiResponse.data
        // A null or empty response clears stale suggestions before hiding the list.
        if (data == null || data.isEmpty()) {
            mProposalAdapter.data.clear()
            mProposalAdapter.notifyDataSetChanged()
            binding.searchLayout.visibility = View.GONE
            return
        }
        val productItemList = mutableListOf<ProductItem>()
        data.forEach {
            val productItem = ProductItem().apply {
                type = 0
                // A null suggestion text becomes an empty title instead of failing.
                title = it.text ?: ""
            }
            productItemList.add(productItem)
        }
        // The filter box is read again after the request returns, so results that arrive after the
        // user cleared it are discarded.
        if (TextUtils.isEmpty((binding.filterText as EditText).text.toString().trim())
            || productItemList.isEmpty()
        ) {
            mProposalAdapter.data.clear()
            mProposalAdapter.notifyDataSetChanged()
            binding.searchLayout.visibility = View.GONE
            return
        }
        mProposalAdapter.setNewData(productItemList as List<Any>)
        binding.searchLayout.visibility = View.VISIBLE
    } catch (e: Exception) {
        // On failure the adapter keeps its previous rows, and only the container is hidden.
        binding.searchLayout.visibility = View.GONE
    }

}
