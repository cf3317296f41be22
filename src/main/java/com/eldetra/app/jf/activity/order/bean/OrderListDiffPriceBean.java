/*
 * Holds one price-difference entry of an order and is the element type of OrderListBean's
 * diffPrice list. Gson and fastjson both map the plain keys id, des, price, status and type onto
 * fields prefixed with diff, and each accessor only reads or writes one field.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class OrderListDiffPriceBean implements Serializable {
    @SerializedName("id")
    @JSONField(name = "id")
    private String diffPriceId;
    @SerializedName("des")
    @JSONField(name = "des")
    private String diffDes;
    /**
     * The amount stays text, so parse it before summing; nothing here checks entries against
     * OrderListBean's diffPriceTotal.
     */
    @SerializedName("price")
    @JSONField(name = "price")
    private String diffPrice;
    @SerializedName("status")
    @JSONField(name = "status")
    private String diffStatus;
    @SerializedName("type")
    @JSONField(name = "type")
    private String diffType;

    public String getDiffPriceId() {
        return diffPriceId;
    }

    public String getDiffDes() {
        return diffDes;
    }

    public String getDiffPrice() {
        return diffPrice;
    }

    public String getDiffStatus() {
        return diffStatus;
    }

    public String getDiffType() {
        return diffType;
    }

    public void setDiffPriceId(String diffPriceId) {
        this.diffPriceId = diffPriceId;
    }

    public void setDiffDes(String des) {
        this.diffDes = des;
    }

    public void setDiffPrice(String price) {
        this.diffPrice = price;
    }

    public void setDiffStatus(String status) {
        this.diffStatus = status;
    }

    public void setDiffType(String type) {
        this.diffType = type;
    }


}
