/*
 * Handles calls from page JavaScript on behalf of JYWebH5Activity. Notify messages carry JSON
 * whose data object names one action: close, open a URL in a new web page, or open a goods detail.
 * reload, downloadImage and goBack post UI work or finish the activity. openNativePage runs the
 * base handling first, then opens a mini program for the "slogan" type.
 */
package app.webh5.listeners;

import app.util.UniMpLauncher;

import android.text.TextUtils;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import app.jsbridge.JsActionHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public final class WebH5JsBridge extends JsActionHandler {
    public final JYWebH5Activity activity;

    /**
     * Keeps the first activity for its own calls and passes the second one, with 0, to the base
     * handler.
     */
    public WebH5JsBridge(JYWebH5Activity activity, JYWebH5Activity activity1) {
        super(activity1, 0);
        this.activity = activity;
    }

    @Override
    public final void onNotify(String content) {
        // The keys are tested in a fixed order, so the first match wins. A data object holding
        // both "lifecycle" and "openBrowser" only closes the page.
        JSONObject jsonObject = JSON.parseObject(content, JSONObject.class);
        JSONObject json = jsonObject.getJSONObject("data");
        // Only the key's presence matters. Its value is never read.
        if (json.containsKey("lifecycle")) {
            activity.finish();
        } else if (json.containsKey("openBrowser")) {
            JYWebH5Activity.startPage(activity, "", json.getString("openBrowser"), 0, true);
        } else if (json.containsKey("viewSourceDetail")) {
            GoodsDetailActivity.Companion.openGoodsDetailActivity(activity, json.getString("viewSourceDetail"), "");
        }
    }

    @Override
    public final void reload() {
        // ShareMenuTask mode 0 runs on the UI thread, because bridge calls may arrive off it.
        activity.runOnUiThread(new ShareMenuTask(activity, 0));
    }

    @Override
    public final void downloadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Both page types open the image bottom menu. Null or empty URLs are ignored.
            if (activity.pageType == 7) {
                activity.runOnUiThread(new WebH5Task(activity, url, 0));
            } else {
                activity.runOnUiThread(new WebH5Task(activity, url, 0));
            }
        }
    }

    @Override
    public final void goBack() {
        activity.finish();
    }

    @Override
    public final void openNativePage(String type, String companyId, String weexName, String path) {
        // The base handling always runs, whatever the type, before the extra "slogan" branch.
        super.openNativePage(type, companyId, weexName, path);
        if (TextUtils.equals(type, "slogan")) {
            // Without a stored uniBean the "slogan" request does nothing beyond the base handling.
            if (activity.uniBean != null) {
                UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                configuration.path = "pages/activity/aiwritingList";
                UniMpLauncher.openMiniProgram(activity, activity.uniBean, configuration);
            }
        }
    }
}
