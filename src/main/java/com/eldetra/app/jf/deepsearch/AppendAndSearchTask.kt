/*
 * Appends the given question bean and then a loading placeholder to the view model's message list,
 * notifying the adapter of each insertion at its index. It then scrolls to the bottom and launches
 * sendChatStream for the title on viewModelScope with the view model's exception handler.
 */
package com.eldetra.app.jf.deepsearch

import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import kotlinx.coroutines.launch

internal class AppendAndSearchTask(
    val viewModel: DeepSearchViewModel,
    val text: DeepSearchTextOrGoodsBean,
    val title: String,
) {

    fun run() {
        viewModel.messages.add(text)
        val size = viewModel.messages.size - 1
        viewModel.chatAdapter.notifyItemInserted(size)
        // Loading item shown while the answer is awaited
        val loading = DeepSearchTextOrGoodsBean()
        loading.showLottile = true
        viewModel.messages.add(loading)
        viewModel.chatAdapter.notifyItemInserted(viewModel.messages.size - 1)
        viewModel.scrollToBottom()
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            viewModel.sendChatStream(title)
        }
    }
}
