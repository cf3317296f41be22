/*
 * Carries a status string and a list of GoodsBean, passed through unchanged and null until set;
 * unlike OrderModel it does not implement Serializable.
 */
package com.eldetra.app.jf.model;

import java.util.List;

public class OrderRepeatCheckModel {


    private String status;
    private List<GoodsBean> goods;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

}
