/*
 * Holds one order's fields as delivered in a JSON payload and hands them back through getters and
 * setters, with no logic of its own. Most values are strings kept as received, including amounts
 * and counts, so any arithmetic or comparison needs parsing by the caller. Only goods_type is
 * mapped by annotation to a differently named field; every other field name doubles as its key.
 * The four rating fields start at "5", so a payload that omits them leaves that value in place.
 */
package com.eldetra.app.jf.model.order;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of an instance also writes the goods list and
 * each element in it.
 */
public class OrderChild implements Serializable {

    private String order_id;
    private String buyer_id;
    private String buyer_name;
    /**
     * goods_amount and order_amount are separate strings; nothing here keeps them consistent with
     * each other or with the goods list.
     */
    private String goods_amount;
    private String goods_num;
    private String order_amount;
    /**
     * refund_state is opaque text; this class defines no values for it.
     */
    private String refund_state;
    private List<OrderGoods> goods;
    private String self_note;
    /**
     * Defaults are the text "5", not a number; a setter call or a value in the payload replaces
     * them, and comparing with an int needs parsing first.
     */
    private String rating_num1 = "5";//店铺信息
    private String rating_num2 = "5";
    private String rating_num3 = "5";
    private String rating_numsupply = "5";

    private String store_id;
    private String store_logo;
    private String store_name;
    private String voucher_desc;
    private String is_biaogang;
    private String voucher_price;
    private String voucher_title;

    @JSONField(name = "goods_type")
    @SerializedName("goods_type")
    private String goodsType;


    public String getBuyer_id() {
        return buyer_id;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; null
     * when the payload had no goods.
     */
    public List<OrderGoods> getGoods() {
        return goods;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getIs_biaogang() {
        return is_biaogang;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Returns "5" until a setter call or a deserialized value overwrites it.
     */
    public String getRating_num1() {
        return rating_num1;
    }

    public String getRating_num2() {
        return rating_num2;
    }

    public String getRating_num3() {
        return rating_num3;
    }

    public String getRating_numsupply() {
        return rating_numsupply;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public String getSelf_note() {
        return self_note;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getVoucher_desc() {
        return voucher_desc;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public String getVoucher_title() {
        return voucher_title;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public void setGoods(List<OrderGoods> goods) {
        this.goods = goods;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setIs_biaogang(String is_biaogang) {
        this.is_biaogang = is_biaogang;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setRating_num1(String rating_num1) {
        this.rating_num1 = rating_num1;
    }

    public void setRating_num2(String rating_num2) {
        this.rating_num2 = rating_num2;
    }

    public void setRating_num3(String rating_num3) {
        this.rating_num3 = rating_num3;
    }

    public void setRating_numsupply(String rating_numsupply) {
        this.rating_numsupply = rating_numsupply;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public void setSelf_note(String self_note) {
        this.self_note = self_note;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setVoucher_desc(String voucher_desc) {
        this.voucher_desc = voucher_desc;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public void setVoucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }
}
