package com.eldetra.app.jf.deepsearch

import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.JFApplication
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSources
import java.util.HashMap

/**
 * Overwrites the shared requestBean with a streaming query for title, serialises it with Gson and
 * posts it as JSON. An OkHttp server-sent-events source is then opened, and every event goes to
 * eventSourceListener. Each call changes the same requestBean.
 */
fun DeepSearchViewModel.sendChatStream(title: String) {
    viewModelScope.launch {
        requestBean.conversation_id = ""
        requestBean.query = title
        requestBean.response_mode = "streaming"
        requestBean.inputs = HashMap<String, Any>()

        // The !! throws if no account is signed in. The login id is followed by the suffix
        // "|android".
        requestBean.user =
            JFApplication.getInstance().getAccount()!!.kefu_login_id + "|android"

        val json = GsonUtils.toJson(requestBean)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
            .url((System.getProperty("jf.api.base") ?: "https://dapi.example:8893") + "/v1/chat-messages")
            .post(body)
            .headers(headers)
            .build()

        // The returned EventSource is not kept, so this code cannot cancel the stream.
        EventSources.createFactory(okHttpClient).newEventSource(request, eventSourceListener)
    }
}
