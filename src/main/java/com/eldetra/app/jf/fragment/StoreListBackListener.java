/*
 * Click listener that closes the store list fragment by calling its finish method on every click.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;

public final class StoreListBackListener implements View.OnClickListener{

    public final StoreListFragment fragment;

    public StoreListBackListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
