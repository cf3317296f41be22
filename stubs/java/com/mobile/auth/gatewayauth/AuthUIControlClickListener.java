// Stand-in for Aliyun's one-click number sign-in SDK (com.mobile.auth.gatewayauth), which no registry serves:
// told of clicks on the sign-in page's controls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
