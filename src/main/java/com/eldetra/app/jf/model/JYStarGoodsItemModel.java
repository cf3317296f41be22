/*
 * Holds one goods item together with its store details as ten String fields. Their snake_case or
 * run-together names, such as goodsname and goods_image, are the exact keys a name-based JSON
 * parser would match, so renaming a field changes the key it reads.
 */
package com.eldetra.app.jf.model;

/**
 * Does not implement Serializable, so an instance cannot pass through Java serialization without
 * throwing NotSerializableException.
 */
public class JYStarGoodsItemModel {

    private String ams_id;
    private String type;
    private String url;
    /**
     * goods_store_price is text, so a price comparison or sum needs a null check and parsing
     * first, for example turning "19.90" into 19.90.
     */
    private String goods_store_price;
    private String goodsname;
    /**
     * ams_id, url_id, goodsid and store_id are separate text identifiers, and nothing in this
     * class checks that they agree or that any of them is present.
     */
    private String url_id;
    private String store_name;
    private String goods_image;
    private String store_id;
    private String goodsid;

    public String getAms_id() {
        return ams_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_store_price() {
        return goods_store_price;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_id() {
        return url_id;
    }

    public void setAms_id(String ams_id) {
        this.ams_id = ams_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_store_price(String goods_store_price) {
        this.goods_store_price = goods_store_price;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_id(String url_id) {
        this.url_id = url_id;
    }
}
