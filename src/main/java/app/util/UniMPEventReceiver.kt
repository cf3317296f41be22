/*
 * Forwards mini-program events to UniMpLauncher.handleJsAction. A null appId, action or callback
 * throws at !!. The exception is caught and printed, so that event is dropped.
 */
package app.util

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack
import io.dcloud.feature.unimp.DCUniMPJSCallback

class UniMPEventReceiver : IOnUniMPEventCallBack {
    override fun onUniMPEventReceive(appId: String?, action: String?, data: Any?, callback: DCUniMPJSCallback?) {
        try {
            appId!!
            UniMpLauncher.handleJsAction(action!!, data, callback!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
