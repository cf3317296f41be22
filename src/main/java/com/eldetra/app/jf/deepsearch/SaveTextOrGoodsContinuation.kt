package com.eldetra.app.jf.deepsearch

import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.bean.DeepSearchShopBean
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.launch

/**
 * Stores a reply that is not from the user, holding the given shops as JSON and tagged with
 * selectedIndex. It saves the reply, appends it to the chat, then clears lastMessage and scrolls
 * down.
 */
fun DeepSearchViewModel.saveTextOrGoods(list: List<DeepSearchShopBean>) {
    viewModelScope.launch {
        lastMessage = DeepSearchTextOrGoodsBean().apply {
            isSendBySelf = false
            chatId = selectedIndex
            shopInfo = GsonUtils.toJson(list)
        }

        streamingLiveData.value = false

        // The !! expects lastMessage to still be set when this line runs.
        LiteOrmHolder.liteOrm.insert(lastMessage!!)
        removeLastMessage()
        messages.add(lastMessage!!)
        // dec() gives the new item's index: after the append, 5 messages means position 4.
        chatAdapter.notifyItemInserted(messages.size.dec())

        lastMessage = null
        scrollToBottom()
    }
}
