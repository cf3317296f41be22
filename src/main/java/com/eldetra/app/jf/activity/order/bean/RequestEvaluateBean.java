/*
 * Collects an evaluation for one order: order and store ids, four scores as Strings and a list of
 * per-goods entries. Each field is bound by paired fastjson and Gson annotations to a short JSON
 * key such as des, send, service or supply, and the same key names apply whether the object is
 * read from or written to JSON.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RequestEvaluateBean implements Serializable {
    /**
     * The field name starts with a capital letter, so setDesScore assigns it without this.; the
     * wire key is fixed at des by the annotations.
     */
    @JSONField(name = "des")
    @SerializedName("des")
    private String DesScore;
    /**
     * Holds the caller's list reference as set, so later changes to that list show up here.
     */
    @JSONField(name = "goods")
    @SerializedName("goods")
    private List<EvaGoodsBean> goodsEvaluate;
    @JSONField(name = "order_id")
    @SerializedName("order_id")
    private String orderId;
    @JSONField(name = "send")
    @SerializedName("send")
    private String SendScore;
    @JSONField(name = "service")
    @SerializedName("service")
    private String serviceScore;
    @JSONField(name = "store_id")
    @SerializedName("store_id")
    private String storeId;
    @JSONField(name = "supply")
    @SerializedName("supply")
    private String supplyScore;

    public String getDesScore() {
        return DesScore;
    }

    public List<EvaGoodsBean> getGoodsEvaluate() {
        return goodsEvaluate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSendScore() {
        return SendScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSupplyScore() {
        return supplyScore;
    }

    public void setDesScore(String desScore) {
        DesScore = desScore;
    }

    public void setGoodsEvaluate(List<EvaGoodsBean> goodsEvaluate) {
        this.goodsEvaluate = goodsEvaluate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSendScore(String sendScore) {
        SendScore = sendScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setSupplyScore(String supplyScore) {
        this.supplyScore = supplyScore;
    }
}
