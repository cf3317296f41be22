/*
 * Holds a single OrderGoods through a getter and setter; null until set.
 */
package com.eldetra.app.jf.model.order;

public class OrderGoodList {
    OrderGoods goods;

    public OrderGoods getGoods() {
        return goods;
    }

    public void setGoods(OrderGoods goods) {
        this.goods = goods;
    }
}
