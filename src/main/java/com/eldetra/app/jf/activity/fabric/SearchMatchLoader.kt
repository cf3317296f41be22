/*
 * Fetches search suggestions for the typed text and switches the search screen between a
 * suggestion list and the main list. load gets the service from the activity's lazyProposalHelper
 * and calls searchMathSuspend. It maps each returned bean to a ProductItem of type 0. It then
 * either fills proposalAdapter and shows the suggestion RecyclerView, or clears the adapter and
 * shows searchFabricListView. Any exception hides the suggestions.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.model.ProductItem
import com.eldetra.app.jf.net.GoodsService

class SearchMatchLoader(
    private val activity: JYSearchFabricActivity, private val searchText: String, private val searchType: String
) {
    /**
     * 获取搜索建议
     */
    suspend fun load() {
        try {
            // The cast throws if the lazy value is not a GoodsService, and the catch below then
            // hides the suggestion list.
            val keywordWord = activity.lazyProposalHelper.value as GoodsService
            val apiResponse = keywordWord.searchMathSuspend(searchText, searchType)
            val beans = apiResponse.data
            val products = mutableListOf<ProductItem>()
            if (beans != null && !beans.isEmpty()) {
                val result = ArrayList<ProductItem>()
                for (bean in beans) {
                    val item = ProductItem()
                    item.type = 0
                    // A bean with null text still produces an item with an empty title, so each
                    // bean yields exactly one item.
                    item.title = bean.text ?: ""
                    result.add(item)
                }
                products.addAll(result)
            }

            // The field is read again after the response arrives. If the user cleared it while the
            // request ran, the suggestions are dropped even when results came back.
            if (products.isEmpty() || TextUtils.isEmpty(activity.binding!!.etSearchFabricSearch.text.toString().trim())) {
                activity.proposalAdapter.data.clear()
                activity.proposalAdapter.notifyDataSetChanged()
                activity.binding!!.searchFabricProposalRecyclerView.visibility = View.GONE
                activity.binding!!.searchFabricListView.visibility = View.VISIBLE
                return
            }

            activity.proposalAdapter.setNewData(products as List<Any>)
            activity.binding!!.searchFabricProposalRecyclerView.visibility = View.VISIBLE
            activity.binding!!.searchFabricListView.visibility = View.GONE
        } catch (ignored: Exception) {
            activity.binding!!.searchFabricProposalRecyclerView.visibility = View.GONE
            activity.binding!!.searchFabricListView.visibility = View.VISIBLE
        }
    }
}
