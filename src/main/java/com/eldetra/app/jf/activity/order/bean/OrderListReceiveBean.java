/*
 * Holds receiver details of an order-list entry (address, address id, name, phone) as Strings,
 * each field bound to a rec_-prefixed JSON key by paired fastjson and Gson annotations so both
 * parsers read the same names.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListReceiveBean implements Serializable {
    /**
     * Each getter returns the stored reference as is and each setter replaces it without checks,
     * so null or empty values pass straight through.
     */
    @JSONField(name = "rec_address")
    @SerializedName("rec_address")
    private String recAddress;
    /**
     * Set independently of recAddress; nothing here keeps the two in step.
     */
    @JSONField(name = "rec_address_id")
    @SerializedName("rec_address_id")
    private String recAddressId;
    @JSONField(name = "rec_name")
    @SerializedName("rec_name")
    private String recName;
    @JSONField(name = "rec_phone")
    @SerializedName("rec_phone")
    private String recPhone;

    public String getRecAddress() {
        return recAddress;
    }

    public String getRecAddressId() {
        return recAddressId;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public void setRecAddressId(String recAddressId) {
        this.recAddressId = recAddressId;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecPhone(String recPhone) {
        this.recPhone = recPhone;
    }
}
