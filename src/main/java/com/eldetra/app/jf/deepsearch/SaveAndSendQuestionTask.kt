/*
 * Stores the user's question and then shows it. When selectedIndex is negative, a
 * DeepSearchChatBean with the title and current time is inserted first, and the value insert
 * returns, converted to Int, becomes selectedIndex. The question bean, tagged with that chat id,
 * is then inserted and passed to AppendAndSearchTask on the main dispatcher.
 */
package com.eldetra.app.jf.deepsearch

import com.eldetra.app.jf.bean.DeepSearchChatBean
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveAndSendQuestionTask(
    val viewModel: DeepSearchViewModel,
    val title: String,
) {

    suspend fun run() {
        // A new chat is stored first when none is selected yet
        if (viewModel.selectedIndex < 0) {
            val deepSearchChatBean = DeepSearchChatBean()
            deepSearchChatBean.createTime = System.currentTimeMillis()
            deepSearchChatBean.title = title
            viewModel.selectedIndex = LiteOrmHolder.liteOrm.insert(deepSearchChatBean).toInt()
        }
        val result = DeepSearchTextOrGoodsBean()
        result.chatId = viewModel.selectedIndex
        result.isSendBySelf = true
        result.text = title
        LiteOrmHolder.liteOrm.insert(result)
        withContext(Dispatchers.Main) {
            AppendAndSearchTask(viewModel, result, title).run()
        }
    }
}
