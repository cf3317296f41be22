// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose served build fails the JVM's verifier:
// the app's handle on the WeChat app. WeChat is a host app that is absent here (not installed).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Registers the app id with WeChat; false when WeChat is absent. */
    boolean registerApp(String appId);

    /** The API level of the installed WeChat; 0 when WeChat is absent. */
    int getWXAppSupportAPI();

    /** Hands a request to WeChat; false when WeChat is absent (nothing is sent, no answer comes). */
    boolean sendReq(BaseReq req);
}
