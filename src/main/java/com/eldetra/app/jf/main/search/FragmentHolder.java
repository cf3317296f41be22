/*
 * Holds one search-result goods fragment reference, fixed at construction.
 */
package com.eldetra.app.jf.main.search;

public final class FragmentHolder {
    public final JYSearchResultGoodsFragment fragment;

    public FragmentHolder(JYSearchResultGoodsFragment fragment) {
        this.fragment = fragment;
    }
}
