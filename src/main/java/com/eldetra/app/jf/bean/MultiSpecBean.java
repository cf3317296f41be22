/*
 * Describes one buyable specification of a product: its ids, name, prices, stock, weight and image
 * as strings, plus a boolean selectable flag and an int quantity. These last two start as false
 * and 0.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class MultiSpecBean implements Serializable {
    /**
     * spec_id is a single id, while sp_ids holds several ids in one string. Nothing here splits
     * them, so callers must know the separator.
     */
    private String spec_id;
    private String sp_ids;
    /**
     * Prices and stock are strings, so totals need parsing by the caller. A non-numeric value
     * fails only when it is parsed there.
     */
    private String spec_goods_price;
    private String spec_goods_storage;
    private String spec_retail_price;
    private String plus_price;
    private String weight;
    /**
     * A flag kept as text, like the other string flags in these beans.
     */
    private String is_check_weight;
    private String sp_name;
    private String sp_id;
    private String img;
    /**
     * The accessors isCanSelect and setCanSelect make the bean property "canSelect". Field-based
     * Gson uses the key "isCanSelect", so the two routes name it differently.
     */
    private boolean isCanSelect;
    /**
     * Starts at 0. The setter does no bounds check, so a negative value or one above
     * spec_goods_storage is accepted.
     */
    private int num;

    public String getImg() {
        return img;
    }

    public String getIs_check_weight() {
        return is_check_weight;
    }

    public int getNum() {
        return num;
    }

    public String getPlus_price() {
        return plus_price;
    }

    public String getSp_id() {
        return sp_id;
    }

    public String getSp_ids() {
        return sp_ids;
    }

    public String getSp_name() {
        return sp_name;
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

    public String getSpec_retail_price() {
        return spec_retail_price;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isCanSelect() {
        return isCanSelect;
    }

    public void setCanSelect(boolean canSelect) {
        isCanSelect = canSelect;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_check_weight(String is_check_weight) {
        this.is_check_weight = is_check_weight;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPlus_price(String plus_price) {
        this.plus_price = plus_price;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public void setSp_ids(String sp_ids) {
        this.sp_ids = sp_ids;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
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

    public void setSpec_retail_price(String spec_retail_price) {
        this.spec_retail_price = spec_retail_price;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
