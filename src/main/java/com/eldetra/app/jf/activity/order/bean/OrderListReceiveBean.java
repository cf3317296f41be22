package com.eldetra.app.jf.activity.order.bean;

import annotation.ApiKey;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListReceiveBean implements Serializable {
    @JSONField(name = "rec_address")
    @ApiKey("rec_address")
    private String recAddress;
    @JSONField(name = "rec_address_id")
    @ApiKey("rec_address_id")
    private String recAddressId;
    @JSONField(name = "rec_name")
    @ApiKey("rec_name")
    private String recName;
    @JSONField(name = "rec_phone")
    @ApiKey("rec_phone")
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
