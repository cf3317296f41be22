/*
 * Holds one store's part of an order: its ids, name, logo, take address, goods and vouchers, plus
 * fields without key annotations (expand, leftNum, message and four rating scores) that bind by
 * field name. Snake-case keys map through paired fastjson and Gson annotations, so both parsers
 * use the same names.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Store implements Serializable {

    /**
     * A boolean property exposed as isExpand and setExpand, following the JavaBean naming for
     * booleans; it stays false until parsed or set.
     */
    private boolean expand;
    private List<OrderGoodsBean> goods;
    /**
     * A primitive int, so it reads 0 until set or parsed.
     */
    private int leftNum;
    /**
     * Separate from storeMsg: this field binds to the key message while storeMsg binds to msg, so
     * the two can carry different text.
     */
    private String message;

    @JSONField(name = "order_id")
    @SerializedName("order_id")
    private String orderId;
    @JSONField(name = "pay_sn")
    @SerializedName("pay_sn")
    private String paySn;

    /**
     * Each rating starts at "5" through its initializer. The class has an implicit no-argument
     * constructor, so Gson and fastjson normally run it and an absent key keeps "5", while an
     * explicit null or another value from JSON or a setter replaces it.
     */
    private String ratingDesScore = "5";
    private String ratingProvideScore = "5";
    private String ratingServiceScore = "5";
    private String ratingSupplyScore = "5";
    @JSONField(name = "store_id")
    @SerializedName("store_id")
    private String storeId;
    @JSONField(name = "store_logo")
    @SerializedName("store_logo")
    private String storeLogo;
    @JSONField(name = "msg")
    @SerializedName("msg")
    private String storeMsg;
    @JSONField(name = "store_name")
    @SerializedName("store_name")
    private String storeName;
    @JSONField(name = "take_address")
    @SerializedName("take_address")
    private String takeAddress;

    /**
     * Holds the list reference as given, with no default, so it is null until set or parsed.
     */
    private List<VoucherBean> voucher;

    public List<OrderGoodsBean> getGoods() {
        return goods;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaySn() {
        return paySn;
    }

    public String getRatingDesScore() {
        return ratingDesScore;
    }

    public String getRatingProvideScore() {
        return ratingProvideScore;
    }

    public String getRatingServiceScore() {
        return ratingServiceScore;
    }

    public String getRatingSupplyScore() {
        return ratingSupplyScore;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreMsg() {
        return storeMsg;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public List<VoucherBean> getVoucher() {
        return voucher;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setGoods(List<OrderGoodsBean> goods) {
        this.goods = goods;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public void setRatingDesScore(String ratingDesScore) {
        this.ratingDesScore = ratingDesScore;
    }

    public void setRatingProvideScore(String ratingProvideScore) {
        this.ratingProvideScore = ratingProvideScore;
    }

    public void setRatingServiceScore(String ratingServiceScore) {
        this.ratingServiceScore = ratingServiceScore;
    }

    public void setRatingSupplyScore(String ratingSupplyScore) {
        this.ratingSupplyScore = ratingSupplyScore;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreMsg(String storeMsg) {
        this.storeMsg = storeMsg;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }

    public void setVoucher(List<VoucherBean> voucher) {
        this.voucher = voucher;
    }
}
