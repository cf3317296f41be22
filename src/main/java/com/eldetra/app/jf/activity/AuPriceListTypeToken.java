/*
 * Gson type token that captures List<AuPriceListModel>, so a JSON array can be deserialized with
 * its element type kept.
 */
package com.eldetra.app.jf.activity;

import com.eldetra.app.jf.model.AuPriceListModel;

import java.util.List;

class AuPriceListTypeToken extends com.google.gson.reflect.TypeToken<List<AuPriceListModel>> {
    public AuPriceListTypeToken() {
    }
}
