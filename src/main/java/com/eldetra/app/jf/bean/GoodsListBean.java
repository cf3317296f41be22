/*
 * A plain holder of one goods row's values, each kept as a string and returned exactly as set,
 * with no parsing or checks; the colour fields apply only to colour lists.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * One goods of a store or category list: its id, picture, price and name, and for colour lists the
 * colour's id and name.
 */
public class GoodsListBean implements Serializable {
    /**
     * The id is a string, so comparing two rows needs equals rather than ==.
     */
    private String goods_id;
    private String goods_image;
    /**
     * The price is text, so sums or sorting need it parsed first.
     */
    private String goods_price;
    private String goodsname_91;
    /**
     * Both colour fields stay null until set.
     */
    private String color_id;
    private String color_name;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoodsname_91() {
        return goodsname_91;
    }

    public void setGoodsname_91(String goodsname_91) {
        this.goodsname_91 = goodsname_91;
    }

    public String getColor_id() {
        return color_id;
    }

    public void setColor_id(String color_id) {
        this.color_id = color_id;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }
}
