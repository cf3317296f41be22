/*
 * Fetches search advertising data and fills the header of suggested words. The search_words value
 * is a string parsed as a JSON array of strings with fastjson. A non-empty string shows the header
 * row and replaces the words adapter's data. An empty string hides the row and clears any old
 * words. A missing key hides the header through the activity. Every exception is swallowed
 * silently.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.eldetra.app.jf.net.FabricService
import com.alibaba.fastjson.JSON

internal suspend fun loadSearchWords(activity: JYStoreSearchFabricActivity) {
    try {
        val response = (activity.lazyFirst.value as FabricService).getFabricSearchAdvSuspend()
        // The request suspends, so the activity may have finished by the time it resumes; views
        // are not touched in that case.
        if (activity.isFinishing || activity.isDestroyed) return
        val data = response.data
        if (data != null && data.has("search_words")) {
            val wordsString = data.get("search_words").asString
            if (!TextUtils.isEmpty(wordsString)) {
                (activity.binding!!.searchText as LinearLayout).visibility = View.VISIBLE
                val words: List<String> =
                    JSON.parseArray(wordsString, String::class.java)
                activity.mWordsAdapter.setNewData(words)
            } else {
                (activity.binding!!.searchText as LinearLayout).visibility = View.GONE
                val list: MutableList<*> = activity.mWordsAdapter.data
                // The clear and notify happen only when old words exist, which avoids a needless
                // redraw of an empty list.
                if (!list.isEmpty()) {
                    activity.mWordsAdapter.data.clear()
                    activity.mWordsAdapter.notifyDataSetChanged()
                }
            }
        } else {
            activity.hideHeaderWords()
        }
    } catch (ignored: Exception) {
    }
}
