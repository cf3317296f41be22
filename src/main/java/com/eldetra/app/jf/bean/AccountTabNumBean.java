/*
 * Holds per-account tallies that the server returns: order counts by stage, follow, collect,
 * voucher and trace counts, a check status and a list of ShippingAbnormal entries. JSON parsing
 * fills it as a plain bean. Each annotated field carries both a Gson @SerializedName and a
 * fastjson @JSONField with the same snake_case key, so either parser maps that key onto the
 * camelCase field. Every value is kept as a String exactly as received. Callers parse it
 * themselves and must expect null when the key is absent.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AccountTabNumBean implements Serializable {

    /**
     * Both annotations must name the same key. If only one is changed, Gson and fastjson will fill
     * this field from different JSON keys.
     */
    @SerializedName("order_pay")
    @JSONField(name = "order_pay")
    private String orderPay;

    @SerializedName("order_send")
    @JSONField(name = "order_send")
    private String orderSend;

    @SerializedName("order_rec")
    @JSONField(name = "order_rec")
    private String orderRec;

    @SerializedName("order_eva")
    @JSONField(name = "order_eva")
    private String orderEva;

    @SerializedName("order_refund")
    @JSONField(name = "order_refund")
    private String orderRefund;

    @SerializedName("follow_num")
    @JSONField(name = "follow_num")
    private String followNum;

    @SerializedName("collect_num")
    @JSONField(name = "collect_num")
    private String collectNum;

    @SerializedName("voucher_num")
    @JSONField(name = "voucher_num")
    private String voucherNum;

    @SerializedName("check_status")
    @JSONField(name = "check_status")
    private String checkStatus;

    @SerializedName("trace_num")
    @JSONField(name = "trace_num")
    private String traceNum;

    /**
     * checkRec and collect_change_num carry no annotations, so Gson fills them from JSON keys
     * spelled exactly like the field names. Renaming either field changes the key it binds to.
     */
    private String checkRec;

    /**
     * Bound from the key abnormal_list. Nothing initialises the list, so it stays null, not empty,
     * when the response omits that key.
     */
    @SerializedName("abnormal_list")
    @JSONField(name = "abnormal_list")
    private List<ShippingAbnormal> shippingAbnormal;

    private String collect_change_num;

    public String getCheckRec() {
        return checkRec;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getCollect_change_num() {
        return collect_change_num;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getOrderEva() {
        return orderEva;
    }

    public String getOrderPay() {
        return orderPay;
    }

    public String getOrderRec() {
        return orderRec;
    }

    public String getOrderRefund() {
        return orderRefund;
    }

    public String getOrderSend() {
        return orderSend;
    }

    public List<ShippingAbnormal> getShippingAbnormal() {
        return shippingAbnormal;
    }

    public String getTraceNum() {
        return traceNum;
    }

    public String getVoucherNum() {
        return voucherNum;
    }

    public void setCheckRec(String checkRec) {
        this.checkRec = checkRec;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCollect_change_num(String collect_change_num) {
        this.collect_change_num = collect_change_num;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setOrderEva(String orderEva) {
        this.orderEva = orderEva;
    }

    public void setOrderPay(String orderPay) {
        this.orderPay = orderPay;
    }

    public void setOrderRec(String orderRec) {
        this.orderRec = orderRec;
    }

    public void setOrderRefund(String orderRefund) {
        this.orderRefund = orderRefund;
    }

    public void setOrderSend(String orderSend) {
        this.orderSend = orderSend;
    }

    public void setShippingAbnormal(List<ShippingAbnormal> shippingAbnormal) {
        this.shippingAbnormal = shippingAbnormal;
    }

    public void setTraceNum(String traceNum) {
        this.traceNum = traceNum;
    }

    public void setVoucherNum(String voucherNum) {
        this.voucherNum = voucherNum;
    }
}
