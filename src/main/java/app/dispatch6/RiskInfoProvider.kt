/*
 * Converts a DataReportInput into a DataReportRequest, starts a background task built from the
 * static reportClient, then blocks while polling the static DataReportClient.e slot. The
 * DataReportResult it finds is mapped back into a DataReportResponse. The class also handles an
 * auth-UI click by checking an isChecked flag in the click's JSON. A companion helper sends a
 * DOMException-shaped error to a webview callback.
 */
package app.dispatch6

import android.content.Context
import android.support.v4.media.session.TextChecks
import android.text.TextUtils
import com.alipay.sdk.m.i0.c as DataReportClient
import app.report.model.DataReportInput
import app.report.model.DataReportResponse
import app.services.ServiceListener
import app.util.CommonUtils
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.xiaomi.push.FilterDismissListener
import com.xiaomi.push.LoadCategoryCoroutine
import io.dcloud.common.DHInterface.IWebview
import io.dcloud.common.constant.DOMException
import io.dcloud.common.util.JSUtil
import org.json.JSONException
import org.json.JSONObject

class RiskInfoProvider : ServiceListener, AuthUIControlClickListener, LoadCategoryCoroutine {
    /**
     * True for any String instance and for null; every other value gives false.
     */
    override fun isStringOrNull(value: Any?): Boolean {
        return value is String || value == null
    }

    /**
     * Blocks the calling thread while the background report runs, and InterruptedException from
     * Thread.sleep reaches the caller. A null input yields a null response without touching
     * reportClient.
     */
    @Throws(InterruptedException::class)
    fun reportData(input: DataReportInput?): DataReportResponse? {
        var request: DataReportRequest? = null
        if (input != null) {
            request = DataReportRequest()
            request.os = input.os
            request.rpcVersion = input.rpcVersion
            // bizType is fixed whatever the input, and only these four keys go into bizData.
            request.bizType = "1"
            request.bizData = HashMap<String?, String?>()
            request.bizData["apdid"] = input.apdid
            request.bizData["apdidToken"] = input.apdidToken
            request.bizData["umidToken"] = input.umidToken
            request.bizData["dynamicKey"] = input.dynamicKey
            request.deviceData = input.deviceData
        }

        val result: DataReportResult? = if (request == null) {
            null
        }
        else {
            // reportClient must be assigned before a non-null input arrives, otherwise the !!
            // throws NullPointerException.
            val client = reportClient!!
            if (client.c != null) {
                // Clearing the shared static slot first makes the loop below wait for this call's
                // result rather than return one left from an earlier report.
                DataReportClient.e = null
                val task = FilterDismissListener(5, client, request)
                Thread(task).start()
                // Wait up to 300 seconds for the background report to deliver its result
                var remaining = 300000
                // Counts 300000 down by 50 per sleep. Because the check is >= 0, the loop can
                // sleep 6001 times, about 300.05 seconds. On timeout the slot is still null, so
                // the result is null.
                while (DataReportClient.e == null && remaining >= 0) {
                    Thread.sleep(50)
                    remaining -= 50
                }
            }
            // When client.c is null, no task is started and the slot's current value is returned
            // as it stands.
            DataReportClient.e
        }
        var response: DataReportResponse? = null
        if (result != null) {
            response = DataReportResponse()
            // Defaults are set first, then success and resultCode are overwritten from the result.
            // apseDegrade keeps the empty string unless the apse_degrade key is present.
            response.success = false
            response.resultCode = ""
            response.apseDegrade = ""
            response.success = result.success
            response.resultCode = result.resultCode
            if (result.resultData != null) {
                response.apdid = result.resultData["apdid"]
                response.apdidToken = result.resultData["apdidToken"]
                response.dynamicKey = result.resultData["dynamicKey"]
                response.timeInterval = result.resultData["timeInterval"]
                response.webrtcUrl = result.resultData["webrtcUrl"]
                response.extraData = ""
                // Only the first and third characters are used: for drmSwitch "abc" the primary
                // flag is "a" and the secondary is "c". A two-character value sets only the
                // primary flag.
                val drmSwitch = result.resultData["drmSwitch"]
                if (TextChecks.hasText(drmSwitch)) {
                    if (drmSwitch.length >= 1) {
                        response.drmFlagPrimary = "" + drmSwitch[0]
                    }
                    if (drmSwitch.length >= 3) {
                        response.drmFlagSecondary = "" + drmSwitch[2]
                    }
                }
                if (result.resultData.containsKey("apse_degrade")) {
                    response.apseDegrade = result.resultData["apse_degrade"]
                }
            }
        }
        // Null when the input was null, the wait timed out, or no result was available.
        return response
    }

    /**
     * Empty or malformed JSON falls back to an empty object, so the click is still handled.
     */
    override fun onClick(eventType: String, context: Context, jsonStr: String?) {
        var jsonObj: JSONObject
        try {
            jsonObj = if (!TextUtils.isEmpty(jsonStr)) JSONObject(jsonStr) else JSONObject()
        } catch (e: JSONException) {
            jsonObj = JSONObject()
        }

        // For event 700002, optBoolean treats a missing isChecked as false, so the agreement toast
        // shows unless the JSON sets it true. Other event types are ignored.
        when (eventType) {
            "700002" -> if (!jsonObj.optBoolean("isChecked")) {
                CommonUtils.showToastNormal("请阅读并勾选用户协议")
            }
        }
    }

    companion object {
        @JvmField
        var cachedInstance: RiskInfoProvider? = null

        @JvmField
        @Volatile
        var sharedInstance: RiskInfoProvider? = null

        @JvmField
        var defaultInstance: RiskInfoProvider? = null

        @JvmField
        var reportClient: DataReportClient? = null

        @JvmStatic
        fun reportErrorCallback(webview: IWebview?, errorPort: String?, errorDesc: String?, code: Int) {
            // Builds the DOMException JSON from the code and description and delivers it as an
            // error result to the callback named by errorPort on the webview.
            val json = DOMException.toJSON(code, errorDesc)
            JSUtil.execCallback(webview, errorPort, json, JSUtil.ERROR, true, false)
        }
    }
}
