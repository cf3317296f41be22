/*
 * Handles a tap on an advertisement view in two steps. A task built with action 0 only schedules a
 * second task with action 1 on the UI thread, and that second run does the work. When the
 * application has an account with a non-empty appid, it may log an analytics event and then hands
 * the advert's fields to DeepLinkRouter. Otherwise it opens the login page. The advert is read
 * from the view's advert field when the task runs, so the view must still hold the intended advert
 * at that point.
 */
package com.eldetra.app.jf.widgets;

import android.text.TextUtils;

import app.util.DeepLinkRouter;
import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class AdClickTask implements Runnable {
    /**
     * Selects the step: 0 posts the follow-up task, and every other value runs the click handling.
     */
    public final int action;
    public final JYAdvertisementView adView;

    public AdClickTask(JYAdvertisementView adView, int action) {
        this.action = action;
        this.adView = adView;
    }

    @Override
    public final void run() {
        JYAdvertisementView adView = this.adView;
        switch (this.action) {
            case 0:
                int index = JYAdvertisementView.DEFAULT_INDEX;
                adView.getClass();
                // Re-post the click handling as action 1
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new AdClickTask(adView, 1));
                return;
            default:
                index = JYAdvertisementView.DEFAULT_INDEX;
                adView.getClass();
                try {
                    // Both the account and its appid must be present. A null account or an empty
                    // appid skips analytics and routing and falls through to the login page.
                    if (JFApplication.getInstance().getAccount() != null && !TextUtils.isEmpty(JFApplication.getInstance().getAccount().getAppid())) {
                        // Analytics are sent only when the advert has a non-empty AMS id, while
                        // the routing below runs either way.
                        if (!TextUtils.isEmpty(adView.advert.getAmsId())) {
                            String s;
                            // Only these two advert-type strings produce events, each with its own
                            // event name and srcModule value. Any other type sends nothing.
                            if (TextUtils.equals(adView.advert.getAdvertTypeStr(), "开屏广告界面")) {
                                s = adView.advert.getAmsId();
                                if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null && !TextUtils.isEmpty(s)) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("ItemId", s);
                                    map.put("srcModule", "启动广告");
                                    MobclickAgent.onEventObject(com.blankj.utilcode.util.Utils.getApp().getApplicationContext(), "launch_ad_click", map);
                                }
                            } else if (TextUtils.equals(adView.advert.getAdvertTypeStr(), "登录后全屏广告")) {
                                s = adView.advert.getAmsId();
                                if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null && !TextUtils.isEmpty(s)) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("srcModule", "登录广告");
                                    map.put("ItemId", s);
                                    MobclickAgent.onEventObject(com.blankj.utilcode.util.Utils.getApp().getApplicationContext(), "login_ad_click", map);
                                }
                            }
                        }

                        // Each value takes the first non-empty candidate. For example, an empty
                        // type with a non-empty urlType yields the urlType, and both empty yields
                        // "".
                        String type = !TextUtils.isEmpty(adView.advert.getType()) ? adView.advert.getType() : (!TextUtils.isEmpty(adView.advert.getUrlType()) ? adView.advert.getUrlType() : "");
                        String target = !TextUtils.isEmpty(adView.advert.getAdvUrl()) ? adView.advert.getAdvUrl() : (!TextUtils.isEmpty(adView.advert.getUrl()) ? adView.advert.getUrl() : "");
                        String actionType = !TextUtils.isEmpty(adView.advert.getAdvertTypeStr()) ? adView.advert.getAdvertTypeStr() : "";
                        DeepLinkRouter.openLink(adView.getContext(), adView.advert.getAmsId(), actionType, type, adView.advert.getUrlId(), target, adView.advert.getTitle());
                        return;
                    }
                    JYLoginActivity.startLoginPage(adView.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
