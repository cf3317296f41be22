// Stand-in for the Douyin open platform SDK (com.bytedance.sdk.open.aweme), which no registry serves:
// a sign-in request (state, redirectUri) and its answer (authCode, errorCode, state, grantedPermissions).
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static class Request {
        public String state;
        public String redirectUri;
    }

    public static class Response {
        public String authCode;
        public int errorCode;
        public String state;
        public String grantedPermissions;
    }
}
