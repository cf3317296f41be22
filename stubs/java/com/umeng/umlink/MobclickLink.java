// Stand-in for Umeng U-Link (com.umeng.umlink.MobclickLink). The link service is absent here:
// both calls answer the listener with an error.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

public class MobclickLink {
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (listener != null) {
            listener.onError("U-Link service not available");
        }
    }

    public static void getInstallParams(Context context, boolean clipboard, UMLinkListener listener) {
        if (listener != null) {
            listener.onError("U-Link service not available");
        }
    }
}
