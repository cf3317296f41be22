/*
 * Holds the sender name and phone of an order-list entry as Strings, mapped from send_name and
 * send_phone by paired fastjson and Gson annotations.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListSendBean implements Serializable {
    /**
     * Setters store values without validation, so an empty or null name is kept as given.
     */
    @JSONField(name = "send_name")
    @SerializedName("send_name")
    private String sendName;
    @JSONField(name = "send_phone")
    @SerializedName("send_phone")
    private String sendPhone;

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }
}
