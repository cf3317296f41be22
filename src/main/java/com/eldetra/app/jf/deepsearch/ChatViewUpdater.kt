/*
 * Applies an observed value to the chat screen, with case choosing how. Case 0 takes a Boolean and
 * switches the send button between its stop and send states. Any other case takes a JSON array of
 * keyword objects, replaces fragment.messages with their "keywords" strings, and then writes those
 * strings as rows after the header row of viewModel.messages. chatAdapter is notified after each
 * single insert, change or removal, so adapter positions stay in step with the list.
 */
package com.eldetra.app.jf.deepsearch

import android.widget.ImageView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import com.alibaba.fastjson.JSONArray

class ChatViewUpdater(
    @JvmField val fragment: DeepSearchChatFragment,
    @JvmField val case: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (case) {
            0 -> {
                // Shows the stop icon while true; otherwise the send icon, dimmed and disabled
                val it = p1 as Boolean
                val binding = fragment.binding
                val resId = if (it) R.drawable.icon_ai_send_stop else R.drawable.icon_ai_send
                (binding.g as ImageView).setImageResource(resId)

                if (it) {
                    (fragment.binding.g as ImageView).alpha = 1.0f
                    (fragment.binding.g as ImageView).isEnabled = true
                } else {
                    (fragment.binding.g as ImageView).alpha = 0.4f
                    (fragment.binding.g as ImageView).isEnabled = false
                }
            }
            else -> {
                // Refreshes the keyword rows at the top of the chat list
                val data = p1 as JSONArray
                // Cleared first, so each update replaces the keywords instead of appending to
                // them; an empty array leaves none.
                fragment.messages.clear()

                val size = data.size
                var i = 0

                val mutableList = fragment.messages
                while (i < size) {
                    val string: String = data.getJSONObject(i).getString("keywords")
                    mutableList.add(string)
                    i++
                }

                // A non-zero topType at index 0 means the header row is already there, so keyword
                // rows at positions 1..n are updated in place; a keyword without a row gets one,
                // and keyword rows past n are removed.
                if (fragment.viewModel.messages.size != 0 &&
                    fragment.viewModel.messages[0].topType != 0) {

                    // Example: rows [header, A, B, C, chat] with keywords [X, Y] retitle positions
                    // 1 and 2 to X and Y, and then the loop below removes C.
                    mutableList.forEachIndexed { offset, text ->
                        val deltaIndex = offset + 1
                        // Inserting at deltaIndex stays in range because positions 1 to
                        // deltaIndex-1 were filled by earlier passes.
                        if (fragment.viewModel.messages.getOrNull(deltaIndex)?.topType != 2) {
                            fragment.viewModel.messages.add(deltaIndex, DeepSearchTextOrGoodsBean().apply { topType = 2 })
                            fragment.viewModel.chatAdapter.notifyItemInserted(deltaIndex)
                        }
                        fragment.viewModel.messages[deltaIndex].topText = text as String
                        fragment.viewModel.chatAdapter.notifyItemChanged(deltaIndex)
                    }
                    val end = mutableList.size + 1
                    // Removing at the same index again and again works because each removal shifts
                    // the next row into position end.
                    while (fragment.viewModel.messages.getOrNull(end)?.topType == 2) {
                        fragment.viewModel.messages.removeAt(end)
                        fragment.viewModel.chatAdapter.notifyItemRemoved(end)
                    }
                } else {

                    // With no header yet, a type 1 header goes in at 0 and the keyword rows follow
                    // it, pushing earlier messages down; the header is added even when the array
                    // is empty.
                    val topBean = DeepSearchTextOrGoodsBean()
                    topBean.topType = 1
                    fragment.viewModel.messages.add(0, topBean)
                    fragment.viewModel.chatAdapter.notifyItemInserted(0)

                    mutableList.forEachIndexed { offset, text ->
                        val deltaIndex = offset + 1
                        val topBean2 = DeepSearchTextOrGoodsBean()
                        topBean2.topType = 2
                        topBean2.topText = text as String
                        fragment.viewModel.messages.add(deltaIndex, topBean2)
                        fragment.viewModel.chatAdapter.notifyItemInserted(deltaIndex)
                    }
                }
            }
        }
    }
}
