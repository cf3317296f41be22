/*
 * Routes clicks on the purchasing-info fragment's views to fragment actions. Each listener
 * instance carries an integer action code that is fixed when it is constructed. Code 0 either
 * closes the fragment or opens the fabric search screen, code 1 closes it, and any other code is
 * handed to FragmentHelper with the fragment.
 */
package com.eldetra.app.jf.fragment.fabric;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.permission.FragmentHelper;

import com.eldetra.app.jf.activity.fabric.JYSearchFabricActivity;
import com.eldetra.app.jf.activity.fabric.SearchFabricType;

public final class JYShellFabricBuyInfoClickListener implements View.OnClickListener {
    public final int action;
    public final JYShellFabricBuyInfoFragment fragment;

    public JYShellFabricBuyInfoClickListener(JYShellFabricBuyInfoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                JYShellFabricBuyInfoFragment buyInfoFragment = this.fragment;
                // 已带有搜索关键字时直接返回，否则打开求购信息搜索页
                if (!TextUtils.isEmpty(buyInfoFragment.keyword)) {
                    buyInfoFragment.finish();
                    return;
                }
                Intent intent = new Intent(view.getContext(), JYSearchFabricActivity.class);
                // The extra selects PURCHASING_INFO as the search type. TextUtils.isEmpty treats a
                // null keyword like an empty one, so both reach this branch.
                intent.putExtra("search_fabric_type", SearchFabricType.PURCHASING_INFO);
                buyInfoFragment.startActivity(intent);
                return;
            case 1:
                this.fragment.finish();
                return;
            // Any code other than 0 and 1, including a negative one, ends up here.
            default:
                FragmentHelper.handleClick(this.fragment);
                return;
        }
    }
}
