/*
 * Routes clicks on the demand-posting page by action: 0 closes the page, and any other value opens
 * JYP3MDemandListActivity.
 */
package com.eldetra.app.jf.activity.threemarket;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.activity.JYP3MDemandListActivity;

// 按 action 分发点击事件
public final class PostDemandClickListener implements View.OnClickListener {

    public final int action; // 0: 返回；其他: 历史记录
    public final JYThreeMarketPostDemandActivity activity;

    public PostDemandClickListener(JYThreeMarketPostDemandActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JYThreeMarketPostDemandActivity a = activity;
        switch (action) {
            case 0:
                a.finish();
                break;
            default:
                // Passes "from" set to "history" as an intent extra; the current page is not
                // finished, so it stays below the opened list.
                a.startActivity(new Intent(a, JYP3MDemandListActivity.class)
                        .putExtra("from", "history"));
                break;
        }
    }
}
