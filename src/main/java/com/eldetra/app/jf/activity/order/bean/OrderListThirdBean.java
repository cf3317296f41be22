/*
 * Holds three String values of an order-list entry: is_back, sn (stored as thirdSn) and type, the
 * last bound by its field name since it has no annotation.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListThirdBean implements Serializable {
    /**
     * Kept as text rather than a boolean, so null means the key was absent.
     */
    @JSONField(name = "is_back")
    @SerializedName("is_back")
    private String isBack;
    @JSONField(name = "sn")
    @SerializedName("sn")
    private String thirdSn;
    private String type;

    public String getIsBack() {
        return isBack;
    }

    public String getThirdSn() {
        return thirdSn;
    }

    public String getType() {
        return type;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public void setThirdSn(String thirdSn) {
        this.thirdSn = thirdSn;
    }

    public void setType(String type) {
        this.type = type;
    }
}
