// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose served build fails the JVM's verifier:
// the request that shares a message into a WeChat chat (scene).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static final class Req extends BaseReq {
        public static final int WXSceneSession = 0;

        public WXMediaMessage message;
        public int scene;
    }
}
