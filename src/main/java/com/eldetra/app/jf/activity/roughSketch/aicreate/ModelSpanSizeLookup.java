/*
 * Tells ModelActionFragment's grid how many spans each row takes, reading the view type from
 * listAdapter at lookup time. The 3 returned for typeAction rows must not exceed the grid's span
 * count, since GridLayoutManager rejects larger span sizes.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

/**
 * 表头占满整行（3列），其他条目占1列
 */
public final class ModelSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final ModelActionFragment fragment;

    public ModelSpanSizeLookup(ModelActionFragment modelActionFragment) {
        this.fragment = modelActionFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        ModelActionFragment modelActionFragment = this.fragment;
        return modelActionFragment.listAdapter.getItemViewType(position) == modelActionFragment.listAdapter.typeAction ? 3 : 1;
    }
}
