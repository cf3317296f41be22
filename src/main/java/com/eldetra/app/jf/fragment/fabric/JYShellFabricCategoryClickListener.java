/*
 * Dispatches clicks in the category fragment by an action code fixed per listener instance. Code 0
 * closes the fragment, and code 1 opens the fabric search screen with the GOODS search type. Every
 * other code is passed to FragmentHelper together with the fragment.
 */
package com.eldetra.app.jf.fragment.fabric;

import android.content.Intent;
import android.view.View;

import app.permission.FragmentHelper;

import com.eldetra.app.jf.activity.fabric.JYSearchFabricActivity;
import com.eldetra.app.jf.activity.fabric.SearchFabricType;

public final class JYShellFabricCategoryClickListener implements View.OnClickListener {
    public final int action;
    public final JYShellFabricCategoryFragment fragment;

    public JYShellFabricCategoryClickListener(JYShellFabricCategoryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.finish();
                return;
            case 1:
                Intent intent = new Intent(view.getContext(), JYSearchFabricActivity.class);
                intent.putExtra("search_fabric_type", SearchFabricType.GOODS);
                this.fragment.startActivity(intent);
                return;
            // Any unlisted code, such as 2 or -1, lands here, so a new action needs its own case
            // above this one.
            default:
                FragmentHelper.handleClick(this.fragment);
                return;
        }
    }
}
