/*
 * Holds one fast-rising goods as four serializable String fields, each behind a getter and setter
 * pair. No value is parsed or checked, and any field left out of the source data stays null.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * One goods of the new-product channel's fast-rising section (fastList).
 */
public class NewProductChannelFastModel implements Serializable {
    private String goods_image;
    private String goods_name;
    private String store_name;
    /**
     * The price is kept as text, so formatting or arithmetic needs the caller to parse it first
     * and cope with empty input.
     */
    private String goods_price;

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }
}
