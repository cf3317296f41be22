/*
 * Holds one inventory record as plain strings: the goods, the order it came from, price and
 * quantity, status flags, and the store and spec names, plus a boolean checked state. Every value,
 * including price and quantity, is stored as text, so callers parse numbers themselves and must
 * handle null for any field never set. Because the class is Serializable, a whole record can be
 * passed as one value, and the checked flag travels with it.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * 库存管理
 */

public class DepotBean implements Serializable {

    private String id;
    private String goods_id;
    private String order_sn;
    /**
     * Kept as text, so a caller doing arithmetic on price or num has to parse it and decide what
     * to do with null or non-numeric text.
     */
    private String price;
    private String num;
    /**
     * is_over, is_scrap and refund_status are status codes kept as raw strings, and nothing here
     * interprets their values.
     */
    private String is_over;
    private String created_time;
    private String goods_name;
    private String goods_image;
    private String is_scrap;
    private String refund_status;
    private String store_name;
    private String spec_name;

    /**
     * Selection state read through isChecked() and written through setChecked(); it starts false
     * and is the only non-string field.
     */
    private boolean isChecked;


    public String getCreated_time() {
        return created_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getId() {
        return id;
    }

    public String getIs_over() {
        return is_over;
    }

    public String getIs_scrap() {
        return is_scrap;
    }

    public String getNum() {
        return num;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPrice() {
        return price;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getStore_name() {
        return store_name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_over(String is_over) {
        this.is_over = is_over;
    }

    public void setIs_scrap(String is_scrap) {
        this.is_scrap = is_scrap;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
