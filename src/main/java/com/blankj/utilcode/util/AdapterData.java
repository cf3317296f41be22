package com.blankj.utilcode.util;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A list adapter's rows, swapped after the list was already told of the change (by a diff):
 * replaceWithoutNotify(rows) replaces them without telling it again.
 */
public final class AdapterData {

    private final BaseQuickAdapter adapter;

    private AdapterData(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public static AdapterData of(BaseQuickAdapter adapter) {
        return new AdapterData(adapter);
    }

    @SuppressWarnings("unchecked")
    public void replaceWithoutNotify(List rows) {
        List data = adapter.getData();
        data.clear();
        data.addAll(rows);
    }
}
