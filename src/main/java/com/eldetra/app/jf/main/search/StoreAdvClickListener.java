/*
 * Handles clicks in the search-result store advert. Type 0 opens the store's ranking URL in the
 * in-app web page with an empty title. Any other type opens the shop detail screen for the store's
 * id.
 */
package com.eldetra.app.jf.main.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.activity.JYShopDetailNewActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.SearchResultStoreAdvEntity;

public final class StoreAdvClickListener implements View.OnClickListener {

    public final int type;
    public final JYSearchResultActivity activity;
    public final SearchResultStoreAdvEntity store;

    public StoreAdvClickListener(JYSearchResultActivity activity, SearchResultStoreAdvEntity store, int i) {
        this.type = i;
        this.activity = activity;
        this.store = store;
    }

    @Override
    public final void onClick(View v) {
        SearchResultStoreAdvEntity store = this.store;
        JYSearchResultActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int rankIndex = JYSearchResultActivity.DEFAULT_INDEX;
                activity.getClass();

                // getStore_rank must not be null here; there is no check before getUrl.
                String url = store.getStore_rank().getUrl();
                JYWebH5Activity.startPage(activity, "", url, 0, true);
                break;
            default:
                int index = JYSearchResultActivity.DEFAULT_INDEX;
                activity.getClass();

                // Without a store id no screen is opened. The id travels under the "id" extra.
                if (!TextUtils.isEmpty(store.getStoreId())) {
                    Intent intent = new Intent(v.getContext(), JYShopDetailNewActivity.class);
                    intent.putExtra("id", store.getStoreId());
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
