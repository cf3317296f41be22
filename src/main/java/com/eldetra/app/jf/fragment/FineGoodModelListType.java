package com.eldetra.app.jf.fragment;

import com.eldetra.app.jf.model.FineGoodModel;

import java.util.List;

/**
 * Captures List<FineGoodModel> as a Type for Gson parsing.
 */
class FineGoodModelListType extends com.google.gson.reflect.TypeToken<List<FineGoodModel>> {
    public FineGoodModelListType() {
    }
}
