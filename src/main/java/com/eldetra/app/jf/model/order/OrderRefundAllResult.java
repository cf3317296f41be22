/*
 * Holds the result of a refund request as a flat set of strings (order number, amount, buyer
 * message, type and two state codes) plus a nested OrderRefundData and OrderGoods. The top-level
 * strings and the nested refund object carry like-named values but are separate fields, and no
 * method here copies one into the other.
 */
package com.eldetra.app.jf.model.order;

public class OrderRefundAllResult {

    private String order_sn;
    private String refund_amount;//退款金额
    private String buyer_message;
    private String refund_type;
    private String refund_state;
    private String seller_state;
    /**
     * No access modifier, so code in the same package can read or replace these two directly,
     * bypassing the setters.
     */
    OrderRefundData refund;
    OrderGoods goods;

    public String getBuyer_message() {
        return buyer_message;
    }

    public OrderGoods getGoods() {
        return goods;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public OrderRefundData getRefund() {
        return refund;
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

    public void setGoods(OrderGoods goods) {
        this.goods = goods;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setRefund(OrderRefundData refund) {
        this.refund = refund;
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
