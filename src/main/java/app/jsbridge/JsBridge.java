/*
 * Exposes Java methods to JavaScript in a WebView and turns each call into a task posted to the
 * main thread. The WebView calls these methods on its own background thread, so none of them
 * touches views or starts activities directly. Each task carries the bridge and an action code and
 * reads listener when it runs; tasks run in call order on the main looper.
 */
package app.jsbridge;

import app.jf.dispatch3.DispatchRunnable;
import app.util.BackgroundTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class JsBridge {

    /**
     * Bound to the main looper so posted tasks run where UI work and activity launches are
     * allowed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Replaced by setOpenAppPageListener; queued tasks see whichever listener is set when they
     * run, and skip their work if it is null.
     */
    public JsActionListener listener;

    public static final String ANDROID_NAME = "take";
    public static final String ANDROID_JS_NAME = "android";

    public JsBridge(Context context) {
        this(context, 0);
    }

    /**
     * Installs a JsActionHandler for this context and mode; the handler reads mode only when
     * choosing the image download title.
     */
    public JsBridge(Context context, int mode) {
        this.setOpenAppPageListener(new JsActionHandler(context, mode));
    }

    public void setOpenAppPageListener(JsActionListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void receiveMessage(String a0) {
    }

    @JavascriptInterface
    public void NotifyMS(String a0) {
        handler.post(new JsStringTask(this, a0, 3));
    }

    @JavascriptInterface
    public void getMobile(String mobile) {
        handler.post(new JsStringTask(this, mobile, 0));
    }

    @JavascriptInterface
    public void android_html_open(String web) {
        try {
            // JsStringTask parses the value as "type,value,from".
            handler.post(new JsStringTask(this, web, 2));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void publishOrder() {
        handler.post(new JsActionTask(this, 3));
    }

    @JavascriptInterface
    public void go_back() {
        handler.post(new JsActionTask(this, 5));
    }

    @JavascriptInterface
    public void plus_pay() {
        // Code 7 has no case of its own in JsActionTask and ends in the listener's reload.
        handler.post(new JsActionTask(this, 7));
    }

    @JavascriptInterface
    public void android_cert(){
        handler.post(new JsActionTask(this, 4));
    }

    @JavascriptInterface
    public void advertisingManagement() {
        handler.post(new JsActionTask(this,1));
    }

    //更改指向推送
    @JavascriptInterface
    public void directedPush() {
        handler.post(new JsActionTask(this,2));
    }

    @JavascriptInterface
    public void downloadImage(String a0) {
        handler.post(new JsStringTask(this, a0, 1));
    }

    @JavascriptInterface
    public void openAppNativePage(String pageType, String pageValue, String fromPage){
        handler.post(new BackgroundTask(this, pageType, pageValue, fromPage));
    }

    @JavascriptInterface
    public void openVisualSenseVideo(String url, String title) {
        handler.post(new DispatchRunnable(this, url, title, 8));
    }

    @JavascriptInterface
    public void android_sign() {
        handler.post(new JsActionTask(this, 0));
    }

    @JavascriptInterface
    public void android_sign_note() {
        handler.post(new JsActionTask(this, 6));
    }

}
