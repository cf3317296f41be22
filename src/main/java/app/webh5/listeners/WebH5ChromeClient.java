/*
 * Hooks the AgentWeb chrome callbacks to the hosting JYWebH5Activity. Progress and alert events
 * are logged. When progress reaches 99 or more, and whenever a page title arrives, a task is
 * posted to the activity's UI thread. Every file-chooser request, old or new style, is forwarded
 * to the activity's single openFileChooser method. Unused arguments are passed as null.
 */
package app.webh5.listeners;

import app.adapter2.StringUtils;
import format.PriceFormatter;
import app.util.CommonUtils;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.fragment.DispatchRunnable;
import com.just.agentweb.MiddlewareWebChromeBase;

public final class WebH5ChromeClient extends MiddlewareWebChromeBase {
    public final JYWebH5Activity activity;

    public WebH5ChromeClient(JYWebH5Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Calls the superclass directly, so onProgressChanged can delegate here without recursing into
     * itself.
     */
    public final void reportProgress(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        CommonUtils.logInfo("MiddlewareChromeClient", "onProgressChanged:");
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        CommonUtils.logInfo("MiddlewareChromeClient", PriceFormatter.concat("onJsAlert:", url));
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        reportProgress(view, newProgress);
        // Runs at 99 as well as 100, so the completion work fires even if the last progress report
        // stops one short.
        if (newProgress >= 99) {
            CommonUtils.logDebugArgs("JYWebH5Activity", StringUtils.concat(newProgress, "onProgressChanged 加载度。。。"));
            // The runnable gets this client and the code 20 and is posted through the activity, so
            // it runs on the UI thread.
            Runnable runnable = new DispatchRunnable(this, 20);
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // WebH5Task mode 1 sets the title view. It does so only when the activity shows H5 titles
        // and the title is not empty.
        activity.runOnUiThread(new WebH5Task(activity, title, 1));
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> uploadFiles, String acceptType, String capture) {
        // The legacy overloads fill the single-Uri callback and the accept type, and leave the
        // Uri[] callback and params null. The capture argument is dropped.
        activity.openFileChooser(null, null, uploadFiles, acceptType);
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        activity.openFileChooser(null, null, uploadFile, acceptType);
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> uploadFile) {
        // With no accept type given, the chooser falls back to any type.
        activity.openFileChooser(null, null, uploadFile, "*/*");
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returns true only when there is a callback to answer and the activity is still alive.
        // Otherwise false tells WebView that no chooser was opened.
        if (filePathCallback != null) {
            if (!activity.isFinishing()) {
                activity.openFileChooser(filePathCallback, fileChooserParams, null, null);
                return true;
            }
        }
        return false;
    }
}
