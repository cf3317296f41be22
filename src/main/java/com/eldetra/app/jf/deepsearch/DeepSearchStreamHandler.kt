/*
 * Reads one stream line by parsing the JSON that starts at its first brace and acting on its event
 * field. A message chunk grows the reply on screen or starts a shop or goods lookup,
 * message_replace rewrites the last item's text, and message_end stores the reply and resets
 * state. State is shared with the view model across calls: hasPendingReply means goods ids are
 * expected after the header prefix, streaming means a shop parse was started, and lastMessage
 * holds the reply being built until message_end inserts it through LiteOrmHolder.
 */
package com.eldetra.app.jf.deepsearch

import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import com.eldetra.app.jf.bean.DeepSearchLottieChanged
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeepSearchStreamHandler(
    val viewModel: DeepSearchViewModel,
    val data: String,
) {

    fun handle() {
        // The JSON payload starts at the first brace of the stream line
        val jsonObject = JSON.parseObject(
            data.substring(data.indexOf("{"), data.length),
            JSONObject::class.java
        )
        if (jsonObject.getString("event").equals("message")) {
            val answer = jsonObject.getString("answer")
            // Blank chunks and chunks containing the lowercase word think are ignored, so they
            // neither flag streaming nor touch the list.
            if (answer.trim().length > 0 && !jsonObject.getString("answer").contains("think", false)) {
                jsonObject.getString("answer")
                // Each accepted chunk overwrites conversationId with its task_id, so the id of the
                // latest chunk is kept.
                viewModel.conversationId = jsonObject.getString("task_id")
                // True is written only when the value is null or false, so observers do not get a
                // repeated true for every chunk.
                if (viewModel.streamingLiveData.value != null) {
                    val value = viewModel.streamingLiveData.value!!
                    if (!value) {
                        viewModel.streamingLiveData.value = true
                    }
                } else {
                    viewModel.streamingLiveData.value = true
                }
                // While goods ids are pending, chunks add no text here; otherwise a chunk starting
                // with show (case-sensitive) is sent to the last position as a
                // DeepSearchLottieChanged payload instead of becoming text.
                if (viewModel.hasPendingReply || jsonObject.getString("answer").startsWith("show", false)) {
                    if (!viewModel.hasPendingReply) {
                        val position = viewModel.messages.size - 1
                        viewModel.chatAdapter.notifyItemChanged(position, DeepSearchLottieChanged(jsonObject.getString("answer")))
                        viewModel.scrollToBottom()
                    }
                } else {
                    // A chunk that is itself JSON is taken as the shop array: streaming is flagged
                    // so message_end keeps the loading item, the parse runs on Dispatchers.IO, and
                    // the early return skips the goods id check below.
                    if (CommonUtils.isJsonString(jsonObject.getString("answer"))) {
                        viewModel.streaming = true
                        val shops = jsonObject.getString("answer")
                        viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.exceptionHandler) {
                            DeepSearchShopParser(viewModel, shops).parse()
                        }
                        return
                    }
                    // From the first text chunk on, the trailing loading placeholder is removed
                    // before text is shown.
                    if (viewModel.messages[viewModel.messages.size - 1].showLottile) {
                        viewModel.removeLastMessage()
                    }
                    val text = jsonObject.getString("answer")
                    // The header prefix switches the handler into pending mode and keeps the rest
                    // of the chunk in draftText; since hasPendingReply is then true, this chunk
                    // adds no visible text.
                    if (text.startsWith("\u4e3a\u60a8\u63a8\u8350\u5546\u54c1\u5982\u4e0b:")) {
                        viewModel.hasPendingReply = true
                        viewModel.draftText = jsonObject.getString("answer").replace(
                            "\u4e3a\u60a8\u63a8\u8350\u5546\u54c1\u5982\u4e0b:",
                            ""
                        )
                    }
                    if (!viewModel.hasPendingReply) {
                        // The first text chunk creates lastMessage with the header prefix removed
                        // and appends it; later chunks are added to the last item's text, so
                        // chunks "Hel" then "lo" show "Hello".
                        if (viewModel.lastMessage == null) {
                            viewModel.lastMessage = DeepSearchTextOrGoodsBean()
                            viewModel.lastMessage!!.text = jsonObject.getString("answer").replace(
                                "\u4e3a\u60a8\u63a8\u8350\u5546\u54c1\u5982\u4e0b:",
                                ""
                            )
                            viewModel.lastMessage!!.isSendBySelf = false
                            viewModel.lastMessage!!.chatId = viewModel.selectedIndex
                            viewModel.messages.add(viewModel.lastMessage!!)
                            viewModel.chatAdapter.notifyItemInserted(viewModel.messages.size - 1)
                        } else {
                            viewModel.messages[viewModel.messages.size - 1].text =
                                viewModel.messages[viewModel.messages.size - 1].text + jsonObject.getString("answer")
                            val position = viewModel.messages.size - 1
                            viewModel.chatAdapter.notifyItemChanged(position)
                        }
                        viewModel.scrollToBottom()
                    }
                }
                // Goods ids arrive one per line after the recommendation header
                if (viewModel.hasPendingReply && Character.isDigit(jsonObject.getString("answer")[0])) {
                    val ids = jsonObject.getString("answer").replace("\n", ",")
                    val onGoodsLoaded = SearchResultHandler(viewModel, 1)
                    viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                        GoodsListSearchCoroutine(onGoodsLoaded, null, viewModel, ids).execute()
                    }
                }
            }
        }
        if (jsonObject.getString("event").equals("message_replace")) {
            // JSON replacements, and replacements that are empty or start with show, leave the
            // list unchanged.
            if (CommonUtils.isJsonString(jsonObject.getString("answer"))) {
                return
            }
            val replacement = jsonObject.getString("answer")
            if (replacement.length > 0 && !jsonObject.getString("answer").startsWith("show", false)) {
                // The think tags are stripped and the result trimmed, so "<think>x</think> ok"
                // becomes "x ok".
                viewModel.messages[viewModel.messages.size - 1].text =
                    jsonObject.getString("answer")
                        .replace("<think>", "")
                        .replace("</think>", "")
                        .trim()
                val position = viewModel.messages.size - 1
                viewModel.chatAdapter.notifyItemChanged(position)
                viewModel.scrollToBottom()
            }
        }
        if (jsonObject.getString("event").equals("message_end")) {
            // Only a plain text reply is stored; in pending mode, or when no text chunk created
            // lastMessage, streamingLiveData is not set back to false here.
            if (!viewModel.hasPendingReply && viewModel.lastMessage != null) {
                viewModel.streamingLiveData.value = false
                LiteOrmHolder.liteOrm.insert(viewModel.lastMessage!!)
                viewModel.lastMessage = null
            }
            // The loading item is removed unless a shop parse was started during this reply, since
            // that parse still delivers its list through saveTextOrGoods.
            if (!viewModel.streaming && viewModel.messages[viewModel.messages.size - 1].showLottile) {
                viewModel.removeLastMessage()
            }
            // Both flags are reset so the next question starts in plain text mode.
            viewModel.streaming = false
            viewModel.hasPendingReply = false
        }
    }
}
