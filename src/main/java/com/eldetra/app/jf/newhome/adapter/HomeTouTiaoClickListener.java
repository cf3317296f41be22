/*
 * Handles a headline item selected in an AutoTextView. A selection within 1000 ms of the last
 * accepted one is dropped, and a logged-out user is sent to the login page. Otherwise the item's
 * detail page opens in the web activity, with the item id and the account's appid in the query. A
 * background request is then made with the item id, and an analytics event is logged when the
 * title is non-empty.
 */
package com.eldetra.app.jf.newhome.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.TouTiaoBean;
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.widgets.AutoTextView;
import com.eldetra.app.jf.widgets.OnTouTiaoSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;

public final class HomeTouTiaoClickListener implements OnTouTiaoSelectListener {
    /**
     * Time in milliseconds of the last selection accepted while logged in; it is 0 before any such
     * selection.
     */
    public long lastClickTime;
    public final AutoTextView textView;

    public HomeTouTiaoClickListener(AutoTextView autoTextView) {
        this.textView = autoTextView;
    }

    @Override
    public final void onBeanSelected(TouTiaoBean toutiao) {
        // Example: if the last accepted selection was at 5000 ms, one at 5800 ms gives 800 and is
        // ignored, while one at 6200 ms passes. Since the field starts at 0, the first selection
        // always passes.
        long current = System.currentTimeMillis();
        // Ignore clicks within one second of the previous one
        if (current - this.lastClickTime < 1000) {
            return;
        }
        // The login branch does not update lastClickTime, so every tap while logged out opens the
        // login page.
        if (JFApplication.getInstance().getAccount() == null) {
            AutoTextView textView = this.textView;
            JYLoginActivity.startLoginPage(textView.getContext());
        } else {
            if (toutiao != null) {
                Context context = this.textView.getContext();
                PersonModel account = JFApplication.getInstance().getAccount();
                String id;
                // The account is read a second time. A null account or a null appid falls back to
                // an empty uid.
                if (account == null || (id = account.getAppid()) == null) {
                    id = "";
                }
                // Arrays.copyOf builds the two-element argument array: the item id fills the first
                // %s and the appid fills the second.
                JYWebH5Activity.startTouTiao(context,
                        String.format("https://www.mall.example/default.php?act=news_detail&id=%s&uid=%s",
                                Arrays.copyOf(new Object[]{toutiao.getId(), id}, 2)), toutiao);
                BackgroundRequest.INSTANCE.requestByIdUrl(toutiao.getId());
                String bean_id = toutiao.getId();
                String bean_title = toutiao.getTitle();
                // The event is skipped when the app context is null or the title is empty. The
                // title is sent under ItemId, and the id is added only when it is non-empty.
                if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null && !TextUtils.isEmpty(bean_title)) {
                    HashMap<String, Object> map = new HashMap<>();
                    if (!TextUtils.isEmpty(bean_id)) {
                        map.put("", bean_id);
                    }
                    map.put("ItemId", bean_title);
                    MobclickAgent.onEventObject(com.blankj.utilcode.util.Utils.getApp().getApplicationContext(),
                            "homepage_news_click", map);
                }
            }
            // Set even when toutiao is null, so a null selection still starts a new one-second
            // window.
            this.lastClickTime = current;
        }
    }
}
