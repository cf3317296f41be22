/*
 * Captures the generic type List of FacGoodModel so Gson can deserialize into it.
 */
package com.eldetra.app.jf.fragment;

import com.eldetra.app.jf.model.FacGoodModel;

import java.util.List;

class FacGoodListTypeToken extends com.google.gson.reflect.TypeToken<List<FacGoodModel>> {
    public FacGoodListTypeToken() {
    }
}
