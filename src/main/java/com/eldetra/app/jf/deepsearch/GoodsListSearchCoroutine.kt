/*
 * Runs one suspending goods-list query for a search string through the view model's service. It
 * hands the whole response to the success or failure callback according to its success flag, and a
 * null callback drops that outcome.
 */
package com.eldetra.app.jf.deepsearch

import com.eldetra.app.jf.net.DeepSearchService

internal class GoodsListSearchCoroutine(
    // Capture references
    private val onSuccess: ((Any?) -> Any?)?,
    private val onFaile: ((Any?) -> Any?)?,
    private val viewModel: DeepSearchViewModel,
    private val string: String
) {

    suspend fun execute() {
        val deepSearchService = viewModel.converter.value as DeepSearchService
        val response = deepSearchService.getGoodsList(
            string
        )
        if (response.isSuccessResponse) {
            onSuccess?.invoke(response)
        } else {
            onFaile?.invoke(response)
        }
    }

}
