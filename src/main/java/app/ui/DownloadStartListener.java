/*
 * Hands a WebView download to whichever app can view its URL by starting an ACTION_VIEW intent in
 * a new task. The user agent, content details and length are ignored.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.app.H5PayActivity;

public final class DownloadStartListener implements DownloadListener
{
    public final Activity activity;


    public DownloadStartListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
        long contentLength) {
        // Any failure, such as no app handling the URI, is swallowed, so the download is dropped
        // silently.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable ignored) { }
    }
}
