/*
 * Debounced click listener bound to a product detail fragment, starting with its last click time
 * at zero.
 */
package com.eldetra.app.jf.fragment;

import app.banner.DebouncedClickListener;

public final class ProductDetailTimerTask extends DebouncedClickListener {
    public final ProductDetailNewFragment fragment;

    public ProductDetailTimerTask(final ProductDetailNewFragment fragment) {
        this.fragment = fragment;
        lastClickTime = 0L;
    }
}
