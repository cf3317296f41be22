/*
 * Handles two deep-search results on a view model by kind. Kind 0 posts a JSON array to uiEvents,
 * and any other kind turns a goods search into a stored, displayed chat message.
 */
package com.eldetra.app.jf.deepsearch

import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import com.eldetra.app.jf.bean.GoodsModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.net.ApiResponse
import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.GsonUtils
import app.adapter2.StringUtils

internal class SearchResultHandler(
    // Capture references
    private val viewModel: DeepSearchViewModel,
    // Logic variants
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // JSON array result
                val resp = obj as ApiResponse<JSONArray>
                // A null payload ends the call without posting.
                val result = resp.data ?: return Unit
                viewModel.uiEvents.value = result
                Unit
            }
            else -> {
                // Goods search result
                var goodsList: ArrayList<GoodsModel?>
                val apiResponse = obj as ApiResponse<GoodModel?>
                val goodsModel = apiResponse.data ?: return Unit
                goodsList = ArrayList()
                // Only id, image, name and store price are copied, and the chat id ties each entry
                // to the selected chat.
                for (goodsModelBean in goodsModel.data) {
                    val goodsModel2 = GoodsModel()
                    goodsModel2.chatId = viewModel.selectedIndex
                    goodsModel2.goods_id = goodsModelBean.goodsid
                    goodsModel2.goods_image = goodsModelBean.goods_image
                    goodsModel2.goods_name = goodsModelBean.goods_name
                    goodsModel2.goods_price = goodsModelBean.goods_store_price
                    goodsList.add(goodsModel2)
                }
                val lastGoodMsg = StringUtils.getItem(
                    viewModel.messages, 1
                ) as DeepSearchTextOrGoodsBean

                // When the item fetched for index 1 has showLottile set, removeLastMessage runs
                // before the reply is added.
                if (lastGoodMsg.showLottile) {
                    viewModel.removeLastMessage()
                }

                viewModel.lastMessage = DeepSearchTextOrGoodsBean().apply {
                    isSendBySelf = false
                    chatId = viewModel.selectedIndex
                    text = viewModel.draftText
                    // The goods list is kept on the message as a JSON string.
                    goodsJsonStr = GsonUtils.toJson(goodsList)
                }

                viewModel.streamingLiveData.value = false

                // The message is saved before it enters the list, and lastMessage is cleared only
                // after both steps, since each reads it through !!.
                LiteOrmHolder.liteOrm.insert(viewModel.lastMessage!!)

                viewModel.messages.add(viewModel.lastMessage!!)
                // The size is read after the add, so size minus one is the new item's position,
                // e.g. 5 items give position 4.
                viewModel.chatAdapter.notifyItemInserted(viewModel.messages.size - 1)
                viewModel.lastMessage = null

                viewModel.scrollToBottom()
                Unit
            }
        }

    }
}
