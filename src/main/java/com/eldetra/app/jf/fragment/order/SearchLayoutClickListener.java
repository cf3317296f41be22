/*
 * Opens the group-buying search screen with an empty search text and PType 3, using request code
 * 1000, then finishes the OrderTabFragment.
 */
package com.eldetra.app.jf.fragment.order;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.eldetra.app.jf.groupbuying.GroupBuyingSearchActivity;

public final class SearchLayoutClickListener implements View.OnClickListener {
    public final OrderTabFragment fragment;

    public SearchLayoutClickListener(OrderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int pType = GroupBuyingSearchActivity.DEFAULT_PTYPE;
        OrderTabFragment fragment = this.fragment;

        ComponentActivity context = fragment.getActivity();
        // The search activity starts only while the fragment has an activity, but finish is called
        // either way.
        if (context != null) {
            Intent intent = new Intent(context, GroupBuyingSearchActivity.class);
            intent.putExtra("search_text", "");
            intent.putExtra("PType", 3);
            context.startActivityForResult(intent, 1000);
        }

        fragment.finish();
    }
}
