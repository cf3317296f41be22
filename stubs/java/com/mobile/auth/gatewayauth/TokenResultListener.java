// Stand-in for Aliyun's one-click number sign-in SDK (com.mobile.auth.gatewayauth), which no registry serves:
// the answer to a sign-in token request.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
