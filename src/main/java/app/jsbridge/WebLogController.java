/*
 * Keeps the AgentWeb base handling of page messages and also writes each message to the debug log.
 */
package app.jsbridge;

import app.util.CommonUtils;

import format.PriceFormatter;

import com.just.agentweb.AgentWebUIControllerImplBase;

public final class WebLogController extends AgentWebUIControllerImplBase {

    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        CommonUtils.logDebugArgs(TAG, PriceFormatter.concat("message:", message));
    }
}
