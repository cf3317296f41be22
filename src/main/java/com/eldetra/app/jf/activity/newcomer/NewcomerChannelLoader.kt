package com.eldetra.app.jf.activity.newcomer

class NewcomerChannelLoader(private val viewModel: NewcomerChannelViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableLoading.value = true
        viewModel.mutableError.value = null
        try {
            val response = viewModel.service.requestNewcomerChannel()
            // A non-success response leaves the earlier data unchanged.
            if (response.isSuccessResponse) {
                viewModel.mutableData.value = response.getData()
            }
        } catch (exception: Exception) {
            viewModel.mutableError.value = exception.message ?: "网络异常"
        } finally {
            // This runs even when the request throws, so loading is always reset.
            viewModel.mutableLoading.value = false
        }
    }
}
