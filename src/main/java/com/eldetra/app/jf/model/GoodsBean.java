/*
 * Holds one goods line as parsed text: ids, names, spec, quantity, several price figures and
 * status strings. Every field is a String with a matching getter and setter and no conversion, so
 * numeric values such as goods_num or goods_pay_price must be parsed by the caller and may be null
 * when the payload omits them.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * 订单商品
 */

public class GoodsBean implements Serializable {

    /**
     * Status strings such as refund_state, goods_state and send_status are stored as sent with no
     * parsing, so compare them as text.
     */
    private String refund_state;
    private String goods_id;
    private String goods_name;
    private String spec_id;
    private String spec_name;
    private String goods_price;
    /**
     * Quantity as text; parse before arithmetic, e.g. multiplying goods_num "2" by a price of
     * "9.90" gives 19.80 only once both are converted.
     */
    private String goods_num;
    private String goods_image;
    /**
     * Stored apart from goods_price; nothing here derives it from a price and quantity, so the two
     * values are whatever the payload sent.
     */
    private String goods_pay_price;
    private String goods_type;
    private String rec_id;
    /**
     * old_price, goods_share_price and voucher_price are independent strings too; this class does
     * no arithmetic between any of its prices.
     */
    private String old_price;
    private String goods_share_price;
    private String voucher_price;
    private String goods_state;

    private String send_status;

    private String is_buy;


    public String getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getSend_status() {
        return send_status;
    }

    public void setSend_status(String send_status) {
        this.send_status = send_status;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }


    /**
     * Returns the field unchanged; the parentheses have no effect.
     */
    public String getGoods_pay_price() {
        return (goods_pay_price);
    }

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }


    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }


    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }


    public String getGoods_state() {
        return goods_state;
    }

    public void setGoods_state(String goods_state) {
        this.goods_state = goods_state;
    }

    public String getGoods_share_price() {
        return goods_share_price;
    }

    public void setGoods_share_price(String goods_share_price) {
        this.goods_share_price = goods_share_price;
    }


    public String getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

}
