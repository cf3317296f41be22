/*
 * Holds one recommended product as text values plus an int hide_price. It is filled either through
 * setters or through the full constructor, and getters return the values unchanged.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class RecommendGoodsBean implements Serializable {

    private String goodsname;
    private String goodsname_91;
    private String goods_image;
    private String goods_store_price;
    /**
     * goods_store_price and goods_store_price_interval are separate strings, and nothing here
     * keeps them consistent.
     */
    private String goods_store_price_interval;
    private String is_zhifa;
    private String goodsid;
    /**
     * hide_price reads 0 when the object is built with the no-argument constructor and never set.
     */
    private int hide_price;

    /**
     * Leaves every string null and hide_price at 0.
     */
    public RecommendGoodsBean() {

    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_store_price() {
        return goods_store_price;
    }

    public String getGoods_store_price_interval() {
        return goods_store_price_interval;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getGoodsname_91() {
        return goodsname_91;
    }

    public int getHide_price() {
        return hide_price;
    }

    public String getIs_zhifa() {
        return is_zhifa;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_store_price(String goods_store_price) {
        this.goods_store_price = goods_store_price;
    }

    public void setGoods_store_price_interval(String goods_store_price_interval) {
        this.goods_store_price_interval = goods_store_price_interval;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setGoodsname_91(String goodsname_91) {
        this.goodsname_91 = goodsname_91;
    }

    public void setHide_price(int hide_price) {
        this.hide_price = hide_price;
    }

    /**
     * is_zhifa is text, so callers compare it as a string.
     */
    public void setIs_zhifa(String is_zhifa) {
        this.is_zhifa = is_zhifa;
    }

    /**
     * The parameter order differs from the field order, starting with hide_price and goodsid.
     * Since seven parameters are strings, swapping two of them still compiles and stores values in
     * the wrong fields.
     */
    public RecommendGoodsBean(int hide_price, String goodsid, String goodsname, String goodsname_91, String goods_image, String goods_store_price, String goods_store_price_interval, String is_zhifa) {
        this.hide_price = hide_price;
        this.goodsid = goodsid;
        this.goodsname = goodsname;
        this.goodsname_91 = goodsname_91;
        this.goods_image = goods_image;
        this.goods_store_price = goods_store_price;
        this.goods_store_price_interval = goods_store_price_interval;
        this.is_zhifa = is_zhifa;
    }
}
