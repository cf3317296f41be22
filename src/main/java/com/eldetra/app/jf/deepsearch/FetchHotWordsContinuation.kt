package com.eldetra.app.jf.deepsearch

import com.eldetra.app.jf.net.DeepSearchService
import callback.ApiCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Requests hot words in the view model's scope and sends the response to onSuccess or onFaile,
 * depending on isSuccessResponse. A missing callback simply drops that outcome.
 */
fun DeepSearchViewModel.loadHotWords(
    onSuccess: ApiCallback? = null,
    onFaile: ApiCallback? = null
) {
    // An exception from the call goes to exceptionHandler, so neither callback runs.
    viewModelScope.launch(exceptionHandler) {
        val resp = (converter.value as DeepSearchService).getDeepSearchHotWords()
        if (resp.isSuccessResponse()) {
            onSuccess?.invoke(resp)
        } else {
            onFaile?.invoke(resp)
        }
    }
}
