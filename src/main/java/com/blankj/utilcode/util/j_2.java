package com.blankj.utilcode.util;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A list adapter's rows, swapped after the list was already told of the change (by a diff):
 * c(rows) replaces them without telling it again.
 */
public final class j_2 {

    private final BaseQuickAdapter adapter;

    private j_2(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public static j_2 e(BaseQuickAdapter adapter) {
        return new j_2(adapter);
    }

    @SuppressWarnings("unchecked")
    public void c(List rows) {
        List data = adapter.getData();
        data.clear();
        data.addAll(rows);
    }
}
