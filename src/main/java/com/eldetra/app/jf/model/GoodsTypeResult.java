/*
 * Top-level result pairing a GoodsType list with a GoodsTypeDate list, stored as given without
 * copying or checks.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsTypeResult {
    /**
     * class is a Java keyword and cannot be a field name, so Gson maps that key onto goodsClass.
     */
    @SerializedName("class")
    private List<GoodsType> goodsClass;
    private List<GoodsTypeDate> riqi;

    public List<GoodsType> getGoodsClass() {
        return goodsClass;
    }

    public List<GoodsTypeDate> getRiqi() {
        return riqi;
    }

    public void setGoodsClass(List<GoodsType> goodsClass) {
        this.goodsClass = goodsClass;
    }

    public void setRiqi(List<GoodsTypeDate> riqi) {
        this.riqi = riqi;
    }
}
