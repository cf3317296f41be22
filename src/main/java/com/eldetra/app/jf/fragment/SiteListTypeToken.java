/*
 * Captures the generic type List<SiteModel> so Gson can turn a JSON array into SiteModel objects.
 */
package com.eldetra.app.jf.fragment;

import com.eldetra.app.jf.model.SiteModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SiteListTypeToken extends TypeToken<List<SiteModel>> {

    public SiteListTypeToken() {
    }
}
