/*
 * Fetches the newcomer channel through the view model's repository and publishes the loading flag,
 * the data and any error into the view model's mutable fields.
 */
package com.eldetra.app.jf.activity.newcomer

import com.eldetra.app.jf.net.NewcomerService

class NewcomerChannelLoader(private val viewModel: NewcomerChannelViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableLoading.value = true
        viewModel.mutableError.value = null
        try {
            val response = (viewModel.repositoryDelegate.value as NewcomerService).requestNewcomerChannel()
            // A response that is not a success keeps the previous data and sets no error; only a
            // thrown exception fills the error.
            if (response.isSuccessResponse) {
                viewModel.mutableData.value = response.data
            }
        } catch (exception: Exception) {
            viewModel.mutableError.value = exception.message ?: "网络异常"
        } finally {
            // Loading is cleared on every path, including after an exception.
            viewModel.mutableLoading.value = false
        }
    }
}
