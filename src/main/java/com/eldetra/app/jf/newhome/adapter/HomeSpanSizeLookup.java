/*
 * Gives every grid position a span of 1, so each item takes a single column whatever the span
 * count.
 */
package com.eldetra.app.jf.newhome.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
