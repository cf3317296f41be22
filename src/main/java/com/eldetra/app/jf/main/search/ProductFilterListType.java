/*
 * Captures the generic type List of JYProductFilterModel so Gson can read a JSON array into that
 * list.
 */
package com.eldetra.app.jf.main.search;

import com.eldetra.app.jf.bean.JYProductFilterModel;

import java.util.List;

class ProductFilterListType extends com.google.gson.reflect.TypeToken<List<JYProductFilterModel>> {
    public ProductFilterListType() {
    }
}
