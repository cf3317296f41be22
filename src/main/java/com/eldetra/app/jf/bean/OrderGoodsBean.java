/*
 * Holds one goods line of an order: record id, goods and spec ids and names, price, quantity,
 * image, receiving member and mobile, plus an evaluation id and an int evaluation state. Unlike
 * the other beans here, it does not implement Serializable, so writing it with ObjectOutputStream
 * throws NotSerializableException.
 */
package com.eldetra.app.jf.bean;

public class OrderGoodsBean {

    /**
     * All ids stay strings, so leading zeros or non-numeric ids are kept as received.
     */
    private String rec_id;
    private String goods_id;
    private String goods_name;
    private String spec_id;
    private String spec_name;
    /**
     * Price and quantity are both strings. A line total requires parsing each one, and a
     * non-numeric value fails at that step.
     */
    private String goods_price;
    private String goods_num;
    private String goods_image;
    /**
     * The receiving member and mobile are stored as plain strings, with no format check here.
     */
    private String take_member;
    private String take_member_mobile;
    /**
     * Null until set, while evaluate_state below defaults to 0. A missing id therefore does not
     * mean a missing state.
     */
    private String evaluate_id;
    /**
     * A primitive int, so an absent key reads as 0, which cannot be told apart from a real state
     * of 0.
     */
    private int    evaluate_state;

    public String getEvaluate_id() {
        return evaluate_id;
    }

    public int getEvaluate_state() {
        return evaluate_state;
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

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getTake_member() {
        return take_member;
    }

    public String getTake_member_mobile() {
        return take_member_mobile;
    }

    public void setEvaluate_id(String evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public void setEvaluate_state(int evaluate_state) {
        this.evaluate_state = evaluate_state;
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

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setTake_member(String take_member) {
        this.take_member = take_member;
    }

    public void setTake_member_mobile(String take_member_mobile) {
        this.take_member_mobile = take_member_mobile;
    }
}
