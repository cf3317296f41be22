/*
 * Wraps one row of a multi-type list: getItemType returns the HEADER, BODY or FOOT value given by
 * the caller, which the adapter uses to pick a layout per row. One constructor carries an
 * EvaluateGoodsInfo model, the other an EvaluateGoods with two position indexes; each leaves the
 * other constructor's fields null or zero.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MultiOrderEvaluate implements MultiItemEntity ,Serializable {
    public static final int HEADER = 0;
    public static final int BODY = 1;
    public static final int FOOT = 2;
    private int itemType;

    private EvaluateGoodsInfo model;

    private EvaluateGoods goods;
    private int itemPosition;
    private int goodsPosition;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public EvaluateGoodsInfo getModel() {
        return model;
    }

    public void setModel(EvaluateGoodsInfo model) {
        this.model = model;
    }

    /**
     * Leaves goods null and both positions at 0, so rows built this way are read through getModel.
     */
    public MultiOrderEvaluate(int itemType,EvaluateGoodsInfo model) {
        this.itemType = itemType;
        this.model = model;
    }

    /**
     * Leaves model null; itemType is not checked against HEADER, BODY or FOOT, so any int passes
     * through unchanged to getItemType.
     */
    public MultiOrderEvaluate(int itemType, EvaluateGoods goods, int itemPosition, int goodsPosition) {
        this.itemPosition = itemPosition;
        this.itemType = itemType;
        this.goods = goods;
        this.goodsPosition = goodsPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getGoodsPosition() {
        return goodsPosition;
    }

    public void setGoodsPosition(int goodsPosition) {
        this.goodsPosition = goodsPosition;
    }

    public EvaluateGoods getGoods() {
        return goods;
    }

    public void setGoods(EvaluateGoods goods) {
        this.goods = goods;
    }
}
