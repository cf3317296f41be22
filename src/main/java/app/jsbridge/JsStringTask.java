/*
 * Runs one string-carrying web request on the main thread, chosen by an action code set in
 * JsBridge. Code 0 dials a phone number, 1 downloads an image, 2 parses a page request, and any
 * other code passes the string to onNotify.
 */
package app.jsbridge;

import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class JsStringTask implements Runnable {

    public final int action;
    public final JsBridge bridge;
    public final String value;

    public JsStringTask(JsBridge bridge,String value, int action) {
        this.action = action;
        this.bridge = bridge;
        this.value = value;
    }

    @Override
    public void run() {

        switch (action){
            case 0:
                if (bridge.listener != null) {
                    Context context = ((JsActionHandler) bridge.listener).context;
                    if (context != null && !TextUtils.isEmpty(this.value)) {
                        // ACTION_DIAL only opens the dialer with the number filled in; NEW_TASK
                        // lets a non-Activity context start it.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.value))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return;
                    }
                    // Reached when the context is null or the number is empty.
                    CommonUtils.showToast("电话获取失败");
                }
                break;
            case 1:
                if (bridge.listener != null) {
                    bridge.listener.downloadImage(this.value);
                }
                break;
            case 2:
                String pageType = this.value;
                if (!TextUtils.isEmpty(pageType)) {
                    String pageValue;
                    String fromPage;
                    // "type,value,from"
                    if (pageType.contains(",")) {
                        // split drops trailing empty parts: "goods,123,message" gives three parts,
                        // while "goods,," gives just ["goods"], so the missing parts default to
                        // empty strings.
                        String[] parts = pageType.split(",");
                        pageType = parts.length > 0 ? parts[0] : "";
                        pageValue = parts.length > 1 ? parts[1] : "";
                        fromPage = parts.length > 2 ? parts[2] : "";
                    } else {
                        // Without a comma the whole string is the type, with no value or source
                        // page.
                        fromPage = "";
                        pageValue = "";
                    }
                    if (bridge.listener != null) {
                        // Goods extras are never sent from this path.
                        bridge.listener.openNativePage(pageType, pageValue, "", fromPage);
                    }
                }
                break;
            default:
                if (bridge.listener != null) {
                    bridge.listener.onNotify(this.value);
                }
        }

    }
}
