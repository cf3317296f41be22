/*
 * Handles taps on the search page: tag taps in either flow layout, and row taps in a suggestion
 * list adapter. The type given at construction chooses which TagFlowLayout is read, binding.n for
 * 1 and binding.c otherwise. Each tap reads the tapped entry from that layout's adapter and calls
 * back into the activity's startSearch, history and finish methods. Analytics events are sent
 * through MobclickAgent when an application context exists. Tag handling catches and prints any
 * exception, so a bad position or cast cannot crash the tap.
 */
package com.eldetra.app.jf.main.search;

import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.model.ADModel;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.util.DeepLinkRouter;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout.OnTagClickListener;

public final class SearchTagClickListener implements BaseQuickAdapter.OnItemClickListener, OnTagClickListener {

    public final int                type;
    public final JYSearchActivityV2 activity;

    public SearchTagClickListener(JYSearchActivityV2 activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View v, int position, FlowLayout parent) {
        JYSearchActivityV2 activity = this.activity;
        switch (this.type) {
            case 1:
                int searchMode = JYSearchActivityV2.DEFAULT_VALUE;
                activity.getClass();
                try {
                    // This bounds check drops taps whose position no longer fits the adapter, for
                    // example after the list has shrunk.
                    if ((((TagFlowLayout) activity.binding.n).getAdapter() != null)
                            && (position < ((TagFlowLayout) activity.binding.n).getAdapter().getCount())) {
                        ADModel sbean = (ADModel) ((TagFlowLayout) activity.binding.n).getAdapter().getItem(position);
                        if (sbean != null) {
                            String txt = sbean.getTitle();
                            if (!TextUtils.isEmpty(txt)) {
                                if (Utils.getApp().getApplicationContext() != null && !TextUtils.isEmpty(txt)) {
                                    // The event is logged before routing, so it is recorded even
                                    // if the deep link later fails to open.
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("srcModule", "大家都在搜");
                                    map.put("itemId", txt);
                                    MobclickAgent.onEventObject(Utils.getApp().getApplicationContext(),
                                            "searchPage_rec_keywords", map);
                                }

                                // Routing: type "search_goods", or an empty type, runs an in-app
                                // search with the current searchMode. Other types go to
                                // DeepLinkRouter, and only when openLink returns true is the title
                                // added to history and the page closed without animation.
                                if (!TextUtils.isEmpty(sbean.getType())) {
                                    if (TextUtils.equals("search_goods", sbean.getType())) {
                                        activity.startSearch(activity.searchMode, txt, false);
                                    } else {
                                        if (DeepLinkRouter.openLink(v.getContext(), sbean.getAms_id(),
                                                "搜索页面关键字",
                                                sbean.getType(), sbean.getUrl_id(), sbean.getUrl(), sbean.getTitle())) {
                                            activity.addHistoryEntry(txt);
                                            activity.finishWithoutAnimation();
                                        }
                                    }
                                } else {
                                    activity.startSearch(activity.searchMode, txt, false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                int i = JYSearchActivityV2.DEFAULT_VALUE;
                activity.getClass();

                try {
                    if ((((TagFlowLayout) activity.binding.c).getAdapter() != null)
                            && (position < ((TagFlowLayout) activity.binding.c).getAdapter().getCount())) {
                        String searchWord = (String) ((TagFlowLayout) activity.binding.c).getAdapter().getItem(position);
                        // The entry is removed from historyList at the tapped index before the
                        // search starts. This relies on historyList sharing its order with the
                        // binding.c adapter.
                        activity.historyList.remove(position);
                        activity.startSearch(activity.searchMode, searchWord, false);
                        if (Utils.getApp().getApplicationContext() != null) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("srcModule", "搜索历史");
                            MobclickAgent.onEventObject(Utils.getApp().getApplicationContext(),
                                    "searchPage_history", map);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // Returning false is the value handed back to TagFlowLayout for every tag tap.
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int i = JYSearchActivityV2.DEFAULT_VALUE;
        JYSearchActivityV2 activity = this.activity;
        activity.getClass();
        // Ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - activity.lastTime < 1000)
            return;
        // lastTime only moves on an accepted click. With lastTime 5000, a tap at 5600 is ignored
        // and lastTime stays 5000, so a tap at 6100 goes through.
        activity.lastTime = System.currentTimeMillis();

        String searchWord = (String) adapter.getItem(position);
        if (!TextUtils.isEmpty(searchWord)) {
            // The third argument is true only for row 0; blank suggestions are ignored.
            activity.startSearch(activity.searchMode, searchWord, position == 0);
        }
    }
}
