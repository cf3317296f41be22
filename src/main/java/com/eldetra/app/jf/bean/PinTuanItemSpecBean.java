/*
 * Holds one product spec with a chosen purchase count, each value reached through a getter and
 * setter that store it unchanged.
 */
package com.eldetra.app.jf.bean;

public class PinTuanItemSpecBean {

    // 商品购买数量
    private int goods_num = 0;
    // 规格ID
    private String spec_id;
    // 商品价格
    private String spec_goods_price;
    // 商品库存
    private String spec_goods_storage;
    // 商品规格
    private String spec_name;
    // 商品规格值
    private String spec_value;

    /**
     * goods_num is the only numeric field, while price and storage are strings. Comparing the
     * count with storage, for example 3 against "5", needs the storage parsed first, and null or
     * empty storage cannot be parsed.
     */
    public int getGoods_num() {
        return goods_num;
    }

    public String getSpec_goods_price() {
        return spec_goods_price;
    }

    public String getSpec_goods_storage() {
        return spec_goods_storage;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getSpec_value() {
        return spec_value;
    }

    /**
     * Accepts any int, including negatives, with no check against storage.
     */
    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setSpec_goods_price(String spec_goods_price) {
        this.spec_goods_price = spec_goods_price;
    }

    public void setSpec_goods_storage(String spec_goods_storage) {
        this.spec_goods_storage = spec_goods_storage;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }
}
