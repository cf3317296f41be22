/*
 * Groups an OrderBean, an OrderRefundData and an OrderGoods in one Serializable result; the fields
 * have no access modifier, so code in the same package can set them without the setters.
 */
package com.eldetra.app.jf.model.order;

import java.io.Serializable;

public class OrderRefundResult implements Serializable {

    OrderBean order;
    OrderRefundData refund;
    OrderGoods goods;

    public OrderGoods getGoods() {
        return goods;
    }

    public OrderBean getOrder() {
        return order;
    }

    public OrderRefundData getRefund() {
        return refund;
    }

    public void setGoods(OrderGoods goods) {
        this.goods = goods;
    }


    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setRefund(OrderRefundData refund) {
        this.refund = refund;
    }
}
