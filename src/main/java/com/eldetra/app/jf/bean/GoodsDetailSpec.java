/*
 * Holds one purchasable spec of a goods item: spec ids, prices, stock, spec text, weight fields
 * and an extra price, all as strings behind plain accessors. Two fields start at "0" instead of
 * null, so code that reads the stock or sell price before any value arrives gets zero rather than
 * null.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class GoodsDetailSpec implements Serializable {

    private String spec_id;
    private String sp_ids;
    private String spec_goods_price;
    /**
     * Starts at "0". If a JSON parser builds this object through its no-argument constructor and
     * the key is absent, the stock reads "0", and parsing it yields 0 instead of throwing on null.
     */
    private String spec_goods_storage = "0";
    private String spec_goods_spec;
    private String is_check_weight;
    private String weight;
    private String plus_price;
    /**
     * Uses the same default as the stock, "0" until a value is set, so a missing sell price parses
     * as zero.
     */
    private String sell_price = "0";
    private String spec_retail_price;

    public String getIs_check_weight() {
        return is_check_weight;
    }

    public String getPlus_price() {
        return plus_price;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getSp_ids() {
        return sp_ids;
    }

    public String getSpec_goods_price() {
        return spec_goods_price;
    }

    public String getSpec_goods_spec() {
        return spec_goods_spec;
    }

    public String getSpec_goods_storage() {
        return spec_goods_storage;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getSpec_retail_price() {
        return spec_retail_price;
    }

    public String getWeight() {
        return weight;
    }

    public void setIs_check_weight(String is_check_weight) {
        this.is_check_weight = is_check_weight;
    }

    public void setPlus_price(String plus_price) {
        this.plus_price = plus_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setSp_ids(String sp_ids) {
        this.sp_ids = sp_ids;
    }

    public void setSpec_goods_price(String spec_goods_price) {
        this.spec_goods_price = spec_goods_price;
    }

    public void setSpec_goods_spec(String spec_goods_spec) {
        this.spec_goods_spec = spec_goods_spec;
    }

    public void setSpec_goods_storage(String spec_goods_storage) {
        this.spec_goods_storage = spec_goods_storage;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_retail_price(String spec_retail_price) {
        this.spec_retail_price = spec_retail_price;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
