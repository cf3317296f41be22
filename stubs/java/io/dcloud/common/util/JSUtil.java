// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// hands a result to a page's JavaScript callback. No uni-app page runs here, so there is no page to hand it to.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

public class JSUtil {
    public static final int ERROR = 9;

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean isJson, boolean keepCallback) {
    }
}
