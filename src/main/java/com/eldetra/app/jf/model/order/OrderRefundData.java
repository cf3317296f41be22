/*
 * Holds one refund record as strings: order number, refund amount, buyer message, order price and
 * the refund type and state codes, all read and written through plain getters and setters. It is
 * the nested refund value in both OrderRefundResult and OrderRefundAllResult, and unlike the
 * latter it is Serializable.
 */
package com.eldetra.app.jf.model.order;

import java.io.Serializable;

public class OrderRefundData implements Serializable {
    private String order_sn;
    /**
     * Amounts here and pay_price below are strings; parse them before comparing the refund with
     * the order price.
     */
    private String refund_amount;//退款金额
    private String buyer_message;
    private String pay_price;//订单价格
    private String refund_type;
    private String refund_state;
    private String seller_state;

    public String getBuyer_message() {
        return buyer_message;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public String getSeller_state() {
        return seller_state;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public void setSeller_state(String seller_state) {
        this.seller_state = seller_state;
    }
}
