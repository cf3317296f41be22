package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.model.ADModel
import com.alibaba.fastjson.JSON

class SearchWordsLoader2(private val activity: JYSearchFabricActivity) {

    suspend fun load() {
        try {
            val fabricHelper = activity.lazyWordsHelper.value
            val apiResponse = fabricHelper.getFabricSearchAdvSuspend()
            if (activity.isFinishing || activity.isDestroyed)  return
            val json = apiResponse.data
            if (json == null || !json.has("search_words")) {
                activity.clearResults()
                return
            }

            val words = json.get("search_words").asString
            if (!TextUtils.isEmpty(words)) {
                activity.wordsContainer.visibility = View.VISIBLE
                val list = JSON.parseArray(words, String::class.java)
                activity.wordsAdapter.setNewData(list)
            } else {
                activity.wordsContainer.visibility = View.GONE
                if (activity.wordsAdapter.data.isNotEmpty()) {
                    activity.wordsAdapter.data.clear()
                    activity.wordsAdapter.notifyDataSetChanged()
                }
            }

            val hot = json.get("hot_store").asString
            if (!TextUtils.isEmpty(hot)) {
                activity.recommendTextView.visibility = View.VISIBLE
                val list = JSON.parseArray(hot, ADModel::class.java)
                activity.resultAdapter.setNewData(list)
            } else {
                activity.recommendTextView.visibility = View.GONE
                if (activity.resultAdapter.data.isNotEmpty()) {
                    activity.resultAdapter.data.clear()
                    activity.resultAdapter.notifyDataSetChanged()
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
