/*
 * Holds one refund record as twenty-three string properties, each reached through a plain getter
 * and setter pair that stores and returns the value unchanged. No method reads more than one field
 * or checks what it holds. Ids, amounts, flags and states all travel as text, so any parsing,
 * comparison or formatting happens in the caller. Serializable lets an instance be passed whole as
 * Java-serialized data.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it and makes earlier serialized copies unreadable.
 */
public class OrderRefundBean implements Serializable {
    private String order_goods_id;// 订单商品ID
    private String order_id;// 订单ID
    private String refund_sn;
    private String buyer_message;
    private String order_sn;
    /**
     * order_refund_state, refund_state, seller_state and goods_state are four separate strings.
     * Setting one never updates the others, so a caller that changes a state must set each field
     * it relies on.
     */
    private String order_refund_state;
    /**
     * is_refund_all is text, not a boolean, so callers test it by string comparison. A new
     * instance holds null here, and null matches no expected text.
     */
    private String is_refund_all;
    private String refund_type;
    private String return_type;
    /**
     * refund_amount and pay_price are strings, so any arithmetic on them needs parsing first, and
     * null or empty text cannot be parsed as a number.
     */
    private String refund_amount;
    private String goods_msg;
    private String refund_note;
    private String express_name;
    private String invoice_no;
    private String goods_state;
    private String refund_state;
    private String seller_state;
    /**
     * is_new, show_cancel and show_shipping_add are also text flags that start as null.
     */
    private String is_new;
    private String pay_price;
    private String express_id;
    private String show_cancel;
    private String show_shipping_add;
    private String refund_address;

    public String getBuyer_message() {
        return buyer_message;
    }

    public String getExpress_id() {
        return express_id;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getGoods_msg() {
        return goods_msg;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getIs_refund_all() {
        return is_refund_all;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_refund_state() {
        return order_refund_state;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getRefund_address() {
        return refund_address;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_note() {
        return refund_note;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public String getReturn_type() {
        return return_type;
    }

    public String getSeller_state() {
        return seller_state;
    }

    public String getShow_cancel() {
        return show_cancel;
    }

    public String getShow_shipping_add() {
        return show_shipping_add;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public void setExpress_id(String express_id) {
        this.express_id = express_id;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public void setGoods_msg(String goods_msg) {
        this.goods_msg = goods_msg;
    }

    public void setGoods_state(String goods_state) {
        this.goods_state = goods_state;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setIs_refund_all(String is_refund_all) {
        this.is_refund_all = is_refund_all;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_refund_state(String order_refund_state) {
        this.order_refund_state = order_refund_state;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setRefund_address(String refund_address) {
        this.refund_address = refund_address;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public void setRefund_note(String refund_note) {
        this.refund_note = refund_note;
    }

    public void setRefund_sn(String refund_sn) {
        this.refund_sn = refund_sn;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public void setReturn_type(String return_type) {
        this.return_type = return_type;
    }

    public void setSeller_state(String seller_state) {
        this.seller_state = seller_state;
    }

    public void setShow_cancel(String show_cancel) {
        this.show_cancel = show_cancel;
    }

    /**
     * Like every setter here, it stores the argument as given, so null or empty text is kept and
     * returned later by the matching getter.
     */
    public void setShow_shipping_add(String show_shipping_add) {
        this.show_shipping_add = show_shipping_add;
    }
}
