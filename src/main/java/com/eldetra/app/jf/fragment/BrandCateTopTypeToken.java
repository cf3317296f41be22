/*
 * Captures the generic type List of BrandCateTopBean so Gson can deserialize that list.
 */
package com.eldetra.app.jf.fragment;

import com.eldetra.app.jf.bean.BrandCateTopBean;

import java.util.List;

class BrandCateTopTypeToken extends com.google.gson.reflect.TypeToken<List<BrandCateTopBean>> {

    public BrandCateTopTypeToken() {
    }
}
