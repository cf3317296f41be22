/*
 * Fetches one of two goods rankings through the view model's service and passes the full response
 * to the success or failure callback, chosen by its success flag.
 */
package com.eldetra.app.jf.deepsearch

import android.text.TextUtils
import com.eldetra.app.jf.net.DeepSearchService

internal class GoodsRankingCoroutine(
    // Capture references
    private val onSuccess: ((Any?) -> Any?)?,
    private val onFaile: ((Any?) -> Any?)?,
    private val viewModel: DeepSearchViewModel,
    private val title: String
) {

    suspend fun execute() {
        val deepSearchService = viewModel.converter.value as DeepSearchService
        // Only a title equal to the fixed literal fetches sales data; any other title, an empty
        // one included, fetches quality data.
        val response = if (TextUtils.equals(
                "畅销风向标",
                title
            )
        ) deepSearchService.getGoodsSalesData() else deepSearchService.getGoodsQualityData()
        if (response.isSuccessResponse) {
            onSuccess?.invoke(response)
        } else {
            onFaile?.invoke(response)
        }
    }

}
