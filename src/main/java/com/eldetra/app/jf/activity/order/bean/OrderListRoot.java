/*
 * Top-level wrapper for an order-list response, holding the entries and a total count, bound by
 * field name since no key annotations are used.
 */
package com.eldetra.app.jf.activity.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListRoot implements Serializable {
    private List<OrderListBean> list;
    /**
     * A primitive, so an absent key yields 0 rather than null.
     */
    private int total;

    public List<OrderListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<OrderListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
