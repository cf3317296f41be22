/*
 * Holds one specification choice. Its price, retail price, storage, id, sp_ids, weight and
 * plus_price are Strings, alongside an int is_check_weight and a list of spec strings. Every field
 * except spec_goods_spec is public, so it can be read or written directly as well as through the
 * getters and setters, which add no logic.
 */
package com.eldetra.app.jf.bean;

import java.util.ArrayList;

public class ChooseSpec {
    /**
     * This is the only private field. It is typed as ArrayList rather than List, so the setter
     * accepts only that concrete type.
     */
    private ArrayList<String> spec_goods_spec;
    public String spec_goods_price;
    public String spec_goods_storage;
    public String spec_id;
    public String spec_retail_price;
    public String sp_ids;
    /**
     * This is an int here, while ChangeInfoBean stores its is_check_weight value as a String, so
     * copying between the two needs a parse. It is 0 when unset.
     */
    public int is_check_weight;
    public String   weight;
    public String plus_price;

    public int getIs_check_weight() {
        return is_check_weight;
    }

    public String getPlus_price() {
        return plus_price;
    }

    public String getSp_ids() {
        return sp_ids;
    }

    public String getSpec_goods_price() {
        return this.spec_goods_price;
    }

    public ArrayList<String> getSpec_goods_spec() {
        return this.spec_goods_spec;
    }

    public String getSpec_goods_storage(){
        return this.spec_goods_storage;
    }

    public String getSpec_id() {
        return this.spec_id;
    }

    public String getSpec_retail_price() {
        return this.spec_retail_price;
    }

    public String getWeight() {
        return weight;
    }

    public void setIs_check_weight(int is_check_weight) {
        this.is_check_weight = is_check_weight;
    }

    public void setPlus_price(String plus_price) {
        this.plus_price = plus_price;
    }

    public void setSp_ids(String sp_ids){this.sp_ids=sp_ids;}

    public void setSpec_goods_price(String spec_goods_price) {
        this.spec_goods_price = spec_goods_price;
    }

    public void setSpec_goods_spec(ArrayList<String> spec_goods_spec) {
        this.spec_goods_spec = spec_goods_spec;
    }

    public void setSpec_goods_storage(String spec_goods_storage){
        this.spec_goods_storage=spec_goods_storage;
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
