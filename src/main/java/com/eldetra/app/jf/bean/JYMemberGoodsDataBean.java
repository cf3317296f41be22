/*
 * Plain holder for one goods record, read and written only through paired getters and setters.
 * Every value, both prices included, is a String, so numeric use needs parsing first.
 */
package com.eldetra.app.jf.bean;

public class JYMemberGoodsDataBean {

    /**
     * goods_id and id are separate fields; nothing here ties one to the other.
     */
    private String goods_id;
    /**
     * min_price and min_old_price are held as text, so they compare and sort as strings unless
     * parsed.
     */
    private String min_price;
    private String min_old_price;
    private String id;
    private String goods_image;
    private String goodsname;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMin_old_price() {
        return min_old_price;
    }

    public void setMin_old_price(String min_old_price) {
        this.min_old_price = min_old_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }
}
