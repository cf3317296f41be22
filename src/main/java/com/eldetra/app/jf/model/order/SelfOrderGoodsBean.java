/*
 * Holds one goods line of an order as fourteen strings, covering ids for the entry, user, order,
 * goods, store and spec, plus names, image, weight, count and price. Every field shares the self_
 * prefix and every value, numbers included, stays a string exactly as set. Access is only through
 * plain getters and setters with no checks, and the class is not Serializable, unlike
 * OrderRefundData and OrderListResult.
 */
package com.eldetra.app.jf.model.order;

public class SelfOrderGoodsBean {

    private String self_id;
    private String self_user_id;
    private String self_user_name;
    private String self_order_id;
    private String self_goods_id;
    private String self_goods_name;
    private String self_goods_image;
    /**
     * Weight is a string; convert it before any sum or comparison, since string order differs from
     * numeric order, so "10" sorts before "9".
     */
    private String self_goods_weight;
    private String self_store_id;
    private String self_store_name;//发货地
    private String self_spec_name;
    private String self_spec_id;
    /**
     * Count and price are strings too; a line total needs both parsed first, and either may be
     * null if never set.
     */
    private String self_goods_num;
    private String self_goods_price;//价钱

    /**
     * Getters come first, then setters, each in alphabetical order of the field name after the
     * self_ prefix.
     */
    public String getSelf_goods_id() {
        return self_goods_id;
    }

    public String getSelf_goods_image() {
        return self_goods_image;
    }

    public String getSelf_goods_name() {
        return self_goods_name;
    }

    public String getSelf_goods_num() {
        return self_goods_num;
    }

    public String getSelf_goods_price() {
        return self_goods_price;
    }

    public String getSelf_goods_weight() {
        return self_goods_weight;
    }

    public String getSelf_id() {
        return self_id;
    }

    public String getSelf_order_id() {
        return self_order_id;
    }

    public String getSelf_spec_id() {
        return self_spec_id;
    }

    public String getSelf_spec_name() {
        return self_spec_name;
    }

    public String getSelf_store_id() {
        return self_store_id;
    }

    public String getSelf_store_name() {
        return self_store_name;
    }

    public String getSelf_user_id() {
        return self_user_id;
    }

    public String getSelf_user_name() {
        return self_user_name;
    }

    /**
     * Setters store the value as given, with no trimming or validation; null clears it.
     */
    public void setSelf_goods_id(String self_goods_id) {
        this.self_goods_id = self_goods_id;
    }

    public void setSelf_goods_image(String self_goods_image) {
        this.self_goods_image = self_goods_image;
    }

    public void setSelf_goods_name(String self_goods_name) {
        this.self_goods_name = self_goods_name;
    }

    public void setSelf_goods_num(String self_goods_num) {
        this.self_goods_num = self_goods_num;
    }

    public void setSelf_goods_price(String self_goods_price) {
        this.self_goods_price = self_goods_price;
    }

    public void setSelf_goods_weight(String self_goods_weight) {
        this.self_goods_weight = self_goods_weight;
    }

    public void setSelf_id(String self_id) {
        this.self_id = self_id;
    }

    public void setSelf_order_id(String self_order_id) {
        this.self_order_id = self_order_id;
    }

    public void setSelf_spec_id(String self_spec_id) {
        this.self_spec_id = self_spec_id;
    }

    public void setSelf_spec_name(String self_spec_name) {
        this.self_spec_name = self_spec_name;
    }

    public void setSelf_store_id(String self_store_id) {
        this.self_store_id = self_store_id;
    }

    public void setSelf_store_name(String self_store_name) {
        this.self_store_name = self_store_name;
    }

    public void setSelf_user_id(String self_user_id) {
        this.self_user_id = self_user_id;
    }

    public void setSelf_user_name(String self_user_name) {
        this.self_user_name = self_user_name;
    }
}
