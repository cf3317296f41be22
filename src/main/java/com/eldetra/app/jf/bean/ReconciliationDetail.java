/*
 * Holds a list of ReconciliationLog entries plus two totals, priceIn and priceOut. The totals are
 * read from the keys price_in and price_out through matching fastjson and Gson annotations.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ReconciliationDetail implements Serializable {
    /**
     * list has no annotation, so its key is list. The totals are stored apart from the entries and
     * are not computed from them.
     */
    private List<ReconciliationLog> list;
    @JSONField(name = "price_in")
    @SerializedName("price_in")
    private String priceIn;
    @JSONField(name = "price_out")
    @SerializedName("price_out")
    private String priceOut;

    public List<ReconciliationLog> getList() {
        return list;
    }

    public String getPriceIn() {
        return priceIn;
    }

    public String getPriceOut() {
        return priceOut;
    }

    public void setList(List<ReconciliationLog> list) {
        this.list = list;
    }

    public void setPriceIn(String priceIn) {
        this.priceIn = priceIn;
    }

    public void setPriceOut(String priceOut) {
        this.priceOut = priceOut;
    }
}
