// Stand-in for Aliyun's one-click number sign-in SDK (com.mobile.auth.gatewayauth), which no registry serves:
// the sign-in helper. The carrier sign-in service is absent here: no sign-in page opens, so there is
// nothing to close or unconfigure, and no token is ever handed out.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private TokenResultListener authListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.authListener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    /** No carrier sign-in is available: every token request fails at once with that answer. */
    public void getLoginToken(Context context, int timeout) {
        if (authListener != null) {
            authListener.onTokenFailed("{\"code\":\"-1\",\"msg\":\"本机号码一键登录不可用\"}");
        }
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }
}
