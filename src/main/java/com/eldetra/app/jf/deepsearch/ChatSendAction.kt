/*
 * Runs as a no-argument callback bound to the chat fragment, and its action depends on actionType
 * and on the view model's streaming flag. When no reply is streaming, it passes the typed text to
 * viewModel.loadSuggestions, clears the field, hides the keyboard and scrolls to the last message.
 * While a reply is streaming, it fills cancelBean, posts it as JSON to the conversation's stop
 * endpoint with the view model's OkHttp client and headers, and disables binding.g.
 * vm.okHttpClient and vm.headers are lateinit, so they must be assigned before a stop is sent.
 */
package com.eldetra.app.jf.deepsearch

import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * actionType 0 only calls KeyboardUtils.hideSoftInput on the input field. Any other type either sends the input or asks
 * the server to stop the current reply.
 */
class ChatSendAction(
    private val chatFragment: DeepSearchChatFragment,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        with(chatFragment) {
            when (actionType) {
                0 -> KeyboardUtils.hideSoftInput((binding.d as EditText))
                else -> {
                    val vm = viewModel
                    // A null flag counts as idle, so the first send works before any stream has
                    // set the value.
                    if (vm.streamingLiveData.value == null || !vm.streamingLiveData.value!!) {
                        // The text is read here, before setText("") on the next line clears it;
                        // swapping the two lines would send an empty string.
                        vm.loadSuggestions((binding.d as EditText).text.toString())
                        (binding.d as EditText).setText("")
                        KeyboardUtils.hideSoftInput((binding.d as EditText))
                        (binding.f as RecyclerView).scrollToPosition(viewModel.messages.size - 1)
                    } else {
                        // account!! throws if no account is loaded; the user value is the login id
                        // with an "|android" suffix.
                        vm.cancelBean.user =
                            JFApplication.getInstance().account!!.kefu_login_id + "|android"

                        val body =
                            GsonUtils.toJson(vm.cancelBean).toRequestBody("application/json; charset=utf-8".toMediaType())
                        // The base address comes from the jf.api.base system property when it is
                        // set, otherwise from the built-in default; conversationId is placed in
                        // the path.
                        val request = Request.Builder()
                            .url((System.getProperty("jf.api.base") ?: "https://api.shop.example:8893") + "/v1/chat-messages/${vm.conversationId}/stop")
                            .post(body)
                            .headers(vm.headers)
                            .build()
                        // enqueue runs the call on OkHttp's dispatcher threads, so invoke returns
                        // at once and the button below is disabled without waiting for the server.
                        vm.okHttpClient.newCall(request)
                            .enqueue(object : Callback {
                                // the result of the stop request is not used
                                override fun onFailure(call: Call, e: IOException) {
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    // Closing the response releases its connection even though the
                                    // body is never read.
                                    response.close()
                                }

                            })
                        (binding.g as ImageView).isEnabled = false
                    }
                }
            }
        }
    }
}
