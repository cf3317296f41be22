/*
 * Fills the fabric search page's header from the search-advert request with a list of search words
 * and a list of recommended stores. Each list is shown or hidden depending on whether its field is
 * empty. Both fields arrive as JSON array text inside the response and are parsed with fastjson.
 * If the data or its search_words key is missing, clearResults is called instead, and any
 * exception is dropped, leaving what was already shown.
 */
package com.eldetra.app.jf.activity.fabric

import com.eldetra.app.jf.net.FabricService
import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.model.ADModel
import com.alibaba.fastjson.JSON

class SearchWordsAndStoresLoader(private val activity: JYSearchFabricActivity) {

    suspend fun load() {
        try {
            val fabricHelper = activity.lazyWordsHelper.value as FabricService
            val apiResponse = fabricHelper.getFabricSearchAdvSuspend()
            // Checked after the suspend call because the page may have closed while the request
            // was out.
            if (activity.isFinishing || activity.isDestroyed)  return
            val json = apiResponse.data
            if (json == null || !json.has("search_words")) {
                JYSearchFabricActivity.clearResults(activity)
                return
            }

            val words = json.get("search_words").asString
            if (!TextUtils.isEmpty(words)) {
                activity.mLlHeaderWordsContainer.visibility = View.VISIBLE
                val list = JSON.parseArray(words, String::class.java)
                activity.mWordsAdapter.setNewData(list as List<Any>)
            } else {
                activity.mLlHeaderWordsContainer.visibility = View.GONE
                if (activity.mWordsAdapter.data.isNotEmpty()) {
                    activity.mWordsAdapter.data.clear()
                    activity.mWordsAdapter.notifyDataSetChanged()
                }
            }

            // Reached only after the words part has been applied, so if this part throws, the new
            // words stay on screen.
            val hot = json.get("hot_store").asString
            if (!TextUtils.isEmpty(hot)) {
                activity.mTvHeaderRecommend.visibility = View.VISIBLE
                val list = JSON.parseArray(hot, ADModel::class.java)
                activity.mAdapter.setNewData(list as List<Any>)
            } else {
                activity.mTvHeaderRecommend.visibility = View.GONE
                if (activity.mAdapter.data.isNotEmpty()) {
                    activity.mAdapter.data.clear()
                    activity.mAdapter.notifyDataSetChanged()
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
