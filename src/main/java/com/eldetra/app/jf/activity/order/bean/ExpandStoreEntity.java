/*
 * Wraps either a store header row or one OrderGoodsBean row for a sectioned list built on
 * SectionEntity. The eight-argument constructor makes an entry carrying store name, avatar, id, an
 * expand flag, a left-goods count and order status; the one-argument constructor makes a goods row
 * whose own store fields stay null, false or zero.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ExpandStoreEntity extends SectionEntity<OrderGoodsBean> implements Serializable{
    private String storeAvatar;
    private String storeName;
    private String storeId;
    private boolean isExpand;
    private int leftGoods;
    private String orderStatus;



    /**
     * The first boolean goes to SectionEntity as its header flag, while the separate Boolean
     * expand sets isExpand; expand is unboxed, so passing null throws NullPointerException.
     */
    public ExpandStoreEntity(boolean isExpand, String header, String storeName, String storeAvatar, String storeId, Boolean expand, int
            leftGoods, String orderStatus) {
        super(isExpand, header);
        this.storeAvatar = storeAvatar;
        this.storeName = storeName;
        this.storeId = storeId;
        this.isExpand = expand;
        this.leftGoods = leftGoods;
        this.orderStatus = orderStatus;
    }

    public int getLeftGoods() {
        return leftGoods;
    }

    public String getStoreAvatar() {
        return storeAvatar;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setLeftGoods(int leftGoods) {
        this.leftGoods = leftGoods;
    }

    public void setStoreAvatar(String storeAvatar) {
        this.storeAvatar = storeAvatar;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public ExpandStoreEntity(OrderGoodsBean orderGoodsBean) {
        super(orderGoodsBean);
    }
}
