/*
 * Holds one promotion of an order with its description, id, title and an attached voucher id and
 * price, all as Strings; the keys id, voucher_id and voucher_price are mapped by paired fastjson
 * and Gson annotations, while des and title use their field names.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderPromotionBean implements Serializable {
    private String des;
    @JSONField(name = "id")
    @SerializedName("id")
    private String promotionId;

    private String title;
    @JSONField(name = "voucher_id")
    @SerializedName("voucher_id")
    private String voucherId;
    /**
     * The voucher price is text; callers must parse it and handle null when no voucher key is
     * sent.
     */
    @JSONField(name = "voucher_price")
    @SerializedName("voucher_price")
    private String voucherPrice;

    public String getDes() {
        return des;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getTitle() {
        return title;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public String getVoucherPrice() {
        return voucherPrice;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setVoucherPrice(String voucherPrice) {
        this.voucherPrice = voucherPrice;
    }
}
