package app.callback

import android.util.Log
import callback.ApiCallback
import com.eldetra.app.jf.net.ApiResponse

/**
 * Failure callback handed to a request beside its success callback. ApiResponse has already shown
 * the server's message by the time this runs, so it only records the failed response; [kind] says
 * which request it came from.
 */
class PostCallbackAdapter(private val kind: Int) : ApiCallback {
    override fun invoke(obj: Any?): Any? {
        val resp = obj as? ApiResponse<*>
        Log.w("PostCallbackAdapter", "request $kind failed: ${resp?.code} ${resp?.msg}")
        return Unit
    }
}
