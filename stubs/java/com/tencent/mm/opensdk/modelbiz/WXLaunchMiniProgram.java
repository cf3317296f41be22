// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose served build fails the JVM's verifier:
// the request that opens a WeChat mini program (its user name, page path and build: 0 the release).
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXLaunchMiniProgram {
    private WXLaunchMiniProgram() {
    }

    public static final class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;
    }
}
