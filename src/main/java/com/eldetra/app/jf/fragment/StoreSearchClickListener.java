/*
 * Click listener on the store list that replaces the store list with the search screen, carrying
 * over any search text.
 */
package com.eldetra.app.jf.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.main.search.JYSearchActivityV2;

public final class StoreSearchClickListener implements View.OnClickListener {

    public final StoreListFragment fragment;

    public StoreSearchClickListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        final StoreListFragment owner = this.fragment;

        // Acts only when isMianliao returns an empty value and the fragment is attached to an
        // activity; otherwise the click is ignored.
        if (TextUtils.isEmpty(owner.isMianliao()) && owner.getActivity() != null) {

            Intent intent = new Intent(owner.getActivity(), JYSearchActivityV2.class);

            // The extra is added only for non-empty text, so the search screen gets no searchText
            // key when there is nothing to carry.
            if (!TextUtils.isEmpty(owner.getSearchText())) {
                intent.putExtra("searchText", owner.getSearchText());
            }
            owner.startActivity(intent);

            owner.finish();

            // Zero transition animations make the swap from the store list to the search screen
            // appear instant.
            owner.getActivity().overridePendingTransition(0, 0);
        }
    }
}
